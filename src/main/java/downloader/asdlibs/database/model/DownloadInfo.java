/*
 * Holds one download task's metadata and live progress, and moves it between a transfer model,
 * database rows through ContentValues and Cursor, and a Parcel. The url hash serves as the task
 * id: getUrlHash computes it once from the url and caches it, and toContentValues writes it under
 * the downloadid column that readFromCursor reads back. applyCookies copies the WebView cookie for
 * the url onto an HttpURLConnection and into a lazily created header. updateSpeed samples progress
 * over time, and getSpeed returns the last rate it computed.
 */
package downloader.asdlibs.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;

import downloader.asdlibs.database.FileDownloadHeader;
import downloader.asdlibs.database.FileDownloadTransferModel;
import downloader.asdlibs.database.keys.DownloadColumns;
import downloader.asdlibs.progress.callback.ProgressDispatcher;

import java.net.HttpURLConnection;

import util.Utils;

/**
 * Contains the meta info about a particular task at any moment of time. This class is particularly
 * used for storing the current progress of an ongoing download task.
 */
public final class DownloadInfo {

  public int taskId = 0;
  /**
   * A value of 0 means not yet computed; getUrlHash fills it in on first use and reuses it
   * afterwards.
   */
  public int urlHash = 0;

  public String name = "";
  public long size = 0;
  /**
   * DownloadThread sends -1 through validation, starts 1 and 3 directly, merges chunks for 4 and
   * does nothing for any other value.
   */
  public int state = 0;
  public String url = "";
  public int percent = 0;
  public int chunks = 0;
  public boolean notify = true;
  public boolean resumable = true;
  public String saveAddress = "";
  public String altSaveAddress = "";
  public String extension = "mp4";
  public boolean priority = false;
  public Bitmap thumbnail;

  public ProgressDispatcher dispatcher;

  private Object tag;
  private FileDownloadHeader header;
  private volatile boolean stopped = false;
  private final Object headerLock = new Object();

  // For Speed

  private int speed;
  /**
   * Minimum gap in uptime milliseconds between speed samples; zero or less makes updateSpeed do
   * nothing.
   */
  private long speedIntervalMillis = 1000;
  private long lastProgress;
  private long lastSampleTime;

  static {
    new DownloadInfoCreator();
  }

  public DownloadInfo() {
  }

  /**
   * Sets up a fresh task with state -1 and with taskId, size and percent at 0; the id and state
   * arguments are not kept.
   */
  public DownloadInfo(long id, String name, String url, int state, int chunks,
                      String saveAddress, String altSaveAddress, boolean priority, String extension,
                      ProgressDispatcher dispatcher
  ) {
    super();
    this.taskId = 0;
    this.name = name;
    this.size = 0;
    this.state = -1;
    this.percent = 0;
    this.url = url;
    this.chunks = chunks;
    this.notify = true;
    this.resumable = true;
    this.saveAddress = saveAddress;
    this.altSaveAddress = altSaveAddress;
    this.extension = extension;
    this.priority = priority;
    this.dispatcher = dispatcher;
  }


  /**
   * Reads values in a fixed order that the writing side must match exactly; the sparse array and
   * the two unassigned longs are read only to step past their slots.
   */
  protected DownloadInfo(Parcel in) {
    this.altSaveAddress = in.readString();
    this.dispatcher = (ProgressDispatcher) in.readValue(ProgressDispatcher.class.getClassLoader());
    this.taskId = in.readInt();
    this.name = in.readString();
    this.size = in.readLong();
    this.state = in.readInt();
    this.url = in.readString();
    this.percent = in.readInt();
    this.chunks = in.readInt();
    this.notify = in.readByte() != 0;
    this.resumable = in.readByte() != 0;
    this.saveAddress = in.readString();
    this.extension = in.readString();
    this.priority = in.readByte() != 0;
  
    this.tag = in.readValue(Object.class.getClassLoader());
    in.readSparseArray(Object.class.getClassLoader());
    this.header = in.readParcelable(FileDownloadHeader.class.getClassLoader());
  
    this.urlHash = in.readInt();
    this.speed = in.readInt();
    in.readLong();
    this.lastProgress = in.readLong();
    this.lastSampleTime = in.readLong();
    this.speedIntervalMillis = in.readLong();
    in.readLong();
    this.stopped = in.readByte() != 0;
  }

  /**
   * Copies the model's fields, while dispatcher, thumbnail, urlHash and the speed state keep their
   * defaults.
   */
  public DownloadInfo(FileDownloadTransferModel model) {
    taskId = model.taskId;
    name = model.fileName;
    size = model.totalBytes;
    state = model.state;
    url = model.url;
    percent = model.percent;
    chunks = model.chunkCount;
    notify = model.notify;
    resumable = model.resumable;
    saveAddress = model.savePath;
    altSaveAddress = model.altSavePath;
    extension = model.extension;
    priority = model.priority;
  }

  public final DownloadInfo copyFrom(FileDownloadTransferModel model) {
    taskId = model.taskId;
    name = model.fileName;
    size = model.totalBytes;
    state = model.state;
    url = model.url;
    percent = model.percent;
    chunks = model.chunkCount;
    notify = model.notify;
    resumable = model.resumable;
    saveAddress = model.savePath;
    altSaveAddress = model.altSavePath;
    extension = model.extension;
    priority = model.priority;

    return this;
  }

