/*
 * Shows the shared static interstitial as soon as an ad finishes loading, and closing the ad
 * triggers nothing here.
 */
package brivolin.nij.com.fprdplp.downloads;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
	InterstitialAdListener(DownloadListAdapter downloadListAdapter) {
	}

	@Override
	public void onAdLoaded() {
		DownloadListAdapter.interstitial.show();

	}

	@Override
	public void onAdClosed() {
		
	}
}
