package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad listener. The stand-in serves no ads, so none of these is
 * called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
