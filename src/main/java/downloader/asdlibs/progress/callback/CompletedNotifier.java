/*
 * Runnable that ProgressDispatcher posts to its main-looper Handler; when run, it passes the
 * captured task to the listener's onCompleted.
 */
package downloader.asdlibs.progress.callback;

import downloader.asdlibs.database.model.DownloadInfo;

final class CompletedNotifier implements Runnable {

    private ProgressDispatcher dispatcher;
    private DownloadInfo task;

    CompletedNotifier(ProgressDispatcher dispatcher, final DownloadInfo task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    public final void run() {
        dispatcher.listener.onCompleted(task);
    }
}
