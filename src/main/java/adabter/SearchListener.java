/*
 * Installed by FloatingSearchView.setOnSearchListener on the input's key handling.
 */
package adabter;

/**
 * Told when the search bar submits its text with Enter.
 */
public interface SearchListener {
    void onSearch(CharSequence query);
}
