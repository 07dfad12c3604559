package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ad service's content ad listener, under the name an obfuscated build gives it:
 * a(k) gets a loaded ad.
 */
public interface l {

    void a(k ad);
}
