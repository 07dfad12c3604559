/*
 * Adapts a SharedPreferences object to the PrefsStore interface.
 */
package com.yarolegovich.mp.prefs;

import android.content.SharedPreferences;

public final class SharedPrefsStore implements PrefsStore {

    private SharedPreferences prefs;

    public SharedPrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void putValue(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background
        // without reporting failure.
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public String getValue(String key, String defaultValue) {
        // Returns the default when the key is missing; a non-String value stored under the key
        // makes getString throw ClassCastException.
        return prefs.getString(key, defaultValue);
    }
}
