/*
 * Event listener that relays each download event from the DownloadManager to the IPC callbacks
 * registered on the owning DownloadService, with no notification work. Each handler runs one
 * broadcast on the service's shared callbacks list: begin, send each callback a new
 * FileDownloadTransferModel built from the task, and finish in a finally block. DownloadService
 * builds it at construction and whenever legacy mode is turned off.
 */
package downloader.asdlibs.service;

import android.os.RemoteException;
import android.util.Log;

import downloader.asdlibs.database.FileDownloadTransferModel;
import downloader.asdlibs.database.IFileDownloadIPCCallback;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.progress.callback.TaskListener;

final class SilentEngine extends TaskListener {

    /**
     * Only the callbacks list is read from the service; unlike NotifyingEngine, the context is not
     * needed.
     */
    private DownloadService service;

    SilentEngine(DownloadService service) {
        this.service = service;
    }

    /**
     * No superclass handler is called in any method here, so the broadcast is the whole effect of
     * each event.
     */
    @Override
    public void onResumed(DownloadInfo info, long resumedBytes, long totalBytes) {
        // beginBroadcast captures the registered callbacks and returns their count; with none
        // registered, N is 0, the loop does nothing and only finishBroadcast runs.
        final int N = this.service.callbacks.beginBroadcast();
        try {
            for (int i=0; i<N; i++) {
                ((IFileDownloadIPCCallback)this.service.callbacks.getBroadcastItem(i)).onResumedIpc(
                        new FileDownloadTransferModel(info), resumedBytes, totalBytes);
            }
        } catch (RemoteException e) {
            // the first unreachable callback ends this broadcast
        } finally {
            // Must run on every path: RemoteCallbackList refuses another beginBroadcast while one
            // is unfinished, so skipping it would make the next event's broadcast throw.
            this.service.callbacks.finishBroadcast();
        }


    }


    @Override
    public void onProgress(DownloadInfo info, int id, double percent, long downloaded, int speed) {
        // id is dropped. Callbacks receive the percent, bytes so far and speed.
        final int N = this.service.callbacks.beginBroadcast();
        try {
            // Each callback gets its own model; with two callbacks, two FileDownloadTransferModel
            // objects are built from the same info.
            for (int i=0; i<N; i++) {
                ((IFileDownloadIPCCallback)this.service.callbacks.getBroadcastItem(i)).onProgressIpc(
                        new FileDownloadTransferModel(info),percent, downloaded,speed);
            }
        } catch (RemoteException e) {
            // the first unreachable callback ends this broadcast
            Log.d("Error", e.toString());
        } finally {
            this.service.callbacks.finishBroadcast();
        }


    }

    @Override
    public void onError(DownloadInfo task, Exception e) {
        // The exception object itself is not sent, only its toString() text;
        // HandlerDownloadListener wraps that text in a new Exception on the receiving side.
        final int N = this.service.callbacks.beginBroadcast();
        try {
            for (int i=0; i<N; i++) {
                ((IFileDownloadIPCCallback)this.service.callbacks.getBroadcastItem(i)).onErrorIpc(
                        new FileDownloadTransferModel(task), e.toString());
            }
        } catch (RemoteException e1) {
            // the first unreachable callback ends this broadcast
        } finally {
            this.service.callbacks.finishBroadcast();
        }

    }

    @Override
    public void onChunkProgress(DownloadInfo info, long chunkProgressBytes, long totalBytes) {
        // Chunk progress and chunk start pass both byte counts through unchanged; only the task is
        // converted to a model.
        final int N = this.service.callbacks.beginBroadcast();
        try {
            for (int i=0; i<N; i++) {
                ((IFileDownloadIPCCallback)this.service.callbacks.getBroadcastItem(i)).onChunkProgress(
                        new FileDownloadTransferModel(info),chunkProgressBytes, totalBytes);
            }
        } catch (RemoteException e) {
            // the first unreachable callback ends this broadcast
        } finally {
            this.service.callbacks.finishBroadcast();
        }

    }

    @Override
    public void onChunkStarted(DownloadInfo info, long chunkProgressBytes, long totalBytes) {
        final int N = this.service.callbacks.beginBroadcast();
        try {
            for (int i=0; i<N; i++) {
                ((IFileDownloadIPCCallback)this.service.callbacks.getBroadcastItem(i)).onChunkStarted(
                        new FileDownloadTransferModel(info),chunkProgressBytes, totalBytes);
            }
        } catch (RemoteException e) {
            // the first unreachable callback ends this broadcast
        } finally {
            this.service.callbacks.finishBroadcast();
        }

    }

    @Override
    public void onCompleted(DownloadInfo info) {
        // Completed, paused and cancelled carry no numbers, only the task converted to a model,
        // and each stops at the first callback that throws.
        final int N = this.service.callbacks.beginBroadcast();
        try {
            for (int i=0; i<N; i++) {
                ((IFileDownloadIPCCallback)this.service.callbacks.getBroadcastItem(i)).onCompleted(
                        new FileDownloadTransferModel(info));
            }
        } catch (RemoteException e) {
            // the first unreachable callback ends this broadcast
        } finally {
            this.service.callbacks.finishBroadcast();
        }


    }

    @Override
    public void onPaused(DownloadInfo info) {
        final int N = this.service.callbacks.beginBroadcast();
        try {
            for (int i=0; i<N; i++) {
                ((IFileDownloadIPCCallback)this.service.callbacks.getBroadcastItem(i)).onPaused(
                        new FileDownloadTransferModel(info));
            }
        } catch (RemoteException e) {
            // the first unreachable callback ends this broadcast
        } finally {
            this.service.callbacks.finishBroadcast();
        }


    }

    @Override
    public void onCancelled(DownloadInfo info) {
        final int N = this.service.callbacks.beginBroadcast();
        try {
            for (int i=0; i<N; i++) {
                ((IFileDownloadIPCCallback)this.service.callbacks.getBroadcastItem(i)).onCancelled(
                        new FileDownloadTransferModel(info));
            }
        } catch (RemoteException e) {
            // the first unreachable callback ends this broadcast
        } finally {
            this.service.callbacks.finishBroadcast();
        }
    }

}
