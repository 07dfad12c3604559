/*
 * Static test helpers. start binds the service before building the activity, so the binding is
 * registered before the activity's lifecycle runs in setup.
 */
package brivolin.nij.com.fprdplp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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
        // create runs onCreate, which builds the binder that onBind then returns.
        DownloadServiceHost host = Robolectric.buildService(DownloadServiceHost.class, intent).create().get();
        // Registers the binder for this intent, so a bindService call with it connects to that
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DownloadServiceHost.class), host.onBind(intent));
    }

    public static ActivityController<MainActivity> start() {
        bindDownloadService();
        shared.AdapterHolder.downloadAdapter = null;
        // setup drives the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().visible();
    }

    /** The first view of the given type in the tree under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // Descends only into view groups, visiting children in index order; the first match ends
        // the search, and a plain view of another type yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
