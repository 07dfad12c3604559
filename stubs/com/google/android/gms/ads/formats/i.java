package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ad service's app-install ad, under the name an obfuscated build gives it; the
 * same as NativeAppInstallAd.
 */
public abstract class i extends NativeAppInstallAd {
}
