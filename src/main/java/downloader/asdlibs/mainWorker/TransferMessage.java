/*
 * A Parcelable task update whose written fields depend on a type byte. writeToParcel writes type
 * and taskId, then the fields for that type, and the Parcel constructor reads the same fields back
 * in the same order. Types 5 and -1 carry an error as a Serializable, 2 carries sizes, path and a
 * resumable flag, 1 carries sizes, -3 carries total and a completed flag, and 3 carries only
 * soFar.
 */
package downloader.asdlibs.mainWorker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one task update whose parcel layout depends on type. Only the fields belonging to that
 * type are written and read.
 */
public class TransferMessage implements Parcelable {

  /**
   * create Creator Object
   */

  public static final Parcelable.Creator CREATOR = new TransferMessageCreator();
  /**
   * Chooses which fields are parcelled; the writer and the reader must switch on the same cases in
   * the same order.
   */
  private byte type;
  private int taskId;
  private long soFar;
  private long total;
  private String path;
  private boolean resumable;
  private boolean completed;
  /**
   * Sent with writeSerializable, so the throwable and everything it references must be
   * serializable.
   */
  private Throwable error;
  private int retryTimes;

  /**
   * Type 0 matches no case, so only type and taskId get parcelled.
   */
  public TransferMessage() {
    super();
    type = 0;
    taskId = -1;
    soFar = 0;
    total = 0;
    path = "";
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(type);
    dest.writeInt(taskId);

    // store according to type
    switch (type) {
      case 5:
        dest.writeLong(soFar);
        dest.writeSerializable(error);
        dest.writeInt(retryTimes);
        break;
      case 2:
        dest.writeLong(soFar);
        dest.writeLong(total);
        dest.writeString(path);
        // Booleans travel as one byte, 1 for true; the reader treats any other value as false.
        dest.writeByte((byte) (resumable ? 1 : 0));
        break;
      case 1:
        dest.writeLong(soFar);
        dest.writeLong(total);
        break;
      case -3:
        dest.writeLong(total);
        dest.writeByte((byte) (completed ? 1 : 0));
        break;
      case 3:
        dest.writeLong(soFar);
        break;
      case -1:
        dest.writeLong(soFar);
        dest.writeSerializable(error);
        break;
    }
  }

  protected TransferMessage(Parcel in) {
    // Type and taskId open every parcel, so they are read before the type picks a case.
    type = in.readByte();
    taskId = in.readInt();
    // Fields outside the type's case keep Java defaults, so path is null here, unlike the empty
    // string set by the no-arg constructor.
    switch (type) {
      case 5:
        soFar = in.readLong();
        // readSerializable returns an Object, and the cast relies on writeToParcel having written
        // a Throwable in this position.
        error = (Throwable) in.readSerializable();
        retryTimes = in.readInt();
        break;
      case 2:
        soFar = in.readLong();
        total = in.readLong();
        path = in.readString();
        resumable = in.readByte() == 1;
        break;
      case 1:
        soFar = in.readLong();
        total = in.readLong();
        break;
      case -3:
        total = in.readLong();
        completed = in.readByte() == 1;
        break;
      case 3:
        soFar = in.readLong();
        break;
      case -1:
        soFar = in.readLong();
        error = (Throwable) in.readSerializable();
        break;
    }
  }
}
