/*
 * Updates the clear item's visibility and hides the progress indicator whenever the floating
 * search bar gains or loses focus. SearchTextWatcher applies a matching visibility rule as text
 * changes.
 */
package brivolin.nij.com.fprdplp.base;

import adabter.OnSearchFocusChangedListener;

import brivolin.nij.com.fprdplp.R;

final class SearchFocusListener implements OnSearchFocusChangedListener {
    private BaseActivity activity;

    SearchFocusListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChanged(boolean focused) {
        boolean isEmpty = this.activity.searchBar.getText().length() == 0;
        // The clear button is only shown while focused and with text entered
        this.activity.searchBar.getMenu().findItem(R.id.menu_clear).setVisible(focused && !isEmpty);
        this.activity.searchBar.showProgress(false);
    }

}
