package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad: it never loads one, so its listener is never told
 * of one and a() has nothing to show.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
    }

    /** Load request: nothing is served. */
    public void a(d request) {
    }

    public void a(a_2 listener) {
    }

    /** Shows the loaded ad: there is none. */
    public void a() {
    }
}
