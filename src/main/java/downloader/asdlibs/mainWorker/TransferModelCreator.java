package downloader.asdlibs.mainWorker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory published as FileDownloadTransferModel.CREATOR; newArray returns an array of
 * nulls.
 */
final class TransferModelCreator implements Parcelable.Creator<FileDownloadTransferModel> {
  @Override
  public final FileDownloadTransferModel createFromParcel(Parcel source) {
    return new FileDownloadTransferModel(source);
  }

  @Override
  public final FileDownloadTransferModel[] newArray(int size) {
    return new FileDownloadTransferModel[size];
  }
}
