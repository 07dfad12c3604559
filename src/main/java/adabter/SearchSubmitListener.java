package adabter;

import android.view.KeyEvent;
import android.view.View;

/**
 * Handler for submitting the search to a client code
 */
final class SearchSubmitListener implements View.OnKeyListener {

    private FloatingSearchView view;
    private SearchListener listener;

    SearchSubmitListener(FloatingSearchView view, SearchListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // calls to the handler method on the client code
        // with the query.
        if(keyCode == KeyEvent.KEYCODE_ENTER) {
            // Both Enter key events are taken, and the key down alone searches with the current
            // input text, so one press submits once. The listener must not be null.
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                listener.onSearch(view.searchInput.getText());
            }
            return true;
        }
        else {
            return false;
        }
    }
}
