/*
 * Checks which SharedPreferences file each store writes to. PrefsProvider.getPreferences writes to
 * the default preferences and returns the given default for missing keys. SharedPrefsStoreFactory
 * writes only to the file named in its constructor. getDialog returns a PrefsDialog.
 */
package com.yarolegovich.mp.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public final class PrefsProviderTest {
    @Test
    public void storesReadDefaultOrNamedPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsProvider.getPreferences(context).putValue("location", "/sdcard/x");
        // The value written through the provider is read back straight from the default
        // preferences file.
        assertEquals("/sdcard/x", PreferenceManager.getDefaultSharedPreferences(context).getString("location", null));
        assertEquals("/sdcard/x", PrefsProvider.getPreferences(context).getValue("location", "none"));
        assertEquals("none", PrefsProvider.getPreferences(context).getValue("missing", "none"));

        new SharedPrefsStoreFactory("named").createStore(context).putValue("key", "value");
        assertEquals("value", context.getSharedPreferences("named", Context.MODE_PRIVATE).getString("key", null));
        // The named store's key stays out of the default file.
        assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString("key", null));

        assertTrue(PrefsProvider.getDialog(context) instanceof PrefsDialog);
    }
}
