/*
 * Banner listener for Google Mobile Ads. onAdLoaded only defers to AdListener, and
 * onAdFailedToLoad does not read errorCode.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * The adapter passed in is not kept; a load failure with any error code is only logged.
 */
final class BannerAdLoadListener extends AdListener {

    BannerAdLoadListener(DownloadListAdapter adapter) {}

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Logged at error level under the MainActivity tag.
        Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                + " load the next banner ad in the items list.");
    }
}
