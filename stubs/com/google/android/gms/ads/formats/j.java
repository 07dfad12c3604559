package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ad service's app-install ad listener, under the name an obfuscated build gives
 * it: a(i) gets a loaded ad.
 */
public interface j {

    void a(i ad);
}
