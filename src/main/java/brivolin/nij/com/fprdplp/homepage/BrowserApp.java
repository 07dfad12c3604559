/*
 * Stores the application context statically in onCreate for a static getter.
 */
package brivolin.nij.com.fprdplp.homepage;

import android.app.Application;
import android.content.Context;

/**
 * Providing application context from homepage.
 *
 */
public class BrowserApp extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
