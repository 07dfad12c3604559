/*
 * Google Mobile Ads listener with one override; successful loads fall through to AdListener's
 * defaults.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener of the native ad loader. The adapter passed in is not kept; a failed load is only
 * logged.
 */
final class NativeAdLoadListener extends AdListener {

    NativeAdLoadListener(DownloadListAdapter adapter) {}

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Unlike the banner listener, this one adds the error code to the message.
        Log.e("DownloadListAdapter", "Native ad failed to load: " + errorCode);
    }
}
