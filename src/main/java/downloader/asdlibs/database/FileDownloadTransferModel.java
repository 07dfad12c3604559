/*
 * Parcelable snapshot of a download task passed between processes. It is filled from a
 * DownloadInfo or set to defaults. writeToParcel emits the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two form one wire format. getUrlHash
 * derives an id from url through Utils and caches it in urlHash.
 */
package downloader.asdlibs.database;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.progress.callback.ProgressDispatcher;
import util.Utils;

public class FileDownloadTransferModel implements Parcelable {
    public int taskId;
    public String altSavePath;
    private ProgressDispatcher dispatcher;
    /**
     * 0 means the hash has not been computed yet; getUrlHash fills it in.
     */
    public int urlHash;
    public String fileName;  // File name
    public long totalBytes; // Total file size
    public int state;
    public String url;
    public int percent;
    public int chunkCount;  // Maximum number of parts
    public boolean notify;
    public boolean resumable;
    public String savePath;
    public String extension;
    public boolean priority;
    private Object extra;
    private SparseArray attachments;
    private FileDownloadHeader headers;
    private int retryCount = 0;
    private long downloadedBytes = 0;
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Starts at 1000 and changes only through the Parcel constructor.
     */
    private long refreshInterval = 1000;

    private long speed;
    /**
     * Volatile so that a change to it is visible to other threads without locking.
     */
    private volatile boolean paused;

    /**
     * Defaults are empty strings, zero counters, notify and resumable true, and priority false.
     * dispatcher, extra, attachments and headers stay null.
     */
    public FileDownloadTransferModel() {
        this.refreshInterval = 1000L;
        new Object();
        this.paused = false;
        this.taskId = 0;
        this.urlHash = 0;
        this.fileName = "";
        this.totalBytes = 0L;
        this.state = 0;
        this.url = "";
        this.percent = 0;
        this.chunkCount = 0;
        this.notify = true;
        this.resumable = true;
        this.savePath = "";
        this.altSavePath = "";
        this.extension = "";
        this.priority = false;
    }

    /**
     * Returns the cached value when it is nonzero. Otherwise it returns 0 if url is empty or
     * Utils.getTargetPath(url) is empty. In any other case it stores and returns the absolute
     * value of Utils.generateId(url, path). A result of 0 is not cached, so it is recomputed on
     * the next call.
     */
    public final int getUrlHash() {
        if (this.urlHash != 0) {
            return this.urlHash;
        } else {
            String hashedUrl;
            if (TextUtils.isEmpty(this.url)) {
                hashedUrl = null;
            } else {
                hashedUrl = Utils.getTargetPath(this.url);
            }
            if (TextUtils.isEmpty(hashedUrl)) {
                return 0;
            } else if (!TextUtils.isEmpty(this.url)) {
                this.urlHash = Math.abs(Utils.generateId(this.url, hashedUrl));
                return this.urlHash;
            } else {
                return 0;
            }
        }
    }

    public String toString() {

        // Calls getUrlHash, so printing can compute and cache urlHash; a hash of 42 prints "42@"
        // followed by Object's default text.
        return String.format("%d@%s", getUrlHash(), super.toString());
    }

    /**
     * urlHash is not copied, so it is computed from url on the first getUrlHash call.
     */
    public FileDownloadTransferModel(DownloadInfo fileDownloadTask) {
        // dispatcher, extra, attachments, headers and the counters are not copied and keep their
        // field defaults.
        this.refreshInterval = 1000L;
        new Object();
        this.paused = false;
        this.taskId = fileDownloadTask.taskId;
        this.fileName = fileDownloadTask.name;
        this.totalBytes = fileDownloadTask.size;
        this.state = fileDownloadTask.state;
        this.url = fileDownloadTask.url;
        this.percent = fileDownloadTask.percent;
        this.chunkCount = fileDownloadTask.chunks;
        this.notify = fileDownloadTask.notify;
        this.resumable = fileDownloadTask.resumable;
        this.savePath = fileDownloadTask.saveAddress;
        this.altSavePath = fileDownloadTask.altSaveAddress;
        this.extension = fileDownloadTask.extension;
        this.priority = fileDownloadTask.priority;
    }


    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format; any field added or moved here must be added or moved at the
     * same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.altSavePath);
        // writeValue can only write values of types that Parcel supports; the same holds for extra
        // at the following writeValue.
        dest.writeValue(this.dispatcher);
        dest.writeInt(this.taskId);
        dest.writeString(this.fileName);
        dest.writeLong(this.totalBytes);
        dest.writeInt(this.state);
        dest.writeString(this.url);
        dest.writeInt(this.percent);
        dest.writeInt(this.chunkCount);
        dest.writeByte((byte) (this.notify ? 1 : 0));
        dest.writeByte((byte) (this.resumable ? 1 : 0));
        dest.writeString(this.savePath);
        dest.writeString(this.extension);
        dest.writeByte((byte) (this.priority ? 1 : 0));
        dest.writeValue(this.extra);
        dest.writeSparseArray(this.attachments);
        // The nested header is written through its own writeToParcel and rebuilt with
        // FileDownloadHeader.CREATOR.
        dest.writeParcelable(this.headers, flags);
        // The computed hash is sent as well, so the receiver does not need to recompute it from
        // url.
        dest.writeInt(this.urlHash);
        dest.writeInt(this.retryCount);
        dest.writeLong(this.downloadedBytes);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.refreshInterval);
        dest.writeLong(this.speed);
        dest.writeByte((byte) (this.paused ? 1 : 0));
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch shifts every later
     * read.
     */
    protected FileDownloadTransferModel(Parcel in) {
        this.refreshInterval = 1000L;
        new Object();
        this.paused = false;
        this.altSavePath = in.readString();
        this.dispatcher = (ProgressDispatcher) in.readValue(ProgressDispatcher.class.getClassLoader());
        this.taskId = in.readInt();
        this.fileName = in.readString();
        this.totalBytes = in.readLong();
        this.state = in.readInt();
        this.url = in.readString();
        this.percent = in.readInt();
        this.chunkCount = in.readInt();
        this.notify = in.readByte() != 0;
        this.resumable = in.readByte() != 0;
        this.savePath = in.readString();
        this.extension = in.readString();
        this.priority = in.readByte() != 0;
        this.extra = in.readValue(Object.class.getClassLoader());
        this.attachments = in.readSparseArray(Object.class.getClassLoader());
        // readParcelable needs a class loader that can find FileDownloadHeader's CREATOR.
        this.headers = (FileDownloadHeader) in.readParcelable(FileDownloadHeader.class.getClassLoader());
        this.urlHash = in.readInt();
        this.retryCount = in.readInt();
        this.downloadedBytes = in.readLong();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.refreshInterval = in.readLong();
        this.speed = in.readLong();
        this.paused = in.readByte() != 0;
    }

    public static final Parcelable.Creator CREATOR = new FileDownloadTransferModelCreator();
}
