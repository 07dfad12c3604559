/*
 * Declares the calls between the download screens and the download service. DownloadServiceStub
 * implements the receiving side and DownloadServiceProxy the sending side. Any call may throw
 * RemoteException when the transaction to the other process fails.
 */
package downloader.asdlibs.database;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Calls the download service answers. Each method maps to a transaction code in
 * DownloadServiceStub.onTransact, numbered from 1 in the order below. Task ids are url hashes.
 */
public interface IDownloadService extends IInterface {

    /**
     * The callback travels as its binder, and the receiving side rebuilds it with
     * FileDownloadIPCCallbackStub.asInterface.
     */
    void registerCallback(IFileDownloadIPCCallback callback) throws RemoteException;

    void unregisterCallback(IFileDownloadIPCCallback callback) throws RemoteException;

    /**
     * Both getModel overloads may return null, which is sent as a 0 flag with no model after it.
     */
    FileDownloadTransferModel getModel(String url, String path) throws RemoteException;

    FileDownloadTransferModel getModel(int id) throws RemoteException;

    boolean setLegacyMode(boolean legacyMode) throws RemoteException;

    void startDownloads(String dirname, String folderName, int chunks) throws RemoteException;

    /**
     * header may be null; it is then sent as a 0 flag alone.
     */
    void addTask(String url, String path, int chunks, int priority, FileDownloadHeader header) throws RemoteException;

    boolean stopTask(int id) throws RemoteException;

    void startAll() throws RemoteException;

    /** -1 for an unknown id, as getTotalSize and getState. */
    long getDownloadedSize(int id) throws RemoteException;

    long getTotalSize(int id) throws RemoteException;

    int getState(int id) throws RemoteException;

    boolean isRunning() throws RemoteException;

    void startTask(int id) throws RemoteException;

    int getStatus(int id) throws RemoteException;
}
