package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad size, under its real name; the same as f, whose sizes it
 * inherits.
 */
public class AdSize extends f {
}
