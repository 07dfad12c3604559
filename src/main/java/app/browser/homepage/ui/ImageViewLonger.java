/*
 * Image view whose measured height is always derived from its measured width, so its proportion
 * stays fixed whatever height the layout asks for.
 */
package app.browser.homepage.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ImageViewLonger extends AppCompatImageView {
    /**
     * Height as a fraction of width; below 1, so the view is wider than tall.
     */
    private float aspectRatio = 0.7f;

    public ImageViewLonger(Context context) {
        super(context);
    }

    public ImageViewLonger(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewLonger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int w = getMeasuredWidth();
        // Width 400 gives (int)(400 * 0.7) = 280; the cast truncates, and the height from the
        // parent's spec is discarded.
        final int h = (int) (w * aspectRatio);

        setMeasuredDimension(w, h);
    }
}
