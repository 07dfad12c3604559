/*
 * Closes the bar and saves the query with the URL from buildSearchUrl as a suggestion, then shows
 * that URL in the bar. The raw query goes to onQueryTextSubmit, which chooses the page to load.
 */
package brivolin.nij.com.fprdplp.base;

import adabter.SearchListener;
import adabter.SearchSuggestion;

final class SearchQueryListener implements SearchListener {
    private BaseActivity activity;

    SearchQueryListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch(CharSequence query) {
        activity.searchBar.setActivated(false);
        SearchSuggestion suggestion = new SearchSuggestion();
        suggestion.setQuery(query.toString());
        suggestion.setUrl(activity.buildSearchUrl(query.toString()));
        activity.suggestionAdapter.addSuggestion(suggestion.getQuery(), suggestion.getUrl());
        activity.searchBar.setText(suggestion.getUrl());
        BaseActivity.checkTitleEmpty(suggestion);
        activity.onQueryTextSubmit(suggestion.getQuery());
    }
}
