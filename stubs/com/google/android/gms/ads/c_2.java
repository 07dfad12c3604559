package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.l;

/**
 * Stand-in for the ad service's native ad loader builder, under the name an obfuscated build gives
 * it: takes the app-install and content ad listeners and the ad listener, and a() builds the loader.
 */
public class c_2 {
    private final Context context;

    public c_2(Context context, String adUnitId) {
        this.context = context;
    }

    public c_2 a(com.google.android.gms.ads.formats.j listener) {
        return this;
    }

    public c_2 a(l listener) {
        return this;
    }

    public c_2 a(a_2 listener) {
        return this;
    }

    public j a() {
        return new j(context);
    }
}
