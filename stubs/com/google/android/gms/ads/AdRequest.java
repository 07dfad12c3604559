package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request; carries nothing, as no ads are served.
 */
public class AdRequest {

    /** Builds an AdRequest. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
