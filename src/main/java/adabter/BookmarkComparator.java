package adabter;

import java.util.Comparator;
import java.util.Locale;

/**
 * Simple comparator for sorting the bookmarks by title alphabetically
 */
public final class BookmarkComparator implements Comparator {
    /**
     * Lowercasing uses the device locale, so the order can differ between locales.
     */
    @Override
    public final int compare(Object lhs, Object rhs) {
        // Both arguments must be Bookmark, otherwise the cast throws ClassCastException.
        final Bookmark l = (Bookmark) lhs;
        final Bookmark r = (Bookmark) rhs;

        // just to prevent nulls
        if(l == null || r == null || l.getTitle() == null || r.getTitle() == null)
            return 0;

        // compare bookmarks lowercase to keep alphabetical sorting
        return l.getTitle().toLowerCase(Locale.getDefault()).compareTo(r.getTitle().toLowerCase(Locale.getDefault()));
    }
}
