/*
 * Rows are read from BookmarkStore into items, which reload or SuggestionFilter replace as a whole
 * through setItems. Each row is a TextView built in code, and its tag holds the Bookmark bound to
 * it. That lets one click handler, the adapter itself, rebuild the SearchSuggestion for whichever
 * row was tapped. addSuggestion writes to the store first and then reloads the list.
 */
package adabter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brivolin.nij.com.fprdplp.R;

import util.Utils;

/**
 * Suggestion list of the search bar: the queries saved in BookmarkStore (files/bookmarks.dat), one
 * row each. Typed text filters them; a click on a row hands its suggestion to the listener. Each
 * change is reported as removal of the old rows and insertion of the new ones.
 */
public final class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, View.OnClickListener {

    /**
     * Package-private so SuggestionFilter can read the same store from its worker thread.
     */
    final BookmarkStore store;
    private final Context context;
    private final Filter filter = new SuggestionFilter(this);
    /**
     * Starts empty, so the first setItems reports that 0 rows were removed.
     */
    private List<Bookmark> items = new ArrayList<>();
    private OnSuggestionPickedListener listener;

    public SearchSuggestionAdapter(Context context, FloatingSearchView view) {
        this.context = context;
        store = new BookmarkStore(context);
    }

    public void setOnSuggestionPickedListener(OnSuggestionPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Saves the query with its url (a url already saved is kept as it was) and lists all again.
     */
    public void addSuggestion(String query, String url) {
        Bookmark bookmark = new Bookmark();
        bookmark.setTitle(query);
        bookmark.setUrl(url);
        // The saver writes every field; a missing one would drop the line on the next load.
        bookmark.setFolder("");
        // Every suggestion saved here gets this same outline icon, shown left of the row text.
        bookmark.setIcon(R.drawable.ic_bookmark_outline_grey600_24dp);
        store.addBookmarks(Collections.singletonList(bookmark));
        reload();
    }

    /**
     * Lists every saved suggestion, sorted by query.
     */
    public void reload() {
        setItems(store.getSortedBookmarks(true));
    }

    void setItems(List items) {
        // The old size is reported before the list is swapped; for example, 3 old rows and 2 new
        // ones give remove(0,3), then insert(0,2).
        notifyItemRangeRemoved(0, this.items.size());
        this.items = items;
        notifyItemRangeInserted(0, items.size());
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // The horizontal padding and the icon gap use the full amount and the vertical padding
        // uses half; an odd pixel count rounds down.
        int pad = Utils.dpToPx(context, 16);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setCompoundDrawablePadding(pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOnClickListener(this);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Bookmark bookmark = items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(bookmark.getTitle());
        row.setCompoundDrawablesWithIntrinsicBounds(bookmark.getIcon(), 0, 0, 0);
        // The tag is written again on every bind, so a reused row reports its current bookmark
        // when clicked.
        row.setTag(bookmark);
    }

    @Override
    public void onClick(View row) {
        Bookmark bookmark = (Bookmark) row.getTag();
        SearchSuggestion suggestion = new SearchSuggestion();
        suggestion.setQuery(bookmark.getTitle());
        suggestion.setUrl(bookmark.getUrl());
        listener.onSuggestionPicked(suggestion);
    }
}
