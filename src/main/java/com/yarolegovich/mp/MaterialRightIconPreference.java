/*
 * The same row as the base class with no extra views; its XML constructor just forwards to
 * AbsMaterialPreference.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Clickable settings row with a title and a summary.
 */
public final class MaterialRightIconPreference extends AbsMaterialPreference {

    public MaterialRightIconPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
