package adabter;

import android.view.MotionEvent;
import android.view.View;

final class DeactivateOnTouchListener implements View.OnTouchListener {

    private FloatingSearchView view;

    DeactivateOnTouchListener(FloatingSearchView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // if active intercept touches and change the focus
        // effectively deactivating the search
        if(this.view.isActivated()) {
            this.view.setActivated(false);
            return true;
        }
        else {
            // When inactive the touch is not consumed, so the touched view handles it as usual.
            return false;
        }
    }
}
