package downloader.asdlibs.progress.callback;

import downloader.asdlibs.database.model.DownloadInfo;

final class ProgressNotifier implements Runnable {

    private ProgressDispatcher dispatcher;
    private DownloadInfo task;
    private int estimated;
    private long speed;
    private double progress;

    ProgressNotifier(ProgressDispatcher dispatcher, final DownloadInfo task, double progress,
                     long speed, int estimated) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.progress = progress;
        this.speed = speed;
        this.estimated = estimated;

    }

    public final void run() {
        // The id argument comes from task.getUrlHash(), evaluated on the main thread when this
        // runs, not when it was posted.
        dispatcher.listener.onProgress(task, task.getUrlHash(), progress, speed, estimated);
    }
}
