/*
 * Adds nothing to the base row; the (Context, AttributeSet) constructor lets XML layouts inflate
 * it.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Settings row holding a text value, such as the download location.
 */
public final class MaterialEditTextPreference extends AbsMaterialPreference {

    public MaterialEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
