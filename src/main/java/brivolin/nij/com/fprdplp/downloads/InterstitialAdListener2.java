package brivolin.nij.com.fprdplp.downloads;

/**
 * Forwards a() to the adapter's static interstitial field; c() does nothing.
 */
final class InterstitialAdListener2 extends com.google.android.gms.ads.a_2 {

    @Override
    public void a() {
        DownloadListAdapter.interstitial.a();
    }

    @Override
    public void c() {
    }
}
