/*
 * A custom view that hands its drawing to a ColorViewPainter. The view sets up the two paints and
 * tells the painter when to recompute its size and when to draw.
 */
package com.yarolegovich.mp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import util.Utils;

/**
 * Shows the colour of fillPaint with a darker border through its indicator (a CircleIndicator; a
 * RectIndicator draws the same paints as a rectangle), sized from the view whenever its size changes.
 */
public final class ColorView extends View {

    final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ColorViewPainter painter = new CircleIndicator(this, (byte) 0);

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Utils.dpToPx(context, 4));
        // 0x40000000 is black at alpha 0x40, roughly a quarter opaque, which darkens whatever fill
        // lies under the stroke.
        borderPaint.setColor(0x40000000);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after layout gives the view a new size, so the painter recomputes its geometry from
        // the new width and height before the next draw.
        painter.update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        painter.draw(canvas);
    }
}
