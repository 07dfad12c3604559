/*
 * Callbacks that ProgressDispatcher's notifiers call on the main thread, one method per posted
 * event type. A subclass must implement all eight methods.
 */
package downloader.asdlibs.progress.callback;

import downloader.asdlibs.database.TaskListenerBase;
import downloader.asdlibs.database.model.DownloadInfo;

/**
 * Extend this abstract class to get progress, status and error.
 */
public abstract class TaskListener extends TaskListenerBase {

    protected abstract void onPaused(final DownloadInfo task);

    protected abstract void onError(final DownloadInfo task, final Exception e);

    protected abstract void onCancelled(final DownloadInfo task);

    protected abstract void onCompleted(final DownloadInfo task);

    protected abstract void onResumed(final DownloadInfo task, final long sofar, final long total);

    /**
     * id is the task's getUrlHash() value, computed when the event is delivered.
     */
    protected abstract void onProgress(final DownloadInfo task, int id, double percent, long downloaded, int speed);

    /**
     * curBytes and totalBytes are the values given to postChunkStarted.
     */
    protected abstract void onChunkStarted(final DownloadInfo task, long curBytes, long totalBytes);

    protected abstract void onChunkProgress(final DownloadInfo task, long curBytes, long totalBytes);

}
