/*
 * Runnable that ProgressDispatcher posts to its main-looper Handler; when run, it passes the
 * captured task to the listener's onCancelled.
 */
package downloader.asdlibs.progress.callback;

import downloader.asdlibs.database.model.DownloadInfo;

final class CancelledNotifier implements Runnable {

    private ProgressDispatcher dispatcher;
    private DownloadInfo task;

    CancelledNotifier(ProgressDispatcher dispatcher, final DownloadInfo task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    public final void run() {
        // The listener is read when the Runnable runs, not when it was posted.
        dispatcher.listener.onCancelled(task);
    }
}
