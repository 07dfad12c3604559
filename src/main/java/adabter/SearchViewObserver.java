package adabter;

import android.support.v7.widget.RecyclerView;

/**
 * Forwards adapter data changes to the search view.
 */
final class SearchViewObserver extends RecyclerView.AdapterDataObserver {

    private FloatingSearchView view;

    SearchViewObserver(FloatingSearchView view) {
        super();
        this.view = view;
    }

    /**
     * Insertions and removals are reported as a full change. Position and count are ignored.
     */
    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onChanged() {
        // every change of the adapter data is reported to the search view the same way
        this.view.onAdapterChanged();
    }
}
