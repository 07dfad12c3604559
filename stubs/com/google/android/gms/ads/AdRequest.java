package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request, under its real name; the same as d.
 */
public class AdRequest extends d {

    /** The same as e; builds an AdRequest. */
    public static class Builder extends e {

        @Override
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
