package adabter;

import android.view.View;

/**
 * Keeps the search view's activated state equal to the focus of the observed view.
 */
final class FocusActivationListener implements View.OnFocusChangeListener {

    private FloatingSearchView view;

    FocusActivationListener(FloatingSearchView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Focus changed and result setting it is not the same as the current state?
        // Switch the state changing it.
        if(hasFocus != this.view.isActivated())
            this.view.setActivated(hasFocus);
    }
}
