/*
 * Runs downloads in this process. startTask hands a stored task to a new DownloadThread along with
 * the current dispatcher, while stopTask and startAll call ChunkDownloadManager directly on the
 * caller's thread. The constructor's listener serves resumes from startAll; setListener replaces
 * the dispatcher used by later starts and stops.
 */
package downloader.asdlibs;

import android.content.Context;
import android.util.Log;

import downloader.asdlibs.chunk.ChunkDownloadManager;
import downloader.asdlibs.database.ChunkStore;
import downloader.asdlibs.database.DownloadDatabaseHelper;
import downloader.asdlibs.database.DownloadStore;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.mainWorker.DownloadThread;
import downloader.asdlibs.progress.callback.ProgressDispatcher;
import downloader.asdlibs.progress.callback.TaskListener;

import java.io.IOException;

/**
 * Wires the database, the task and chunk stores, the chunk manager and the dispatcher, then starts
 * or stops downloads by task id.
 */
public final class DownloadManager {

    public DownloadStore taskStore;
    private DownloadDatabaseHelper database;
    private ChunkStore chunkStore;
    private ChunkDownloadManager chunkManager;
    private ProgressDispatcher dispatcher;

    public DownloadManager(Context context, TaskListener listener) {
        // Both stores attach to this one helper, so they share a single database.
        database = new DownloadDatabaseHelper(context);
        taskStore = new DownloadStore();
        taskStore.attachDatabase(database);
        chunkStore = new ChunkStore();
        chunkStore.open(database);
        dispatcher = new ProgressDispatcher(listener);
        // Gets the same store objects, so rows the chunk manager updates are the ones this class
        // reads.
        chunkManager = new ChunkDownloadManager(taskStore, chunkStore);
        // startAll resumes through this dispatcher until a started task brings its own.
        chunkManager.listener = dispatcher;
    }

    public final void setListener(TaskListener listener) {
        // Threads already started keep the dispatcher they were given. Only later startTask calls
        // and stopTask use this one.
        dispatcher = new ProgressDispatcher(listener);
    }

    public final void startTask(int taskId) throws IOException {
        Log.d("--------", "task state");

        // Read on the caller's thread, before the worker thread starts.
        DownloadInfo task = taskStore.getTask(taskId);
        Log.d("--------", "task state 1");

        // Each call starts a new thread, so calling twice for one id runs two threads on the same
        // task.
        Thread downloadAsync = new DownloadThread(taskStore, chunkStore,
                chunkManager, dispatcher, task);
        Log.d("--------", "define async download");

        downloadAsync.start();
        Log.d("--------", "define async download started");

    }

    public final void stopTask(int taskId) {
        // The pause posts through the current dispatcher, which may differ from the one the task's
        // threads were started with.
        chunkManager.pauseTaskFor(taskId, dispatcher);
    }

    public final void startAll() {
        // Resumes every task stored with state 2, addressing each by its URL hash.
        for (DownloadInfo downloadInfo : taskStore.getTasksByState(2)) {
            // resumeTask skips a task while any of its chunk threads is registered, so calling
            // startAll twice does not start a second set of threads.
            chunkManager.resumeTask(downloadInfo.urlHash);
        }
    }
}
