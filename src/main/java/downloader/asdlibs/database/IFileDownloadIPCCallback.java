package downloader.asdlibs.database;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Each method maps to a transaction code in FileDownloadIPCCallbackStub.onTransact. The model
 * argument is null when the sender wrote a zero flag in its place.
 */
public interface IFileDownloadIPCCallback extends IInterface {

    /**
     * Called when download starts.
     */
    void onStarted(FileDownloadTransferModel model) throws RemoteException;

    /**
     * Called with download progress.
     */
    void onProgressIpc(FileDownloadTransferModel model, double percent, long downloaded, int speed) throws RemoteException;

    /**
     * Called when a download resumes.
     */
    void onResumedIpc(FileDownloadTransferModel model, long downloadedBytes, long totalBytes) throws RemoteException;

    /**
     * Called if an error occurs during download.
     */
    void onErrorIpc(FileDownloadTransferModel model, String error) throws RemoteException;

    /**
     * Called when download completes.
     */
    void onCompleted(FileDownloadTransferModel model) throws RemoteException;

    /**
     * Called when a chunk of data is downloaded.
     */
    void onChunkProgress(FileDownloadTransferModel model, long downloadedBytes, long totalBytes) throws RemoteException;

    /**
     * Called when download is paused.
     */
    void onPaused(FileDownloadTransferModel model) throws RemoteException;

    /**
     * Called when a chunk begins downloading.
     */
    void onChunkStarted(FileDownloadTransferModel model, long downloadedBytes, long totalBytes) throws RemoteException;

    /**
     * Called when download is cancelled.
     */
    void onCancelled(FileDownloadTransferModel model) throws RemoteException;
}
