/*
 * Turns each IDownloadService call into a Parcel and sends it over the service's binder as one
 * transaction that waits for a reply, then reads the result from that reply. begin writes the
 * interface token, sendInt and sendCallback add a single argument, and send runs the transaction
 * and recycles the request. Each method's transaction code and the order of its writes must match
 * its case in DownloadServiceStub.onTransact, or the other side reads the wrong values.
 */
package downloader.asdlibs.database;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IDownloadService for a service in another process: each call is one
 * transaction in the layout DownloadServiceStub.onTransact reads.
 */
final class DownloadServiceProxy implements IDownloadService {

    /**
     * Binder of the service's process; asBinder returns it so the same binder can be passed on or
     * compared.
     */
    private final IBinder remote;

    DownloadServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }

    private static Parcel begin() {
        Parcel data = Parcel.obtain();
        // Every request starts with this token, and the stub's enforceInterface rejects a parcel
        // without it.
        data.writeInterfaceToken(DownloadServiceStub.DESCRIPTOR);
        return data;
    }

    /** Sends the call and returns the reply, read past its exception marker. */
    private Parcel send(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows an exception the service reported, so a result is read only
            // from a successful reply; the finally block recycles the request even when transact
            // or readException throws.
            reply.readException();
        } finally {
            data.recycle();
        }
        // The reply's read position is now past the exception marker, so the caller's next read is
        // the result.
        return reply;
    }

    private Parcel sendInt(int code, int value) throws RemoteException {
        Parcel data = begin();
        data.writeInt(value);
        return send(code, data);
    }

    private Parcel sendCallback(int code, IFileDownloadIPCCallback callback) throws RemoteException {
        Parcel data = begin();
        // A null callback is sent as a null binder, which the stub turns back into null through
        // FileDownloadIPCCallbackStub.asInterface.
        data.writeStrongBinder(callback == null ? null : callback.asBinder());
        return send(code, data);
    }

    private static FileDownloadTransferModel readModel(Parcel reply) {
        // A leading 0 means null; otherwise the model's fields follow, laid out as
        // DownloadServiceStub.writeModel writes them.
        return reply.readInt() != 0 ? (FileDownloadTransferModel) FileDownloadTransferModel.CREATOR.createFromParcel(reply) : null;
    }

    public void registerCallback(IFileDownloadIPCCallback callback) throws RemoteException {
        sendCallback(1, callback);
    }

    public void unregisterCallback(IFileDownloadIPCCallback callback) throws RemoteException {
        sendCallback(2, callback);
    }

    public FileDownloadTransferModel getModel(String url, String path) throws RemoteException {
        Parcel data = begin();
        data.writeString(url);
        data.writeString(path);
        return readModel(send(3, data));
    }

    public FileDownloadTransferModel getModel(int id) throws RemoteException {
        return readModel(sendInt(4, id));
    }

    public boolean setLegacyMode(boolean legacyMode) throws RemoteException {
        // Booleans travel as ints: true is sent as 1, and any nonzero reply is read as true.
        return sendInt(5, legacyMode ? 1 : 0).readInt() != 0;
    }

    public void startDownloads(String dirname, String folderName, int chunks) throws RemoteException {
        Parcel data = begin();
        data.writeString(dirname);
        data.writeString(folderName);
        data.writeInt(chunks);
        send(6, data);
    }

    public void addTask(String url, String path, int chunks, int priority, FileDownloadHeader header) throws RemoteException {
        Parcel data = begin();
        data.writeString(url);
        data.writeString(path);
        data.writeInt(chunks);
        data.writeInt(priority);
        // Same flag-then-body layout as models: 0 alone for no header, or 1 followed by the
        // header's own fields, which the stub reads only after checking the flag.
        data.writeInt(header == null ? 0 : 1);
        if (header != null) {
            header.writeToParcel(data, 0);
        }
        send(7, data);
    }

    public boolean stopTask(int id) throws RemoteException {
        return sendInt(8, id).readInt() != 0;
    }

    public void startAll() throws RemoteException {
        send(9, begin());
    }

    public long getDownloadedSize(int id) throws RemoteException {
        // The stub answers with writeLong, so the reply is read with readLong.
        return sendInt(10, id).readLong();
    }

    public long getTotalSize(int id) throws RemoteException {
        return sendInt(11, id).readLong();
    }

    public int getState(int id) throws RemoteException {
        return sendInt(12, id).readInt();
    }

    public boolean isRunning() throws RemoteException {
        return send(13, begin()).readInt() != 0;
    }

    public void startTask(int id) throws RemoteException {
        // Nothing is read back, but the call still waits for the reply and checks its exception
        // marker.
        sendInt(14, id);
    }

    public int getStatus(int id) throws RemoteException {
        return sendInt(15, id).readInt();
    }
}
