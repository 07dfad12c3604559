package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's content ad layout root: keeps the asset views it is handed (a
 * headline, b body, c call to action, d advertiser, e image, f logo) and gives them back.
 */
public class NativeContentAdView extends FrameLayout {
    private final View[] assets = new View[6];

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(View v) { assets[0] = v; }
    public void b(View v) { assets[1] = v; }
    public void c(View v) { assets[2] = v; }
    public void d(View v) { assets[3] = v; }
    public void e(View v) { assets[4] = v; }
    public void f(View v) { assets[5] = v; }
    public View a() { return assets[0]; }
    public View b() { return assets[1]; }
    public View c() { return assets[2]; }
    public View d() { return assets[3]; }
    public View e() { return assets[4]; }
    public View f() { return assets[5]; }

    /** The ad shown: nothing is served, so nothing to register. */
    public void a(NativeContentAd ad) {
    }
}
