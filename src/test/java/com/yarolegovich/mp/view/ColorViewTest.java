/*
 * Records the circle and rect calls ColorView and RectIndicator make on a Canvas subclass and
 * checks the shapes derive from the laid-out size and the border stroke width.
 */
package com.yarolegovich.mp.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public final class ColorViewTest {
    @Test
    public void drawsColourAsCircleOrRectSizedFromView() {
        List<String> shapes = new ArrayList<>();
        // Records each call as text with its coordinates and paint colour instead of drawing.
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                shapes.add("circle " + cx + " " + cy + " " + radius + " " + Integer.toHexString(paint.getColor()));
            }

            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                shapes.add("rect " + left + " " + top + " " + right + " " + bottom + " " + Integer.toHexString(paint.getColor()));
            }
        };
        ColorView view = new ColorView(RuntimeEnvironment.getApplication(), null);
        view.fillPaint.setColor(Color.RED);
        // A 200 × 100 layout gives a centre of (100, 50); the shorter side, 100, sets the circle.
        view.layout(0, 0, 200, 100);
        // Draws the fill circle in red, then the same circle in the border paint's 40000000.
        view.onDraw(canvas);
        RectIndicator indicator = new RectIndicator(view, (byte) 0);
        indicator.update();
        indicator.draw(canvas);
        float b = view.borderPaint.getStrokeWidth();
        // The radius is half of the shorter side minus the stroke width, and the rect is inset by
        // the stroke width on every edge. With a width of 2, for example, that gives radius 49 and
        // rect 2, 2, 198, 98.
        String circle = "circle 100.0 50.0 " + (100 - b) / 2, rect = "rect " + b + " " + b + " " + (200 - b) + " " + (100 - b);
        assertEquals("[" + circle + " ffff0000, " + circle + " 40000000, " + rect + " ffff0000, " + rect + " 40000000]",
                shapes.toString());
    }
}
