package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad size, under the name an obfuscated build gives it; e and g are
 * the two sizes the callers pick from.
 */
public class f {
    public static final f e = new f();
    public static final f g = new f();
}
