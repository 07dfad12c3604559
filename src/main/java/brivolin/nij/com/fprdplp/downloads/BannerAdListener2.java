package brivolin.nij.com.fprdplp.downloads;

import android.util.Log;

/**
 * The adapter passed in is not kept; a load failure with any error code is only logged.
 */
final class BannerAdListener2 extends com.google.android.gms.ads.a_2 {

    BannerAdListener2(DownloadListAdapter adapter) {}

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(int errorCode) {
        Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                + " load the next banner ad in the items list.");
    }
}
