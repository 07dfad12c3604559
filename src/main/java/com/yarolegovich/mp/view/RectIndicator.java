/*
 * Paints a rectangle inset from the ColorView's edges, filled first and then outlined with the
 * view's two paints. update caches the bounds from the current size, and draw reuses them.
 */
package com.yarolegovich.mp.view;

import android.graphics.Canvas;

import util.Utils;

final class RectIndicator implements ColorViewPainter {

    private ColorView colorView;

    private int left;
    private int top;
    private int right;
    private int bottom;

    private RectIndicator(ColorView colorView) {
        this.colorView = colorView;
    }

    RectIndicator(ColorView colorView, byte marker) {
        this(colorView);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRect(left, top, right, bottom, colorView.fillPaint);
        canvas.drawRect(left, top, right, bottom, colorView.borderPaint);
    }

    @Override
    public final void update() {
        int borderWidth = Utils.dpToPx(colorView.getContext(), 4);
        // Each edge moves in by borderWidth; for example, 200x120 with borderWidth 8 gives left 8,
        // top 8, right 192 and bottom 112.
        top = borderWidth;
        left = borderWidth;
        bottom = colorView.getHeight() - borderWidth;
        right = colorView.getWidth() - borderWidth;
    }
}
