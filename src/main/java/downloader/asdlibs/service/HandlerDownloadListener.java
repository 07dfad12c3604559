/*
 * Receives download events arriving over IPC and turns them into ProgressDispatcher calls for
 * local listeners. Resume, chunk, progress and error events look up the task in the shared
 * DownloadStore by the model's urlHash. Completed, paused and cancelled build a fresh DownloadInfo
 * from the model instead. Progress is deferred to the main thread through a Handler and
 * ProgressRunnable; every other event reaches the dispatcher on whichever thread delivered it.
 */
package downloader.asdlibs.service;

import android.os.Handler;
import android.os.Looper;

import downloader.asdlibs.database.DownloadStore;
import downloader.asdlibs.database.FileDownloadIPCCallbackStub;
import downloader.asdlibs.database.FileDownloadTransferModel;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.progress.callback.ProgressDispatcher;

public final class HandlerDownloadListener extends FileDownloadIPCCallbackStub {

    private final DownloadStore taskStore;
    /**
     * Bound to the main looper at construction, so progress updates run on the main thread
     * whatever binder thread they came from.
     */
    private Handler handler;
    /**
     * Public because ProgressRunnable reads it when it runs, not when it is posted.
     */
    public ProgressDispatcher listener;

    public HandlerDownloadListener(DownloadStore taskStore, ProgressDispatcher listener) {
        this.handler = new Handler(Looper.getMainLooper());
        this.taskStore = taskStore;
        this.listener = listener;

    }

    @Override
    public void onStarted(FileDownloadTransferModel model) {
    }

    @Override
    public void onResumedIpc(FileDownloadTransferModel model, long resumedBytes, long totalBytes) {
        DownloadInfo taskProgressInfo = taskStore.find(model.urlHash);
        listener.postResumed(taskProgressInfo, resumedBytes, totalBytes);
    }

    @Override
    public void onChunkProgress(FileDownloadTransferModel model, long chunkProgressBytes, long totalBytes) {
        DownloadInfo taskInfo = taskStore.find(model.urlHash);
        listener.postChunkProgress(taskInfo, chunkProgressBytes, totalBytes);
    }

    /**
     * Synchronized, so concurrent binder threads update the stored task and enqueue their
     * runnables one at a time; the store's DownloadInfo is changed before posting, so the runnable
     * sees the new state.
     */
    @Override
    public synchronized void onProgressIpc(FileDownloadTransferModel model, double percent, long downloaded, int speed) {
        DownloadInfo taskProgressInfo = taskStore.find(model.urlHash);
        taskProgressInfo.state = 2;
        handler.post(new ProgressRunnable(this, taskProgressInfo, model, percent, downloaded, speed));
    }

    @Override
    public void onChunkStarted(FileDownloadTransferModel model, long chunkProgressBytes, long totalBytes) {
        DownloadInfo taskInfo = taskStore.find(model.urlHash);
        listener.postChunkStarted(taskInfo, chunkProgressBytes, totalBytes);
    }

    @Override
    public void onCompleted(FileDownloadTransferModel model) {
        // Built from the model rather than looked up, so the dispatcher gets a new object and the
        // store's entry is not touched here; paused and cancelled below do the same.
        DownloadInfo taskInfo = new DownloadInfo(model);
        listener.postCompleted(taskInfo);
    }

    @Override
    public void onPaused(FileDownloadTransferModel model) {
        DownloadInfo taskInfo = new DownloadInfo(model);
        listener.postPaused(taskInfo);
    }

    @Override
    public void onCancelled(FileDownloadTransferModel model) {
        DownloadInfo taskInfo = new DownloadInfo(model);
        listener.postCancelled(taskInfo);
    }

    @Override
    public void onErrorIpc(FileDownloadTransferModel model, String detail) {
        // The error arrives only as text, e.g. an engine's e.toString(), so the dispatcher
        // receives a new Exception carrying that message, not the original type or stack.
        DownloadInfo taskInfo = taskStore.find(model.urlHash);
        listener.postError(taskInfo, new Exception(detail));
    }


}
