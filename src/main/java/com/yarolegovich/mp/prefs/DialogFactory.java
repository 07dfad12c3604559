/*
 * Creates the android.support.v4.a.c_2 instance used as the preferences dialog.
 */
package com.yarolegovich.mp.prefs;

import android.content.Context;

public interface DialogFactory {
    android.support.v4.a.c_2 createDialog(Context context);
}
