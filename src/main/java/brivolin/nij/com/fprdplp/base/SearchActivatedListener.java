/*
 * Switches the floating search bar between active and inactive each time its icon is clicked.
 */
package brivolin.nij.com.fprdplp.base;

import adabter.VideoAdapter;

final class SearchActivatedListener implements VideoAdapter {
    private BaseActivity activity;

    SearchActivatedListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIconClicked() {
        activity.searchBar.setActivated(!activity.searchBar.isActivated());
    }
}
