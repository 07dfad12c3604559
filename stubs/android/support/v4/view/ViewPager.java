package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.ap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's pager: one child container per page, built once when the
 * adapter is set; only the current page is visible.
 */
public class ViewPager extends FrameLayout {
    private final List<ax> listeners = new ArrayList<ax>();
    private ap adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter and builds every page into its own container. */
    public void a(ap adapter) {
        this.adapter = adapter;
        for (int i = 0; i < adapter.a(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(generateViewId());
            page.setVisibility(i == current ? VISIBLE : INVISIBLE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.instantiateItem(page, i);
        }
    }

    public ap getAdapter() {
        return adapter;
    }

    /** Offscreen page limit: kept for the callers; every page is built at once anyway. */
    public void c(int limit) {
    }

    /** Makes the page current and tells the listeners it was selected. */
    public void a(int item, boolean smoothScroll) {
        current = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == item ? VISIBLE : INVISIBLE);
        }
        for (ax listener : listeners) {
            listener.a(item);
        }
    }

    public void addOnPageChangeListener(ax listener) {
        listeners.add(listener);
    }
}
