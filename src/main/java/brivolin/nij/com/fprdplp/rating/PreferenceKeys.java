/*
 * Holds string resource keys read once from a context; initialize must run before getInstance,
 * which otherwise returns null.
 */
package brivolin.nij.com.fprdplp.rating;

import android.content.Context;

import brivolin.nij.com.fprdplp.R;

public final class PreferenceKeys {
    private static PreferenceKeys instance;

    final public String locationKey;

    
    
    public static void initialize(Context context) {
        instance = new PreferenceKeys(context);
    }

    public static PreferenceKeys getInstance() {
        return instance;
    }

    /**
     * Of the keys looked up here, only pkey_location is kept, as locationKey; the other lookups
     * discard their results.
     */
    private PreferenceKeys(Context context) {
        context.getString(R.string.pkey_update_interval);
        context.getString(R.string.pkey_auto_location);
        locationKey = context.getString(R.string.pkey_location);
        context.getString(R.string.pkey_temperature);
        context.getString(R.string.pkey_date_format);
        context.getString(R.string.pkey_time_format);
    }
}
