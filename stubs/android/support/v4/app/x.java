package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's fragment manager, under the name an obfuscated build gives
 * it; wraps the activity's android.app.FragmentManager.
 */
public class x {
    final FragmentManager manager;

    public x(FragmentManager manager) {
        this.manager = manager;
    }
}
