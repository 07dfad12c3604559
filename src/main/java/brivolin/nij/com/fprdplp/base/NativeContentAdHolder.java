/*
 * Wraps an inflated content-ad layout and registers its headline, image, body, call to action,
 * logo and advertiser views with the NativeContentAdView by layout id. The view passed in must be
 * a NativeContentAdView, or the cast throws ClassCastException.
 */
package brivolin.nij.com.fprdplp.base;

import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAdView;

import brivolin.nij.com.fprdplp.R;

public final class NativeContentAdHolder
{

    public NativeContentAdHolder(View view)
    {
        NativeContentAdView nativecontentadview = (NativeContentAdView)view;

        nativecontentadview.setHeadlineView(nativecontentadview.findViewById(R.id.contentad_headline));
        nativecontentadview.setImageView(nativecontentadview.findViewById(R.id.contentad_image));
        nativecontentadview.setBodyView(nativecontentadview.findViewById(R.id.contentad_body));
        nativecontentadview.setCallToActionView(nativecontentadview.findViewById(R.id.contentad_call_to_action));
        nativecontentadview.setLogoView(nativecontentadview.findViewById(R.id.contentad_logo));
        nativecontentadview.setAdvertiserView(nativecontentadview.findViewById(R.id.contentad_advertiser));

        nativeContentAdView = nativecontentadview;
    }

    /**
     * Set once in the constructor; code that fills in ad content uses this view.
     */
    public NativeContentAdView nativeContentAdView;
}
