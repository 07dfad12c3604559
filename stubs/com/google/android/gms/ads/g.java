package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's banner view, under the name an obfuscated build gives it: an
 * empty view that never loads an ad, so its listener is never told of one.
 */
public class g extends View {

    public g(Context context) {
        super(context);
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(f size) {
    }

    public void a(a_2 listener) {
    }

    /** Load request: nothing is served. */
    public void a(d request) {
    }
}
