package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for the floating action button library: an ImageButton whose highlight is its selected
 * state; idle means hidden and not highlighted.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Applies the visibility; subclasses may animate instead. */
    public void a(int visibility) {
        setVisibility(visibility);
    }

    public void setIdle(boolean idle) {
        if (idle) {
            setHighlighted(false);
        }
        setVisibility(idle ? INVISIBLE : VISIBLE);
    }

    public void setHighlighted(boolean highlighted) {
        setSelected(highlighted);
    }

    /** Highlights the button for the given ms, then hands its current visibility to a(int). */
    public void highlightFor(int millis) {
        setHighlighted(true);
        postDelayed(new UnhighlightRunnable(this), millis);
        a(getVisibility());
    }
}
