/*
 * Builds a vertical settings row in code: two TextViews, title above summary, with 16 dp of
 * padding on every side. Subclasses only pass their constructor arguments through. The summary
 * text can be replaced later, while the title keeps its inflated text.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.Utils;

/**
 * Base of the settings rows: a title line and a summary line, first filled from the layout's
 * android:title and android:summary, and the row's string value.
 */
public abstract class AbsMaterialPreference extends LinearLayout {

    private final TextView summary;
    private String value;

    public AbsMaterialPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = Utils.dpToPx(context, 16);
        setPadding(padding, padding, padding, padding);
        // Index 0 is the title and 1 the summary, following the order of this attribute array.
        // getText returns null for an attribute the layout leaves out, so that line stays empty.
        TypedArray texts = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title, android.R.attr.summary});
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setText(texts.getText(0));
        summary = new TextView(context);
        summary.setText(texts.getText(1));
        // Recycled once both texts are read, because a TypedArray must not be used after recycle.
        texts.recycle();
        addView(title);
        addView(summary);
    }

    /**
     * Sets the row's value; setSummary shows a text on the summary line.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setSummary(String text) {
        summary.setText(text);
    }
}
