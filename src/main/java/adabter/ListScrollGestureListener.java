/*
 * Sideways movement is ignored; only distanceY reaches the list.
 */
package adabter;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drags on the search card outside its rows and controls scroll the suggestion list.
 */
final class ListScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    private FloatingSearchView view;

    ListScrollGestureListener(FloatingSearchView view) {
        this.view = view;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous position minus the current one, so a finger moving up 12.6px
        // gives scrollBy(0, 12) and the content follows the finger.
        view.suggestionList.scrollBy(0, (int) distanceY);
        return true;
    }
}
