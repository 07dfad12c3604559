/*
 * Wraps an inflated app-install ad layout and registers its child views with the
 * NativeAppInstallAdView by layout id. Each registration tells the ads SDK which view shows which
 * part of the ad and where to take clicks. The view passed in must be a NativeAppInstallAdView, or
 * the cast throws ClassCastException.
 */
package brivolin.nij.com.fprdplp.base;

import android.view.View;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import brivolin.nij.com.fprdplp.R;

public final class NativeAppInstallAdHolder
{

    public NativeAppInstallAdHolder(View view)
    {
        NativeAppInstallAdView nativeappinstalladview = (NativeAppInstallAdView)view;

        // The appinstall_media view must be a MediaView in the layout, or this cast fails.
        nativeappinstalladview.setMediaView((MediaView)nativeappinstalladview.findViewById(R.id.appinstall_media));
        nativeappinstalladview.setHeadlineView(nativeappinstalladview.findViewById(R.id.appinstall_headline));
        nativeappinstalladview.setBodyView(nativeappinstalladview.findViewById(R.id.appinstall_body));
        nativeappinstalladview.setCallToActionView(nativeappinstalladview.findViewById(R.id.appinstall_call_to_action));
        nativeappinstalladview.setIconView(nativeappinstalladview.findViewById(R.id.appinstall_app_icon));
        nativeappinstalladview.setPriceView(nativeappinstalladview.findViewById(R.id.appinstall_price));
        nativeappinstalladview.setStarRatingView(nativeappinstalladview.findViewById(R.id.appinstall_stars));
        nativeappinstalladview.setStoreView(nativeappinstalladview.findViewById(R.id.appinstall_store));

        nativeAppInstallAdView = nativeappinstalladview;
    }

    /**
     * Set once in the constructor; code that fills in ad content uses this view.
     */
    public NativeAppInstallAdView nativeAppInstallAdView;
}
