package downloader.asdlibs.progress.callback;

import downloader.asdlibs.database.model.DownloadInfo;

/**
 * Runnable posted by ProgressDispatcher.postChunkStarted; it keeps the byte counts as they were
 * when posted and hands them to the listener's onChunkStarted on the main thread.
 */
final class ChunkStartedNotifier implements Runnable {

    private ProgressDispatcher dispatcher;
    private DownloadInfo task;
    private long curBytes;
    private long totalBytes;

    ChunkStartedNotifier(ProgressDispatcher dispatcher, final DownloadInfo task, final long curBytes,
                         final long totalBytes) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.curBytes = curBytes;
        this.totalBytes = totalBytes;
    }

    public final void run() {
        dispatcher.listener.onChunkStarted(task, curBytes, totalBytes);
    }
}
