/*
 * Deactivates the search view when Enter is pressed and consumes that key, while every other key
 * passes on to other handlers.
 */
package adabter;

import android.view.KeyEvent;
import android.view.View;

final class EnterKeyDeactivateListener implements View.OnKeyListener {

    private FloatingSearchView view;

    EnterKeyDeactivateListener(FloatingSearchView view) {
        this.view = view;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // deactivate on Enter
        if(keyCode == KeyEvent.KEYCODE_ENTER) {
            // This runs on key down and key up alike, since the event action isn't checked.
            this.view.setActivated(false);
            return true;
        }
        else {
            return false;
        }
    }
}
