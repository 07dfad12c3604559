/*
 * A c_2 implementation whose constructor accepts a context and keeps nothing from it.
 */
package com.yarolegovich.mp.prefs;

import android.content.Context;

public final class PrefsDialog implements android.support.v4.a.c_2 {

    public PrefsDialog(Context context) {
    }

}
