/*
 * Holds one static instance with a dialog factory and a store factory, and exposes both through
 * static methods; nothing in this class replaces either factory.
 */
package com.yarolegovich.mp.prefs;

import android.content.Context;

public final class PrefsProvider {

    private static final PrefsProvider INSTANCE = new PrefsProvider();

    private DialogFactory dialogFactory = new DefaultDialogFactory();
    /**
     * A null name makes the factory use the default shared preferences file.
     */
    private PrefsStoreFactory prefsFactory = new SharedPrefsStoreFactory(null);

    private PrefsProvider() {
    }

    public static android.support.v4.a.c_2 getDialog(Context context) {
        return INSTANCE.dialogFactory.createDialog(context);
    }

    /**
     * Each call builds a new PrefsStore wrapper around the chosen SharedPreferences.
     */
    public static PrefsStore getPreferences(Context context) {
        return INSTANCE.prefsFactory.createStore(context);
    }
}
