/*
 * Carries one progress snapshot from a binder thread to the main-thread Handler of
 * HandlerDownloadListener. When run, it forwards the task's percent, bytes and speed to the
 * owner's dispatcher.
 */
package downloader.asdlibs.service;

import downloader.asdlibs.database.FileDownloadTransferModel;
import downloader.asdlibs.database.model.DownloadInfo;

final class ProgressRunnable implements Runnable {
    private DownloadInfo task;
    private FileDownloadTransferModel model;
    private double percent;
    private long downloaded;
    private int speed;
    private HandlerDownloadListener owner;

    ProgressRunnable(HandlerDownloadListener handlerDownloadListener, DownloadInfo info, FileDownloadTransferModel model, double percent, long downloaded, int speed) {
        owner = handlerDownloadListener;
        task = info;
        this.model = model;
        this.percent = percent;
        this.downloaded = downloaded;
        this.speed = speed;
    }

    @Override
    public void run() {
        // Reads owner.listener at run time, so a dispatcher swapped in after posting receives the
        // update.
        owner.listener.postProgress(task, percent, downloaded, speed);
    }
}
