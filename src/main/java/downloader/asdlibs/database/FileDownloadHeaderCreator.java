/*
 * Parcelable creator that rebuilds FileDownloadHeader through its protected Parcel constructor and
 * allocates typed arrays of it.
 */
package downloader.asdlibs.database;

import android.os.Parcel;
import android.os.Parcelable;

final class FileDownloadHeaderCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new FileDownloadHeader(in);
    }

    public final Object[] newArray(int size) {
        return new FileDownloadHeader[size];
    }
}
