/*
 * Receives IDownloadService transactions in the service process and passes them to the abstract
 * methods that a subclass implements. asInterface gives a client either this object, when the
 * binder is local, or a DownloadServiceProxy that parcels each call. onTransact is the receiving
 * end of that proxy: it reads the arguments in the order the proxy writes them and writes the
 * results back into the reply.
 */
package downloader.asdlibs.database;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder side of IDownloadService: onTransact reads what DownloadServiceProxy writes and calls the
 * matching method. Every call is answered with a no-exception marker, then its result.
 */
public abstract class DownloadServiceStub extends Binder implements IDownloadService {

    /**
     * Written first in every proxy request and checked by enforceInterface; attachInterface
     * registers it as well, so queryLocalInterface finds this object within the same process.
     */
    static final String DESCRIPTOR = "downloader.asdlibs.database.IDownloadService";

    public DownloadServiceStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Null for a null binder, the service itself within its process, else a proxy that sends each
     * call as a transaction.
     */
    public static IDownloadService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // Within the service's own process queryLocalInterface returns the stub itself, so calls
        // skip parcelling.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        return iin instanceof IDownloadService ? (IDownloadService) iin : new DownloadServiceProxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The framework's interface query is answered with the descriptor before any token check.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Codes outside 1 to 15 go to Binder's own handling.
        if (code < 1 || code > 15) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // The marker is written before the method runs, so the proxy's readException finds it
        // first and any result follows it.
        reply.writeNoException();
        switch (code) {
            case 1: registerCallback(FileDownloadIPCCallbackStub.asInterface(data.readStrongBinder())); break;
            case 2: unregisterCallback(FileDownloadIPCCallbackStub.asInterface(data.readStrongBinder())); break;
            // Java evaluates arguments left to right, so the first readString is the url and the
            // second is the path, matching the proxy's write order.
            case 3: writeModel(reply, getModel(data.readString(), data.readString())); break;
            case 4: writeModel(reply, getModel(data.readInt())); break;
            case 5: reply.writeInt(setLegacyMode(data.readInt() != 0) ? 1 : 0); break;
            case 6: startDownloads(data.readString(), data.readString(), data.readInt()); break;
            case 7: addTask(data.readString(), data.readString(), data.readInt(), data.readInt(),
                    data.readInt() != 0 ? (FileDownloadHeader) FileDownloadHeader.CREATOR.createFromParcel(data) : null); break;
            case 8: reply.writeInt(stopTask(data.readInt()) ? 1 : 0); break;
            case 9: startAll(); break;
            case 10: reply.writeLong(getDownloadedSize(data.readInt())); break;
            case 11: reply.writeLong(getTotalSize(data.readInt())); break;
            case 12: reply.writeInt(getState(data.readInt())); break;
            case 13: reply.writeInt(isRunning() ? 1 : 0); break;
            case 14: startTask(data.readInt()); break;
            // Only code 15 reaches this branch, since the range check above leaves no other value.
            default: reply.writeInt(getStatus(data.readInt()));
        }
        return true;
    }

    /** A 0 flag for null, else 1 and the model. */
    private static void writeModel(Parcel reply, FileDownloadTransferModel model) {
        reply.writeInt(model == null ? 0 : 1);
        if (model != null) {
            // PARCELABLE_WRITE_RETURN_VALUE marks the model as a return value of the call.
            model.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }
}
