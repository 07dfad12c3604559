/*
 * Minimal string key-value store; the SharedPreferences-backed implementation returns the default
 * when a key is absent.
 */
package com.yarolegovich.mp.prefs;

public interface PrefsStore {

    void putValue(String key, String value);

    String getValue(String key, String defaultVal);
}
