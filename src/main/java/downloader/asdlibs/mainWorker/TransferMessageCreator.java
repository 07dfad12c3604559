/*
 * Rebuilds a TransferMessage from a parcel through its Parcel constructor, which reads fields in
 * the order writeToParcel wrote them.
 */
package downloader.asdlibs.mainWorker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory published as TransferMessage.CREATOR; newArray returns an array of
 * nulls.
 */
final class TransferMessageCreator implements Parcelable.Creator<TransferMessage> {
  @Override
  public final TransferMessage createFromParcel(Parcel source) {
    return new TransferMessage(source);
  }

  @Override
  public final TransferMessage[] newArray(int size) {
    return new TransferMessage[size];
  }
}
