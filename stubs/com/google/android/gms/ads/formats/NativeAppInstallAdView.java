package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's app-install ad layout root: keeps the asset views it is handed and
 * gives them back; the media view has nothing to play.
 */
public class NativeAppInstallAdView extends FrameLayout {
    private final View[] assets = new View[7];

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the view, unlike the real layout, which keeps it to play the ad's video or image.
     */
    public void setMediaView(MediaView v) { }

    public void setHeadlineView(View v) { assets[0] = v; }
    public void setCallToActionView(View v) { assets[1] = v; }
    public void setIconView(View v) { assets[2] = v; }
    public void setBodyView(View v) { assets[3] = v; }
    public void setStoreView(View v) { assets[4] = v; }
    public void setPriceView(View v) { assets[5] = v; }
    public void setStarRatingView(View v) { assets[6] = v; }

    public View getHeadlineView() { return assets[0]; }
    public View getCallToActionView() { return assets[1]; }
    public View getIconView() { return assets[2]; }
    public View getBodyView() { return assets[3]; }
    public View getStoreView() { return assets[4]; }
    public View getPriceView() { return assets[5]; }
    public View getStarRatingView() { return assets[6]; }

    /** The ad shown: nothing is served, so nothing to register. */
    public void setNativeAd(NativeAppInstallAd ad) {
    }
}
