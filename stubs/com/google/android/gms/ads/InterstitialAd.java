package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad: it never loads one, so its listener is never told
 * of one and show() has nothing to show.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Nothing is served. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Ignored, unlike the real ad, which calls it back.
     */
    public void setAdListener(AdListener listener) {
    }

    /** Shows the loaded ad: there is none. */
    public void show() {
    }
}
