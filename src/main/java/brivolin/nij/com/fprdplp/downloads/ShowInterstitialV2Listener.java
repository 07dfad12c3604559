/*
 * onAdLoaded calls show() on DownloadListAdapter.interstitial directly, so that static field must
 * be set before the load finishes.
 */
package brivolin.nij.com.fprdplp.downloads;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the adapter's static interstitial once loaded; onAdClosed() does nothing.
 */
final class ShowInterstitialV2Listener extends AdListener {

    @Override
    public void onAdLoaded() {
        DownloadListAdapter.interstitial.show();
    }

    @Override
    public void onAdClosed() {
    }
}
