/*
 * Click handler that erases all saved search suggestions held for MyProvider's authority and then
 * shows a short toast. The mode value 1 passed to SearchRecentSuggestions must match the mode the
 * provider was set up with.
 */
package brivolin.nij.com.fprdplp.base;

import android.provider.SearchRecentSuggestions;
import android.view.View;
import android.widget.Toast;

import brivolin.nij.com.fprdplp.provider.MyProvider;

final class ClearHistoryClickListener implements View.OnClickListener {
    private SettingsFragment fragment;

    ClearHistoryClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        (new SearchRecentSuggestions(fragment.getContext(), MyProvider.authority, 1)).clearHistory();

        Toast.makeText(fragment.getContext(), "History Deleted", Toast.LENGTH_SHORT).show();
    }
}
