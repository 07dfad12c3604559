/*
 * Sends download events from the service as transactions on the callback binder that a client
 * registered. Every parcel starts with the interface token and a 0 or 1 flag for the model, then
 * the model's fields, then the event's values. begin builds that head, and its second overload
 * adds the two byte counts that three events share. send decides by transaction code whether the
 * call is one-way or waits for a reply.
 */
package downloader.asdlibs.database;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IFileDownloadIPCCallback: each event is one transaction in the layout
 * FileDownloadIPCCallbackStub.onTransact reads (token, model flag and model, then the values).
 * Only onProgressIpc waits for a reply; the other events are one-way.
 */
final class FileDownloadIPCCallbackProxy implements IFileDownloadIPCCallback {

    /**
     * Binder of the registered callback, living in the client's process.
     */
    private final IBinder remote;

    FileDownloadIPCCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }

    private static Parcel begin(FileDownloadTransferModel model) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("downloader.asdlibs.database.IFileDownloadIPCCallback");
        data.writeInt(model == null ? 0 : 1);
        if (model != null) {
            model.writeToParcel(data, 0);
        }
        return data;
    }

    /**
     * Downloaded bytes, then total bytes, in that order, for onResumedIpc, onChunkProgress and
     * onChunkStarted.
     */
    private static Parcel begin(FileDownloadTransferModel model, long first, long second) {
        Parcel data = begin(model);
        data.writeLong(first);
        data.writeLong(second);
        return data;
    }

    private void send(int code, Parcel data) throws RemoteException {
        // Only code 4, onProgressIpc, gets a reply parcel; every other code is sent with
        // FLAG_ONEWAY and returns without waiting for the client.
        Parcel reply = code == 4 ? Parcel.obtain() : null;
        try {
            remote.transact(code, data, reply, reply == null ? IBinder.FLAG_ONEWAY : 0);
            if (reply != null) {
                // Rethrows an exception the client reported while handling a progress event.
                reply.readException();
            }
        } finally {
            // Both parcels are recycled whether or not transact throws.
            data.recycle();
            if (reply != null) {
                reply.recycle();
            }
        }
    }

    public void onStarted(FileDownloadTransferModel model) throws RemoteException {
        send(1, begin(model));
    }

    public void onResumedIpc(FileDownloadTransferModel model, long downloadedBytes, long totalBytes) throws RemoteException {
        send(2, begin(model, downloadedBytes, totalBytes));
    }

    public void onChunkProgress(FileDownloadTransferModel model, long downloadedBytes, long totalBytes) throws RemoteException {
        send(3, begin(model, downloadedBytes, totalBytes));
    }

    public void onProgressIpc(FileDownloadTransferModel model, double percent, long downloaded, int speed) throws RemoteException {
        Parcel data = begin(model);
        // percent, downloaded and speed follow the model, in the order the stub reads them.
        data.writeDouble(percent);
        data.writeLong(downloaded);
        data.writeInt(speed);
        send(4, data);
    }

    public void onChunkStarted(FileDownloadTransferModel model, long downloadedBytes, long totalBytes) throws RemoteException {
        send(5, begin(model, downloadedBytes, totalBytes));
    }

    public void onCompleted(FileDownloadTransferModel model) throws RemoteException {
        send(6, begin(model));
    }

    public void onPaused(FileDownloadTransferModel model) throws RemoteException {
        send(7, begin(model));
    }

    public void onCancelled(FileDownloadTransferModel model) throws RemoteException {
        send(8, begin(model));
    }

    public void onErrorIpc(FileDownloadTransferModel model, String error) throws RemoteException {
        Parcel data = begin(model);
        // The error text follows the model as the last value in the parcel.
        data.writeString(error);
        send(9, data);
    }
}
