package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad listener, under the name an obfuscated build gives it: a()
 * loaded, c() closed, a(int) failed. The stand-in serves no ads, so none of these is called.
 */
public abstract class a_2 {

    public void a() {
    }

    public void c() {
    }

    public void a(int errorCode) {
    }
}
