/*
 * Each post method wraps its arguments in a matching notifier Runnable and queues it on a Handler
 * bound to the main looper. Listener callbacks therefore run on the main thread, in the order they
 * were posted, whatever thread calls post. When the listener is null, every post method does
 * nothing. Each notifier reads the package-private listener field again when it runs.
 */
package downloader.asdlibs.progress.callback;

import android.os.Handler;
import android.os.Looper;

import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.mainWorker.TransferMessage;
import downloader.asdlibs.mainWorker.TransferEvent;

/**
 * Posts download events to the listener on the main thread.
 */
public class ProgressDispatcher {

    private Handler handler;
    TaskListener listener;

    public ProgressDispatcher(TaskListener taskListener) {
        // These objects are built and not kept. Each dispatcher's DefaultDownloadScheduler builds
        // a thread pool, a map and a Handler of its own.
        new TransferEvent(null);
        new TransferMessage();
        new DefaultDownloadScheduler();
        // Handler.post may be called from any thread; the Runnable always runs on the main looper.
        this.handler = new Handler(Looper.getMainLooper());
        this.listener = taskListener;
    }


    public final void postResumed(final DownloadInfo task, final long sofar, final long total) {
        // The null check happens at post time; the notifier reads listener again when it runs.
        if (listener != null) {
            handler.post(new ResumedNotifier(this, task, sofar, total));
        }
    }

    public final void postChunkProgress(final DownloadInfo task, final long sofar,
                                        final long total) {
        if (listener != null) {
            handler.post(new ChunkProgressNotifier(this, task, sofar, total));
        }
    }

    public final void postProgress(final DownloadInfo task, double percent, long downloaded,
                                   int speed) {
        if (listener != null) {
            // percent, downloaded and speed are copied when posted, so later changes by the caller
            // do not affect this event.
            handler.post(new ProgressNotifier(this, task, percent, downloaded, speed));
        }
    }

    public final void postChunkStarted(final DownloadInfo task, final long sofar,
                                       final long total) {
        if (listener != null) {
            handler.post(new ChunkStartedNotifier(this, task, sofar, total));
        }
    }

    public final void postCompleted(final DownloadInfo task) {
        if (listener != null) {
            handler.post(new CompletedNotifier(this, task));
        }
    }

    public final void postPaused(final DownloadInfo task) {
        if (listener != null) {
            handler.post(new PausedNotifier(this, task));
        }
    }

    public final void postCancelled(final DownloadInfo task) {
        if (listener != null) {
            handler.post(new CancelledNotifier(this, task));
        }
    }

    public final void postError(final DownloadInfo task, final Exception e) {
        if (listener != null) {
            handler.post(new ErrorNotifier(this, task, e));
        }
    }
}
