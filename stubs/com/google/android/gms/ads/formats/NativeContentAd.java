package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Stand-in for the ad service's content ad: b() headline, c() images, d() body, e() logo, f() call
 * to action, g() advertiser. None is ever served.
 */
public abstract class NativeContentAd extends NativeAd {

    public abstract CharSequence b();

    public abstract List<NativeAd.Image> c();

    public abstract CharSequence d();

    public abstract NativeAd.Image e();

    public abstract CharSequence f();

    public abstract CharSequence g();
}
