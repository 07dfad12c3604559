package com.yarolegovich.mp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import util.AdapterHolder;

/**
 * Shows a colour as a circle (the default) or a rectangle with a darker border, sized from the
 * view whenever its size changes.
 */
public final class ColorView extends View {

    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_RECT = 1;

    final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorViewPainter painter = new CircleIndicator(this, (byte) 0);

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(AdapterHolder.dpToPx(context, 4));
        borderPaint.setColor(0x40000000);
    }

    public void setColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setShape(int shape) {
        painter = shape == SHAPE_RECT ? new RectIndicator(this, (byte) 0) : new CircleIndicator(this, (byte) 0);
        painter.update();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        painter.update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        painter.draw(canvas);
    }
}
