package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ad service's app-install ad: b() headline, d() body, e() icon, f() call to
 * action, g() star rating, h() store, i() price. None is ever served.
 */
public abstract class NativeAppInstallAd extends NativeAd {

    public abstract CharSequence b();

    public abstract CharSequence d();

    public abstract NativeAd.Image e();

    public abstract CharSequence f();

    public abstract Double g();

    public abstract CharSequence h();

    public abstract CharSequence i();
}
