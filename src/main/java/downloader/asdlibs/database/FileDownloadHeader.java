/*
 * Holds HTTP-style headers for a download and carries them across a Parcel as one raw string.
 * Headers added locally go into a Utils builder. They are flattened into rawHeaders only when the
 * object is parcelled. getHeaders parses rawHeaders, so on an object built locally it returns null
 * until writeToParcel has run.
 */
package downloader.asdlibs.database;

import android.os.Parcel;
import android.os.Parcelable;
import util.Utils;

public class FileDownloadHeader implements Parcelable {
    private Utils headers;
    private String rawHeaders;
    private String[] parsedHeaders;

    /**
     * The builder is created on the first add.
     */
    public final void add(String name, String value) {
        if (this.headers == null) {
            this.headers = new Utils();
        }

        this.headers.add(name, value);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (this.headers != null) {
            // If no header was ever added, whatever rawHeaders already holds is written unchanged,
            // which can be null.
            this.rawHeaders = this.headers.build().toString();
        }

        dest.writeString(this.rawHeaders);
    }

    public FileDownloadHeader() {
    }

    protected FileDownloadHeader(Parcel in) {
        this.rawHeaders = in.readString();
    }

    /**
     * Parses lazily with double-checked locking, then caches the result; it returns null while
     * rawHeaders is null. Each line must contain ": ". Example: "A: 1\nB: x: y" becomes [A, 1, B,
     * x: y], because the limit of 2 keeps later ": " inside the value.
     */
    public final String[] getHeaders() {
        if (this.parsedHeaders == null && this.rawHeaders != null) {
            synchronized(this) {
                if (this.parsedHeaders == null) {
                    String[] headersArray = this.rawHeaders.split("\n");
                    // Two slots per line: the name goes at index 2i and the value at 2i+1.
                    this.parsedHeaders = new String[headersArray.length << 1];

                    for(int i = 0; i < headersArray.length; ++i) {
                        String[] keyValue = headersArray[i].split(": ", 2);
                        this.parsedHeaders[i << 1] = keyValue[0];
                        this.parsedHeaders[(i << 1) + 1] = keyValue[1];
                    }
                }
            }
        }

        return this.parsedHeaders;
    }

    public String toString() {
        return this.rawHeaders;
    }

    public static final Parcelable.Creator CREATOR = new FileDownloadHeaderCreator();
}
