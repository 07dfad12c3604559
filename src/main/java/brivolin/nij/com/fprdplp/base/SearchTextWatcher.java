/*
 * Filters the floating bar's suggestions as text is typed and shows the clear item only while the
 * bar is active and holds text.
 */
package brivolin.nij.com.fprdplp.base;

import android.text.Editable;
import android.text.TextWatcher;

import brivolin.nij.com.fprdplp.R;

final class SearchTextWatcher implements TextWatcher {
    private BaseActivity activity;

    SearchTextWatcher(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.searchBar.getMenu().findItem(R.id.menu_clear).setVisible(text.length() > 0 && activity.searchBar.isActivated());
        if ((text.length() > 0 && activity.searchBar.isActivated())) {
            // The trimmed text is filtered, so surrounding spaces do not change matches. Empty
            // text or an inactive bar leaves the previous results in place, and Filter runs the
            // filtering asynchronously.
            String filterText = text.toString().trim();
            activity.suggestionAdapter.getFilter().filter(filterText);
        }

    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }
}
