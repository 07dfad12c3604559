package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's content ad layout root: keeps the asset views it is handed and
 * gives them back.
 */
public class NativeContentAdView extends FrameLayout {
    private final View[] assets = new View[6];

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) { assets[0] = v; }
    public void setBodyView(View v) { assets[1] = v; }
    public void setCallToActionView(View v) { assets[2] = v; }
    public void setAdvertiserView(View v) { assets[3] = v; }
    public void setImageView(View v) { assets[4] = v; }
    public void setLogoView(View v) { assets[5] = v; }

    public View getHeadlineView() { return assets[0]; }
    public View getBodyView() { return assets[1]; }
    public View getCallToActionView() { return assets[2]; }
    public View getAdvertiserView() { return assets[3]; }
    public View getImageView() { return assets[4]; }
    public View getLogoView() { return assets[5]; }

    /** The ad shown: nothing is served, so nothing to register. */
    public void setNativeAd(NativeContentAd ad) {
    }
}
