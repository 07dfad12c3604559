package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad size: the two sizes the callers pick from.
 */
public class AdSize {
    /**
     * Unlike the real sizes, these carry no width or height.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
