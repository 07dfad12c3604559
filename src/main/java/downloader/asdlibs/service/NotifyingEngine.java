/*
 * Event listener that both updates notifications through the NotificationHelper base and relays
 * each download event to the IPC callbacks registered on the owning DownloadService. Each handler
 * except onError calls super first, then runs the same broadcast: begin, send each callback a new
 * FileDownloadTransferModel built from the task, and finish in a finally block. DownloadService
 * installs it when legacy mode is on.
 */
package downloader.asdlibs.service;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import downloader.asdlibs.database.FileDownloadTransferModel;
import downloader.asdlibs.database.IFileDownloadIPCCallback;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.notify.DownloadNotifier;
import downloader.asdlibs.notify.NotificationHelper;
import downloader.asdlibs.notify.NotifierRegistry;
import downloader.asdlibs.notify.ProgressNotifier;

import brivolin.nij.com.fprdplp.R;

final class NotifyingEngine extends NotificationHelper {

    /**
     * Supplies both the callbacks list to broadcast to and the context used for notifiers.
     */
    private DownloadService service;

    /**
     * Needs a service whose context is already set, since createNotifier reads service.context;
     * DownloadService assigns it before building any engine.
     */
    NotifyingEngine(DownloadService service,Context ctx, NotifierRegistry registry) {
        super(ctx, registry);
        this.service = service;
    }

    /**
     * Each notifier is keyed by the task's url hash and titled with its name, with a fixed
     * description and icon, and is built from the service's context rather than the ctx given to
     * super.
     */
    @Override
    public ProgressNotifier createNotifier(DownloadInfo task) {
        return new DownloadNotifier(this.service.context ,task.getUrlHash(), task.name, "demo desc", R.drawable.notification_template_icon_bg);
    }


    @Override
    public void onResumed(DownloadInfo info, long resumedBytes, long totalBytes) {
        super.onResumed(info, resumedBytes, totalBytes);

        // beginBroadcast returns the count of registered callbacks; the finishBroadcast in finally
        // must follow even when a callback throws, since RemoteCallbackList rejects a new
        // beginBroadcast until the previous one is finished.
        final int N = this.service.callbacks.beginBroadcast();
        try {
            for (int i=0; i<N; i++) {
                ((IFileDownloadIPCCallback)this.service.callbacks.getBroadcastItem(i)).onResumedIpc(
                        new FileDownloadTransferModel(info), resumedBytes, totalBytes);
            }
        } catch (RemoteException e) {
            // the first unreachable callback ends this broadcast
        } finally {
            this.service.callbacks.finishBroadcast();
        }


    }


    @Override
    public void onProgress(DownloadInfo info, int id, double percent, long downloaded, int speed) {
        // id reaches super only. Callbacks receive the percent, bytes so far and speed.
        super.onProgress(info, id, percent, downloaded, speed);

        // With three callbacks where the second throws RemoteException, the first is updated, the
        // third is skipped, and the exception is only logged.
        final int N = this.service.callbacks.beginBroadcast();
        try {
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

    /**
     * No super call here, so an error reaches the remote callbacks but not the notification base
     * class; the exception crosses as its toString() text.
     */
    @Override
    public void onError(DownloadInfo task, Exception e) {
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
        // super runs before the broadcast, so the notification side is updated even when no
        // callback is registered and N is 0.
        super.onChunkProgress(info, chunkProgressBytes, totalBytes);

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
        super.onChunkStarted(info, chunkProgressBytes, totalBytes);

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
        // Completed, paused and cancelled all follow the same order: notification update via
        // super, then a broadcast carrying only the task as a model.
        super.onCompleted(info);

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
        super.onPaused(info);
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
        super.onCancelled(info);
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
