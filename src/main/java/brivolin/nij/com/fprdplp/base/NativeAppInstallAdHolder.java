package brivolin.nij.com.fprdplp.base;

import android.view.View;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import brivolin.nij.com.fprdplp.R;

/**
 * Hands each child view of an app-install ad layout to the ad view, once, when the holder is
 * created.
 */
public final class NativeAppInstallAdHolder
{

    public NativeAppInstallAdHolder(View view)
    {
        // The view must itself be a NativeAppInstallAdView, or the cast throws ClassCastException.
        // Every appinstall_ id used below must exist in its layout.
        NativeAppInstallAdView nativeappinstalladview = (NativeAppInstallAdView)view;

        nativeappinstalladview.a((MediaView)nativeappinstalladview.findViewById(R.id.appinstall_media));
        nativeappinstalladview.a((View)nativeappinstalladview.findViewById(R.id.appinstall_headline));
        nativeappinstalladview.d(nativeappinstalladview.findViewById(R.id.appinstall_body));
        nativeappinstalladview.b(nativeappinstalladview.findViewById(R.id.appinstall_call_to_action));
        nativeappinstalladview.c(nativeappinstalladview.findViewById(R.id.appinstall_app_icon));
        nativeappinstalladview.f(nativeappinstalladview.findViewById(R.id.appinstall_price));
        nativeappinstalladview.g(nativeappinstalladview.findViewById(R.id.appinstall_stars));
        nativeappinstalladview.e(nativeappinstalladview.findViewById(R.id.appinstall_store));

        nativeAppInstallAdView = nativeappinstalladview;
    }

    public NativeAppInstallAdView nativeAppInstallAdView;
}
