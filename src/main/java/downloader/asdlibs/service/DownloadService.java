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
    Context context;
    /**
     * Android's RemoteCallbackList drops callbacks whose process has died. Both engines iterate it
     * through beginBroadcast and finishBroadcast.
     */
    final RemoteCallbackList callbacks = new RemoteCallbackList();
    private boolean legacyMode = false;
    private TaskListener engine;
    private NotifierRegistry config;
    private final DownloadManager manager;

    @Override
    public void registerCallback(IFileDownloadIPCCallback iFileDownloadIPCCallback) {
        callbacks.register(iFileDownloadIPCCallback);
    }

    @Override
    public void unregisterCallback(IFileDownloadIPCCallback iFileDownloadIPCCallback) {
        callbacks.unregister(iFileDownloadIPCCallback);
    }

    @Override
    public FileDownloadTransferModel getModel(String s, String s1) {
        return null;
    }

    @Override
    public FileDownloadTransferModel getModel(int i) {
        return null;
    }



    @Override
    public boolean setLegacyMode(boolean legacyMode) {
        // false selects the silent engine and true the notifying one. The new engine is handed to
        // the manager before the flag is stored, and the flag is returned.
        if (!legacyMode) {
            createSilentEngine();
        } else {
            createNotifyingEngine();
        }
        manager.setConfig(engine);
        this.legacyMode = legacyMode;
        return this.legacyMode;
    }

    @Override
    public void startDownloads(String dirname, String folderName, int t) {
        DownloadManager manager = this.manager;
        // Both directories are resolved under external storage and created only when absent. The
        // mkdirs results are not checked.
        File dir = new File(Environment.getExternalStorageDirectory(), dirname);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File outFile = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        String s = dir.getPath().toString();
        String ss = outFile.getPath().toString();
        manager.startAll();
    }

    @Override
    public void addTask(String s, String s1, int i, int i1, FileDownloadHeader fileDownloadHeader) {

    }

    @Override
    public boolean stopTask(int i) {
         manager.stopTask(i);
        return false;
    }


    @Override
    public void startAll() {
        this.manager.startAll();
    }

    @Override
    public long getDownloadedSize(int i) {
        // -1 means the id is unknown. getTotalSize and getState use the same convention.
        DownloadInfo tpi = this.manager.taskManager.find(i);
        return tpi == null ? -1 : tpi.getDownloadedSize();
    }

    @Override
    public long getTotalSize(int i) {
        DownloadInfo tpi = this.manager.taskManager.find(i);
        return tpi == null ? -1 : tpi.size;
    }

    @Override
    public int getState(int i) {
        DownloadInfo tpi = this.manager.taskManager.find(i);
        return tpi == null ? -1 : tpi.state;
    }

    @Override
    public boolean isRunning() {

        return false;
    }

    @Override
    public void startTask(int i) {
        try {
            // An IOException is printed and swallowed, so the caller gets no failure signal.
            manager.startTask(i);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getStatus(int i) {
        return 12;
    }

    DownloadService(Context context1) {
        this.context = context1;
        this.config = new NotifierRegistry();
        // legacyMode is always false here from its initializer, so construction always installs
        // the silent engine.
        if (!this.legacyMode) {
            this.createSilentEngine();
        } else {
            this.createNotifyingEngine();
        }
        // The engine must already be set, because the manager receives it at construction.
        this.manager =new DownloadManager(context1, this.engine);
    }


    @Override
    public IBinder asBinder() {
        return this;
    }


    private void createNotifyingEngine() {
        // Unlike the silent engine, it also needs the context and the shared NotifierRegistry.
        this.engine = new NotifyingEngine(this,this.context, this.config);
    }

    private void createSilentEngine() {
        this.engine = new SilentEngine(this);
    }

}
