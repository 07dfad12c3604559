/*
 * Builds the DownloadService binder once in onCreate, after preparing cookie syncing, and returns
 * that object from onBind; the framework runs onCreate before any onBind.
 */
package downloader.asdlibs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.CookieSyncManager;

/**
 * The Android service that hosts the download binder: every bind gets the one DownloadService
 * made when the service is created.
 */
public final class DownloadServiceHost extends Service {

    /**
     * Null until onCreate runs.
     */
    private DownloadService binder;

    @Override
    public void onCreate() {
        super.onCreate();
        // The engine syncs cookies for each request, which needs the sync manager made first.
        CookieSyncManager.createInstance(this);
        binder = new DownloadService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
