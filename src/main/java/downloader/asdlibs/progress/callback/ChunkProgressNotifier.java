/*
 * Runnable posted by ProgressDispatcher.postChunkProgress; it captures the task and the two byte
 * counts when posted and passes them to the listener's onChunkProgress on the main thread.
 */
package downloader.asdlibs.progress.callback;

import downloader.asdlibs.database.model.DownloadInfo;

final class ChunkProgressNotifier implements Runnable {

    private ProgressDispatcher dispatcher;
    private DownloadInfo task;
    private long sofar;
    private long total;

    ChunkProgressNotifier(ProgressDispatcher dispatcher, final DownloadInfo task, final long sofar,
                          final long total) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.sofar = sofar;
        this.total = total;
    }


    public final void run() {
        dispatcher.listener.onChunkProgress(task, sofar, total);
    }
}
