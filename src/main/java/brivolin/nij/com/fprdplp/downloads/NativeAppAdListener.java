/*
 * Places each loaded app-install ad into the adapter's item list, sharing offset with
 * NativeAdListener so both kinds of ad are spaced the same way.
 */
package brivolin.nij.com.fprdplp.downloads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

final class NativeAppAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    private DownloadListAdapter adapter;

    NativeAppAdListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        try{
            // With offset 3 the ad lands at index 3 and offset becomes 8, which leaves four items
            // before the next ad slot.
            adapter.items.add(adapter.offset, appInstallAd);
        } catch (Exception e){
            adapter.items.add(appInstallAd);
        }

        // Increment the lowest index the next ad can be inserted at.
        adapter.offset += 5;
        adapter.notifyDataSetChanged();
    }
}
