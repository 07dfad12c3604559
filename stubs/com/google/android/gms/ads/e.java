package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request builder, under the name an obfuscated build gives it;
 * a() builds the request.
 */
public class e {

    public d a() {
        return new d();
    }
}
