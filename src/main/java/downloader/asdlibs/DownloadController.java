/*
 * Client of the download service. createTask saves a task; start and startTask send its url hash
 * to the bound IDownloadService; stopTask and removeTask stop it there. init must be called once
 * to bind. Until service is set and startPending runs, start requests wait in pending, while
 * stopTask and setLegacyMode are skipped. store and chunkStore share one DownloadDatabaseHelper,
 * so removeTask can clear both task and chunk rows.
 */
package downloader.asdlibs;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.RemoteException;

import downloader.asdlibs.database.ChunkStore;
import downloader.asdlibs.database.DownloadDatabaseHelper;
import downloader.asdlibs.database.DownloadStore;
import downloader.asdlibs.database.IDownloadService;
import downloader.asdlibs.database.IFileDownloadIPCCallback;
import downloader.asdlibs.database.model.Chunk;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.progress.callback.ProgressDispatcher;
import downloader.asdlibs.progress.callback.TaskListener;
import downloader.asdlibs.service.DownloadServiceHost;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * App side of the downloads: keeps the tasks in its own store, binds DownloadServiceHost and
 * starts or stops tasks (by url hash) through the bound service. The service's events come back
 * through callback and go to dispatcher's listener: the one its owner sets, or that of the last
 * created task. Starts asked for before the service is bound are sent once it is.
 */
public final class DownloadController {

    /** Null until DownloadServiceConnection is told the service is bound. */
    public IDownloadService service;
    /**
     * Holds this controller, so the events it receives reach whichever dispatcher is current when
     * they arrive.
     */
    public final IFileDownloadIPCCallback callback = new TransferProgressListener(this);
    /** One store under both names. */
    public final DownloadStore store = new DownloadStore();
    public final DownloadStore database = store;
    /**
     * Has a null listener until the first createTask, or until an owner assigns a dispatcher.
     */
    public ProgressDispatcher dispatcher = new ProgressDispatcher(null);
    private final ChunkStore chunkStore = new ChunkStore();
    private final Context context;
    /**
     * Url hashes asked to start while unbound, in request order; startPending sends and then
     * empties it.
     */
    private final List<Integer> pending = new ArrayList<>();
    private String dir;
    private String folder;
    private int chunks;

    public DownloadController(Context context) {
        this.context = context;
        // One helper serves both stores, so task rows and chunk rows share one database.
        DownloadDatabaseHelper helper = new DownloadDatabaseHelper(context);
        store.attachDatabase(helper);
        chunkStore.open(helper);
    }

    /**
     * dir holds the chunk files and folder the finished ones, both under external storage; chunks
     * is the most parts a task is split into. Binds the service.
     */
    public final void init(String dir, String folder, int chunks) {
        this.dir = dir;
        this.folder = folder;
        this.chunks = chunks;
        // BIND_AUTO_CREATE creates the service if it is not running; binding is asynchronous, so
        // service is still null when init returns.
        context.bindService(new Intent(context, DownloadServiceHost.class),
                new DownloadServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    /**
     * Run once the service is bound: it makes the folders and resumes the tasks stored as
     * running, then the starts asked for meanwhile are sent.
     */
    final void startPending() throws RemoteException {
        // If this or any startTask below throws RemoteException, clear is never reached and every
        // queued id stays in pending, including ids already sent.
        service.startDownloads(dir, folder, chunks);
        for (int id : pending) {
            service.startTask(id);
        }
        pending.clear();
    }

    /**
     * Stores a new task (state -1) for url, saved as name; its events go to listener.
     */
    public final DownloadInfo createTask(String name, String url, boolean priority, boolean notify,
                                         String extension, TaskListener listener) {
        dispatcher = new ProgressDispatcher(listener);
        File root = Environment.getExternalStorageDirectory();
        // Id 0 and state -1; chunks is whatever init last set, or 0 if init has not run yet.
        DownloadInfo task = new DownloadInfo(0, name, url, -1, chunks, new File(root, dir).getPath(),
                new File(root, folder).getPath(), priority, extension, dispatcher);
        task.notify = notify;
        // The task is only stored here; start or startTask must be called to download it.
        store.save(task);
        return task;
    }

    public final void start(DownloadInfo task) throws IOException {
        start(task.getUrlHash());
    }

    private void start(int id) throws IOException {
        // Queued instead of sent while unbound; duplicates are not filtered, so starting one id
        // twice while unbound sends it twice later.
        if (service == null) {
            pending.add(id);
            return;
        }
        try {
            service.startTask(id);
        } catch (RemoteException e) {
            // Wrapped, so callers handle only IOException.
            throw new IOException(e);
        }
    }

    /**
     * Starts (or resumes) a stored task; a non-zero mode turns the service's legacy mode, with
     * progress notifications, on and 0 turns it off. Returns the stored task.
     */
    public final DownloadInfo startTask(int id, int mode) throws IOException {
        try {
            // While unbound the mode is dropped, not queued; only the start is kept for later.
            if (service != null) {
                service.setLegacyMode(mode != 0);
            }
        } catch (RemoteException e) {
            throw new IOException(e);
        }
        start(id);
        // Returns null when no task is stored under id.
        return store.get(id);
    }

    /** Pauses the task: its chunk threads stop and it is stored as paused. */
    public final void stopTask(int id) {
        try {
            if (service != null) {
                // While unbound, nothing is sent or queued, and a RemoteException is only printed,
                // so the caller gets no sign that a stop failed.
                service.stopTask(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the task and removes its row; with clean, also its chunk rows and chunk files. The
     * finished file stays.
     */
    public final void removeTask(int id, boolean clean) {
        stopTask(id);
        // Read before the delete below, because saveAddress is needed to find the chunk files.
        DownloadInfo task = store.get(id);
        if (clean && task != null) {
            // Chunk rows are found by the task id; each chunk file is named by its chunk id inside
            // saveAddress.
            for (Chunk chunk : chunkStore.loadChunks(id)) {
                chunkStore.deleteChunk(chunk.id);
                storage.DownloadFiles.deleteChunkFile(task.saveAddress, String.valueOf(chunk.id));
            }
        }
        // Runs whether or not the task was found or cleaned.
        store.delete(id);
    }

    public final void remove(int id, boolean clean) {
        // Same as removeTask, with the same arguments.
        removeTask(id, clean);
    }
}
