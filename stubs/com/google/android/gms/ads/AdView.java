package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's banner view, under its real name; the same as g.
 */
public class AdView extends g {

    public AdView(Context context) {
        super(context);
    }
}
