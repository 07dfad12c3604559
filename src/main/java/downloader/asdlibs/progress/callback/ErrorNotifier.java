/*
 * Runnable posted by ProgressDispatcher.postError; it holds the task and the exception and passes
 * both to the listener's onError on the main thread.
 */
package downloader.asdlibs.progress.callback;

import downloader.asdlibs.database.model.DownloadInfo;

final class ErrorNotifier implements Runnable {

    private ProgressDispatcher dispatcher;
    private DownloadInfo task;
    private Exception e;

    ErrorNotifier(ProgressDispatcher dispatcher, final DownloadInfo task, final Exception e) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.e = e;
    }

    public final void run() {
        dispatcher.listener.onError(task, e);
    }
}
