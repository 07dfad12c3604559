/*
 * Receiving side of the IFileDownloadIPCCallback binder interface. asInterface hands callers
 * either the local object or a proxy around a remote binder. onTransact decodes each incoming
 * transaction code into one callback call. Codes 1 to 9 map in order to started, resumed, chunk
 * progress, progress, chunk started, completed, paused, cancelled and error. Subclasses supply the
 * callback bodies.
 */
package downloader.asdlibs.database;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FileDownloadIPCCallbackStub extends Binder implements IFileDownloadIPCCallback {

    public FileDownloadIPCCallbackStub() {
        // Registers the descriptor so that queryLocalInterface on this binder returns this object
        // inside the same process.
        this.attachInterface(this, "downloader.asdlibs.database.IFileDownloadIPCCallback");
    }


    /**
     * A null binder yields null. A binder from the same process is returned directly, so no
     * parcelling happens. Any other binder is wrapped in FileDownloadIPCCallbackProxy.
     */
    public static IFileDownloadIPCCallback asInterface(IBinder obj) {
        IFileDownloadIPCCallback fileDownloadIPCCallback;
        if (obj == null) {
            fileDownloadIPCCallback = null;
        } else {
            IInterface iin = obj.queryLocalInterface("downloader.asdlibs.database.IFileDownloadIPCCallback");
            if (iin != null && iin instanceof IFileDownloadIPCCallback) {
                fileDownloadIPCCallback = (IFileDownloadIPCCallback) iin;
            } else {
                fileDownloadIPCCallback = new FileDownloadIPCCallbackProxy(obj);
            }
        }

        return fileDownloadIPCCallback;
    }

    public IBinder asBinder() {
        return this;
    }

    /**
     * The read order in each case must match the order the sender writes. That order is an int
     * presence flag, then the model if the flag is nonzero, then the extra arguments.
     * enforceInterface rejects data whose descriptor does not match.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean result;
        switch (code) {
            case 1:
                data.enforceInterface("downloader.asdlibs.database.IFileDownloadIPCCallback");
                // A flag of 0 means the model was sent as null and is not read.
                this.onStarted(data.readInt() != 0 ? (FileDownloadTransferModel) FileDownloadTransferModel.CREATOR.createFromParcel(data) : null);
                result = true;
                break;
            case 2:
                data.enforceInterface("downloader.asdlibs.database.IFileDownloadIPCCallback");
                // Java evaluates arguments left to right, so the model is read before the two
                // longs, which matches the write order.
                this.onResumedIpc(data.readInt() != 0 ? (FileDownloadTransferModel) FileDownloadTransferModel.CREATOR.createFromParcel(data) : null,
                        data.readLong(), data.readLong());
                result = true;
                break;
            case 3:
                data.enforceInterface("downloader.asdlibs.database.IFileDownloadIPCCallback");
                this.onChunkProgress(data.readInt() != 0 ? (FileDownloadTransferModel) FileDownloadTransferModel.CREATOR.createFromParcel(data) : null,
                        data.readLong(), data.readLong());
                result = true;
                break;
            case 4:
                data.enforceInterface("downloader.asdlibs.database.IFileDownloadIPCCallback");
                // Reads a double, a long and an int after the model. This is the only case that
                // writes a no-exception header into reply.
                this.onProgressIpc(data.readInt() != 0 ? (FileDownloadTransferModel) FileDownloadTransferModel.CREATOR.createFromParcel(data) : null,
                        data.readDouble(), data.readLong(), data.readInt());
                reply.writeNoException();
                result = true;
                break;
            case 5:
                data.enforceInterface("downloader.asdlibs.database.IFileDownloadIPCCallback");
                this.onChunkStarted(data.readInt() != 0 ? (FileDownloadTransferModel) FileDownloadTransferModel.CREATOR.createFromParcel(data) : null,
                        data.readLong(), data.readLong());
                result = true;
                break;
            case 6:
                data.enforceInterface("downloader.asdlibs.database.IFileDownloadIPCCallback");
                this.onCompleted(data.readInt() != 0 ? (FileDownloadTransferModel) FileDownloadTransferModel.CREATOR.createFromParcel(data) : null);
                result = true;
                break;
            case 7:
                data.enforceInterface("downloader.asdlibs.database.IFileDownloadIPCCallback");
                this.onPaused(data.readInt() != 0 ? (FileDownloadTransferModel) FileDownloadTransferModel.CREATOR.createFromParcel(data) : null);
                result = true;
                break;
            case 8:
                data.enforceInterface("downloader.asdlibs.database.IFileDownloadIPCCallback");
                this.onCancelled(data.readInt() != 0 ? (FileDownloadTransferModel) FileDownloadTransferModel.CREATOR.createFromParcel(data) : null);
                result = true;
                break;
            case 9:
                data.enforceInterface("downloader.asdlibs.database.IFileDownloadIPCCallback");
                // The error arrives as a String, not as an exception object.
                this.onErrorIpc(data.readInt() != 0 ? (FileDownloadTransferModel) FileDownloadTransferModel.CREATOR.createFromParcel(data) : null,
                        data.readString());
                result = true;
                break;
            // Answers a descriptor query with the interface name.
            case INTERFACE_TRANSACTION:
                reply.writeString("downloader.asdlibs.database.IFileDownloadIPCCallback");
                result = true;
                break;
            default:
                // Unknown codes go to Binder's default handling.
                result = super.onTransact(code, data, reply, flags);
        }

        return result;
    }
}
