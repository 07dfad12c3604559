/*
 * Forwards clicks on the navigation icon to the search view's navigation listener, and does
 * nothing when no listener is set.
 */
package adabter;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {

    private FloatingSearchView view;

    NavigationClickListener(FloatingSearchView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {

        if(this.view.navigationListener != null) {
            this.view.navigationListener.onIconClicked();
        }
    }
}
