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
            // Runs for each Enter key event, down and up alike, passing the current input text
            // each time. The listener must not be null.
            listener.onSearch(view.searchInput.getText());
            return true;
        }
        else {
            return false;
        }
    }
}
