package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stand-in for the ad service's native ad loader; loadAd loads nothing, as no ads are served.
 */
public class AdLoader {

    public AdLoader(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Takes the app-install and content ad listeners and the ad listener; build() makes the loader.
     */
    public static class Builder {
        private final Context context;

        /**
         * Drops the ad unit id and listeners, which the real builder hands to the loader it
         * builds.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context);
        }
    }
}
