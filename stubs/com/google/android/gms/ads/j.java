package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's native ad loader, under the name an obfuscated build gives it;
 * a(d) loads nothing, as no ads are served.
 */
public class j {

    public j(Context context) {
    }

    public void a(d request) {
    }
}
