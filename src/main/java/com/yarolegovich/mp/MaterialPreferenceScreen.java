/*
 * A vertical LinearLayout container; its (Context, AttributeSet) constructor lets layouts inflate
 * it, and children keep their XML order.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The settings screen: its preference rows stacked from top to bottom.
 */
public final class MaterialPreferenceScreen extends LinearLayout {

    public MaterialPreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
