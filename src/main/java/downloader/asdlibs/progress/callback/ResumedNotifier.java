/*
 * Runnable posted by ProgressDispatcher.postResumed; it captures sofar and total when posted and
 * passes them unchanged to the listener's onResumed on the main thread.
 */
package downloader.asdlibs.progress.callback;

import downloader.asdlibs.database.model.DownloadInfo;

final class ResumedNotifier implements Runnable {

    private ProgressDispatcher dispatcher;
    private DownloadInfo task;
    private long sofar;
    private long total;

    ResumedNotifier(ProgressDispatcher dispatcher, final DownloadInfo task, final long sofar,
                    final long total) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.sofar = sofar;
        this.total = total;
    }

    public final void run() {
        dispatcher.listener.onResumed(task, sofar, total);
    }
}
