package brivolin.nij.com.fprdplp.downloads;

final class NativeAppAdListener implements com.google.android.gms.ads.formats.j {
    private DownloadListAdapter adapter;

    NativeAppAdListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(com.google.android.gms.ads.formats.i appInstallAd) {
        try{
            // An offset past the end of items throws, so the ad is appended instead.
            adapter.items.add(adapter.offset, appInstallAd);
        } catch (Exception e){
            adapter.items.add(appInstallAd);
        }

        // Increment the lowest index the next ad can be inserted at.
        adapter.offset += 5;
        adapter.notifyDataSetChanged();
    }
}
