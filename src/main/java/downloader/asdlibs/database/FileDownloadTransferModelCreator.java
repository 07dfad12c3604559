/*
 * Parcelable creator that rebuilds FileDownloadTransferModel through its protected Parcel
 * constructor and allocates typed arrays of it.
 */
package downloader.asdlibs.database;

import android.os.Parcel;
import android.os.Parcelable;

final class FileDownloadTransferModelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new FileDownloadTransferModel(in);
    }

    public final Object[] newArray(int size) {
        return new FileDownloadTransferModel[size];
    }
}
