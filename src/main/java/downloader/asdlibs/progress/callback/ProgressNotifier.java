/*
 * Runnable posted by ProgressDispatcher.postProgress. When run on the main thread, it calls
 * task.getUrlHash() and passes the result as the id argument of onProgress, together with the
 * captured percent, downloaded and speed.
 */
package downloader.asdlibs.progress.callback;

import downloader.asdlibs.database.model.DownloadInfo;

final class ProgressNotifier implements Runnable {

    private ProgressDispatcher dispatcher;
    private DownloadInfo task;
    private int speed;
    private long downloaded;
    private double percent;

    ProgressNotifier(ProgressDispatcher dispatcher, final DownloadInfo task, double percent,
                     long downloaded, int speed) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.percent = percent;
        this.downloaded = downloaded;
        this.speed = speed;

    }

    public final void run() {
        // The id is computed at delivery time, not at post time.
        dispatcher.listener.onProgress(task, task.getUrlHash(), percent, downloaded, speed);
    }
}
