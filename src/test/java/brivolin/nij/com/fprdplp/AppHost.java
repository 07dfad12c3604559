package brivolin.nij.com.fprdplp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import downloader.asdlibs.service.DownloadServiceHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for a run in Robolectric: bindService gets the binder that the app's own
 * DownloadServiceHost returns from onBind, then MainActivity is started and made visible. The
 * shared download list is dropped first, as a new process would start without it.
 */
public final class AppHost {
    private AppHost() {
    }

    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DownloadServiceHost.class);
        DownloadServiceHost host = Robolectric.buildService(DownloadServiceHost.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DownloadServiceHost.class), host.onBind(intent));
    }

    public static ActivityController<MainActivity> start() {
        bindDownloadService();
        shared.AdapterHolder.downloadAdapter = null;
        return Robolectric.buildActivity(MainActivity.class).setup().visible();
    }
}
