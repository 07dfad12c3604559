/*
 * Shape painter for a ColorView, where update recomputes geometry from the view and draw paints
 * with it.
 */
package com.yarolegovich.mp.view;

import android.graphics.Canvas;

interface ColorViewPainter {

    void update();

    void draw(Canvas canvas);
}
