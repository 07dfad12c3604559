package com.animator.animation.compat;

import android.view.View;

/**
 * Stand-in for an old view-property compat library. Every supported API level has the View
 * property setters, so useCompat stays false and animate(View) gives the view itself, whose
 * setters do the work.
 */
public final class ViewPropertyAnimatorCompat {
    public static boolean useCompat;

    public static View animate(View view) {
        return view;
    }
}
