/*
 * Builds a PrefsStore for a given context; PrefsProvider holds one of these.
 */
package com.yarolegovich.mp.prefs;

import android.content.Context;

public interface PrefsStoreFactory {
    PrefsStore createStore(Context context);
}
