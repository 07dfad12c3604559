package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ad service's content ad, under the name an obfuscated build gives it; the same
 * as NativeContentAd.
 */
public abstract class k extends NativeContentAd {
}
