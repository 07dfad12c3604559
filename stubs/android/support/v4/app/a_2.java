package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity compat helper, under the name an obfuscated build
 * gives it; asks the activity for runtime permissions.
 */
public final class a_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
