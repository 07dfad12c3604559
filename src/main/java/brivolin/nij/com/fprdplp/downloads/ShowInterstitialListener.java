/*
 * Ad listener that shows DownloadListAdapter's static interstitial as soon as an ad finishes
 * loading, and does nothing when the ad is closed.
 */
package brivolin.nij.com.fprdplp.downloads;

import com.google.android.gms.ads.AdListener;

final class ShowInterstitialListener extends AdListener {
			/**
			 * Same as InterstitialAdListener: calls show() on the static interstitial.
			 */
			@Override
			public void onAdLoaded() {
				DownloadListAdapter.interstitial.show();
			}

			@Override
			public void onAdClosed() {
			
			}
		}
