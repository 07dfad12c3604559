package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request, under the name an obfuscated build gives it; carries
 * nothing, as no ads are served.
 */
public class d {
}
