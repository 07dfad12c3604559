package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's menu item compat helper, under the name an obfuscated build
 * gives it; gives the item's action view.
 */
public final class r {

    public static View a(MenuItem item) {
        return item.getActionView();
    }
}
