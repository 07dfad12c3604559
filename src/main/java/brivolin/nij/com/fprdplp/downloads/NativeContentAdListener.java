package brivolin.nij.com.fprdplp.downloads;

import android.util.Log;

/**
 * Ad listener of the native ad loader. The adapter passed in is not kept; a failed load is only
 * logged.
 */
final class NativeContentAdListener extends com.google.android.gms.ads.a_2 {

    NativeContentAdListener(DownloadListAdapter adapter) {}

    @Override
    public void a(int errorCode) {
        Log.e("DownloadListAdapter", "Native ad failed to load: " + errorCode);
    }
}
