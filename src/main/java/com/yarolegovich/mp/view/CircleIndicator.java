/*
 * Paints a circle centred in the ColorView, filled first and then outlined with the view's two
 * paints. update must run after the view has a size, because it caches the centre and radius from
 * getWidth and getHeight. draw only uses those cached values.
 */
package com.yarolegovich.mp.view;

import android.graphics.Canvas;

import util.Utils;

class CircleIndicator implements ColorViewPainter {

    private ColorView colorView;

    private float centerX;
    private float centerY;
    private float radius;

    private CircleIndicator(ColorView colorView) {
        this.colorView = colorView;
    }

    CircleIndicator(ColorView colorView, byte marker) {
        this(colorView);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, colorView.fillPaint);
        canvas.drawCircle(centerX, centerY, radius, colorView.borderPaint);
    }

    @Override
    public void update() {
        int borderWidth = Utils.dpToPx(colorView.getContext(), 4);
        centerX = colorView.getWidth() / 2f;
        centerY = colorView.getHeight() / 2f;
        // The radius is half of the shorter side minus the border width; for example, a 200x120
        // view with borderWidth 8 gives (120 - 8) / 2 = 56.
        radius = ((float) Math.min(colorView.getWidth(), colorView.getHeight()) - borderWidth) / 2;
    }
}
