/*
 * Default DialogFactory that returns a new PrefsDialog for the given context on each call.
 */
package com.yarolegovich.mp.prefs;

import android.content.Context;

class DefaultDialogFactory implements DialogFactory {
    @Override
    public android.support.v4.a.c_2 createDialog(Context context) {
        return new PrefsDialog(context);
    }
}
