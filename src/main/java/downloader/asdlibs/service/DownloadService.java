/*
 * Serves download control over a binder: remote callers register IPC callbacks, start or stop
 * tasks, and query sizes and states held in the manager's task store. One TaskListener engine
 * receives the manager's events and relays them to the registered callbacks through the shared
 * callbacks list. The constructor builds the first engine, and setLegacyMode swaps it.
 */
package downloader.asdlibs.service;

import android.content.Context;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import downloader.asdlibs.DownloadManager;
import downloader.asdlibs.database.DownloadServiceStub;
import downloader.asdlibs.database.FileDownloadHeader;
import downloader.asdlibs.database.FileDownloadTransferModel;
import downloader.asdlibs.database.IFileDownloadIPCCallback;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.notify.NotifierRegistry;
import downloader.asdlibs.progress.callback.TaskListener;

import java.io.File;
import java.io.IOException;

/**
 * Binder-side service that owns the registered IPC callbacks and one DownloadManager. The
 * manager's event listener is either a SilentEngine or a NotifyingEngine, and both broadcast to
 * these callbacks.
 */
public final class DownloadService extends DownloadServiceStub implements BinderProvider {
    /**
     * Package-private so NotifyingEngine can build notifiers with it; assigned in the constructor
     * before any engine is created.
     */
    Context context;
    /**
     * Shared with both engines, which broadcast each download event to its entries;
     * registerCallback and unregisterCallback are the only methods here that change it.
     */
    final RemoteCallbackList callbacks = new RemoteCallbackList();
    /**
     * Starts false, so the constructor always takes the silent branch; only setLegacyMode changes
     * it afterwards.
     */
    private boolean legacyMode = false;
    /**
     * The listener currently given to the manager; a mode change replaces it with a new object
     * rather than altering the old one.
     */
    private TaskListener engine;
    /**
     * Created once, so every NotifyingEngine built later by setLegacyMode(true) shares this same
     * registry instance.
     */
    private NotifierRegistry registry;
    private final DownloadManager manager;

    @Override
    public void registerCallback(IFileDownloadIPCCallback callback) {
        callbacks.register(callback);
    }

    @Override
    public void unregisterCallback(IFileDownloadIPCCallback callback) {
        callbacks.unregister(callback);
    }

    @Override
    public FileDownloadTransferModel getModel(String url, String path) {
        return null;
    }

    @Override
    public FileDownloadTransferModel getModel(int id) {
        return null;
    }



    /**
     * Builds a new engine for the requested mode and installs it on the manager before recording
     * the flag; each call creates a fresh engine even if the mode is unchanged. The return value
     * always equals the argument, e.g. setLegacyMode(true) returns true once a NotifyingEngine is
     * in place.
     */
    @Override
    public boolean setLegacyMode(boolean legacyMode) {
        if (!legacyMode) {
            createSilentEngine();
        } else {
            createNotifyingEngine();
        }
        manager.setListener(engine);
        this.legacyMode = legacyMode;
        return this.legacyMode;
    }

    @Override
    public void startDownloads(String dirname, String folderName, int chunks) {
        // Both names are resolved against the external storage root, so they are relative paths;
        // missing directories are created with their parents before the manager starts.
        File dir = new File(Environment.getExternalStorageDirectory(), dirname);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File outFile = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        manager.startAll();
    }

    @Override
    public void addTask(String url, String path, int chunks, int priority, FileDownloadHeader header) {

    }

    @Override
    public boolean stopTask(int id) {
         manager.stopTask(id);
        return false;
    }


    @Override
    public void startAll() {
        this.manager.startAll();
    }

    @Override
    public long getDownloadedSize(int id) {
        DownloadInfo task = this.manager.taskStore.find(id);
        // Same rule for this and the two lookups below: an id absent from the manager's task store
        // yields -1 instead of an exception.
        return task == null ? -1 : task.getDownloadedSize();
    }

    @Override
    public long getTotalSize(int id) {
        DownloadInfo task = this.manager.taskStore.find(id);
        return task == null ? -1 : task.size;
    }

    @Override
    public int getState(int id) {
        DownloadInfo task = this.manager.taskStore.find(id);
        return task == null ? -1 : task.state;
    }

    @Override
    public boolean isRunning() {

        return false;
    }

    /**
     * An IOException from the manager is printed and not rethrown, so the remote caller returns
     * normally whether or not the task started.
     */
    @Override
    public void startTask(int id) {
        try {
            manager.startTask(id);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getStatus(int id) {
        return 12;
    }

    /**
     * Order matters: context and registry are set first because a NotifyingEngine reads both, and
     * the engine must exist before the DownloadManager is built with it as its listener.
     */
    DownloadService(Context context) {
        this.context = context;
        this.registry = new NotifierRegistry();
        if (!this.legacyMode) {
            this.createSilentEngine();
        } else {
            this.createNotifyingEngine();
        }
        this.manager =new DownloadManager(context, this.engine);
    }


    /**
     * The service is its own stub, so the binder handed out is this object.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }


    private void createNotifyingEngine() {
        this.engine = new NotifyingEngine(this,this.context, this.registry);
    }

    private void createSilentEngine() {
        this.engine = new SilentEngine(this);
    }

}
