package adabter;

import android.view.MotionEvent;
import android.view.View;

import ui.KeyboardUtils;

/**
 * Consumes every touch on the view it is attached to.
 */
final class SearchViewTouchListener implements View.OnTouchListener {

    private FloatingSearchView view;

    SearchViewTouchListener(FloatingSearchView view) {
        // the search view to be interpreted
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // forward every touch to the gesture detector of the search view
        // and hide the keyboard; the touch is always consumed
        view.gestureDetector.onTouchEvent(event);
        // Runs for every event, down, move and up alike, not only for taps.
        KeyboardUtils.hideKeyboard(view.keyboardView);
        return true;
    }
}
