package brivolin.nij.com.fprdplp.downloads;

final class InterstitialAdListener extends com.google.android.gms.ads.a_2 {
	InterstitialAdListener(DownloadListAdapter downloadListAdapter) {
	}

	/**
	 * Calls the static DownloadListAdapter.interstitial, so it must already be set.
	 */
	@Override
	public void a() {
		DownloadListAdapter.interstitial.a();

	}

	@Override
	public void c() {
		
	}
}
