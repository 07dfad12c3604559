/*
 * Inserts each loaded content ad into the download list at the adapter's offset, then redraws the
 * list.
 */
package brivolin.nij.com.fprdplp.downloads;

import com.google.android.gms.ads.formats.NativeContentAd;

final class NativeAdListener implements NativeContentAd.OnContentAdLoadedListener {
    private DownloadListAdapter adapter;

    NativeAdListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeAd) {
        try{
            // If the indexed insert throws, for instance because offset lies past the end of the
            // list, the ad is appended instead.
            adapter.items.add(adapter.offset, nativeAd);
        } catch (Exception e){
            adapter.items.add(nativeAd);
        }

        // Increment the lowest index the next ad can be inserted at.

        adapter.offset += 5;
        adapter.notifyDataSetChanged();
    }
}
