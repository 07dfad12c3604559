/*
 * SearchSuggestionAdapter.onClick builds the suggestion from the clicked row's bookmark.
 */
package adabter;

/**
 * Told when a row of the suggestion list is clicked.
 */
public interface OnSuggestionPickedListener {
    void onSuggestionPicked(SearchSuggestion suggestion);
}