  public final ContentValues toContentValues() {
    final ContentValues values = new ContentValues();

    // A taskId of 0 leaves the id column out of the values entirely.
    if (taskId != 0)
      values.put("id", taskId);

    // The hash stays 0 when the url is empty or Utils.getTargetPath gives nothing for it, and 0 is
    // then what gets stored.
    if (urlHash == 0)
      getUrlHash();
    values.put(DownloadColumns.downloadId, urlHash);

    values.put("name", name);
    values.put("size", size);
    values.put("state", state);
    values.put("url", url);
    values.put("percent", percent);
    values.put("chunks", chunks);
    values.put("notify", notify);
    values.put("resumable", resumable);
    values.put("save_address", saveAddress);
    values.put("save_address1", altSaveAddress);
    values.put("extension", extension);
    values.put("priority", priority);

    return values;
  }


  /**
   * Uses the same column names as toContentValues; the flags come back from integer columns, where
   * any value above 0 counts as true.
   */
  public final void readFromCursor(Cursor cursor) {
    Log.d("dd", cursor.toString());
    taskId = cursor.getInt(cursor.getColumnIndex("id"));
    urlHash = cursor.getInt(cursor.getColumnIndex(DownloadColumns.downloadId));
    this.name = cursor.getString(cursor.getColumnIndex("name"));
    this.size = cursor.getLong(cursor.getColumnIndex("size"));
    this.state = cursor.getInt(cursor.getColumnIndex("state"));
    this.url = cursor.getString(cursor.getColumnIndex("url"));
    this.percent = cursor.getInt(cursor.getColumnIndex("percent"));
    this.chunks = cursor.getInt(cursor.getColumnIndex("chunks"));
    this.notify = cursor.getInt(cursor.getColumnIndex("notify")) > 0;
    this.resumable = cursor.getInt(cursor.getColumnIndex("resumable")) > 0;
    this.saveAddress = (cursor.getString(cursor.getColumnIndex("save_address")));
    this.altSaveAddress = (cursor.getString(cursor.getColumnIndex("save_address1")));
    this.extension = cursor.getString(cursor.getColumnIndex("extension"));
    this.priority = cursor.getInt(cursor.getColumnIndex("priority")) > 0;
  }

  public final DownloadInfo setTag(final Object tag) {
    this.tag = tag;
    return this;
  }

  public final Object getTag() {
    return tag;
  }

  /**
   * Only applyCookies calls this; it appends to any header added earlier rather than replacing it.
   */
  private DownloadInfo putHeader(final String name, final String value) {
    if (header == null) {
      synchronized (headerLock) {
        // Checked a second time inside the lock, so a thread that waited does not replace a header
        // another thread just created.
        if (header == null) {
          header = new FileDownloadHeader();
        }
      }
    }
    header.add(name, value);
    return this;
  }

  public final int getUrlHash() {
    if (urlHash != 0)
      return urlHash;

    // An empty url skips the Utils call; either an empty url or an empty target path returns 0
    // without caching, so a later call tries again.
    String hostname = TextUtils.isEmpty(url) ? null : Utils.getTargetPath(url);
    if (TextUtils.isEmpty(hostname) || TextUtils.isEmpty(url))
      return 0;

    // Math.abs keeps the stored id non-negative for any generated value except Integer.MIN_VALUE.
    urlHash = Math.abs(Utils.generateId(url, hostname));

    return urlHash;
  }

  /** The task id used across the engine: its url hash. */
  public final int getId() {
    return getUrlHash();
  }

  public final void applyCookies(HttpURLConnection connection) {
    // Enables cookies and syncs the store before reading, so cookies set by a WebView are visible
    // here.
    android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    CookieSyncManager.getInstance().sync();
    String cookie = cookieManager.getCookie(url);
    // A null result triggers one more lookup for the same url.
    if (cookie == null) {
      cookie = android.webkit.CookieManager.getInstance().getCookie(url);
    }
    if (cookie != null) {
      putHeader("Cookie", cookie);
    }
    // The request property is set even when no cookie was found.
    connection.setRequestProperty("Cookie", cookie);
    if (header != null) {
      header.getHeaders();
    }
  }

  public final long getDownloadedSize() {
    // Divides by 100.0 so integer percents are not truncated: size 2000 at 45 percent gives 2000 *
    // 0.45 = 900, where 45 / 100 would give 0.
    return (long) (size * (percent / 100.0));
  }

  /**
   * Returns the url hash followed by the default object description.
   *
   * @return - <strong><i>urlHash@ClassName@hashCode</i></strong>
   */

  @Override
  public final String toString() {
    return String.format("%d@%s", getUrlHash(), super.toString());
  }

  /**
   * The first call only records a baseline. Later calls skip until speedIntervalMillis has passed,
   * except that while speed is still 0 any positive gap produces a rate at once. Example: baseline
   * 10000 and, 500 ms later, 60000 gives (60000 - 10000) / 500 = 100 units per millisecond.
   */
  public final void updateSpeed(final long currentProgress) {
    boolean sample = true;
    if (speedIntervalMillis > 0) {
      if (lastSampleTime != 0) {
        final long timeSpan = SystemClock.uptimeMillis() - lastSampleTime;
        // The timeSpan <= 0 check keeps the division below from running with a zero or negative
        // span.
        if (timeSpan < speedIntervalMillis && (speed != 0 || timeSpan <= 0))
          sample = false;
        else {
          speed = (int) ((currentProgress - lastProgress) / timeSpan);
          // A lower progress value than the last sample, for example after a restart, would give a
          // negative rate; it is clamped to 0.
          speed = Math.max(0, speed);
        }
      }
      // The baseline moves only when a sample is taken, so skipped calls keep measuring from the
      // same starting point.
      if (sample) {
        lastProgress = currentProgress;
        lastSampleTime = SystemClock.uptimeMillis();
      }
    }
  }

  public final int getSpeed() {
    return speed;
  }
  
}
