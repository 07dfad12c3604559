/*
 * Chooses which SharedPreferences file backs a store: a named private file when a name was given,
 * otherwise the app's default preferences from the support PreferenceManager.
 */
package com.yarolegovich.mp.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsStoreFactory implements PrefsStoreFactory {

    private String prefsName = null;

    public SharedPrefsStoreFactory(String prefsName) {
        this.prefsName = prefsName;
    }

    @Override
    public PrefsStore createStore(Context context) {
        // MODE_PRIVATE makes the named file readable only by this app; a null name selects the
        // default file, which is what PrefsProvider passes.
        SharedPreferences prefs = prefsName != null
                ? context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                : android.support.v7.preference.PreferenceManager.getDefaultSharedPreferences(context);
        return new SharedPrefsStore(prefs);
    }
}
