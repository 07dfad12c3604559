package brivolin.nij.com.fprdplp.downloads;

final class BannerAdListener extends com.google.android.gms.ads.a_2 {
			/**
			 * Same as InterstitialAdListener: calls a() on the static interstitial.
			 */
			@Override
			public void a() {
				DownloadListAdapter.interstitial.a();
			}

			@Override
			public void c() {
			
			}
		}
