package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the appcompat search view; the framework SearchView with its own listeners
 * (OnQueryTextListener, OnSuggestionListener).
 */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }
}
