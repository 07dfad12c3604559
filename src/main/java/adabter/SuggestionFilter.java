/*
 * getFilter always returns this one instance. performFiltering reads the store again each time
 * rather than narrowing the rows on screen, so deleting characters widens the match again.
 */
package adabter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the saved suggestions whose query contains the text, ignoring case; runs off the main
 * thread and hands the result to the adapter on it.
 */
final class SuggestionFilter extends Filter {

    private SearchSuggestionAdapter adapter;

    SuggestionFilter(SearchSuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        // Both sides are lower-cased with the same locale; for example, "Cat" becomes "cat" and
        // matches the title "Funny CATS".
        String text = constraint.toString().toLowerCase(Locale.getDefault());
        List<Bookmark> found = new ArrayList<>();
        for (Bookmark b : (List<Bookmark>) adapter.store.getSortedBookmarks(false)) {
            if (b.getTitle().toLowerCase(Locale.getDefault()).contains(text))
                found.add(b);
        }
        FilterResults results = new FilterResults();
        results.values = found;
        // count mirrors the list size; publishResults reads only values.
        results.count = found.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setItems((List) results.values);
    }
}
