package adabter;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import brivolin.nij.com.fprdplp.R;

/**
 * Manages the storage of the bookmarks: asynchronous loading/saving to persistent storage and in memory
 * caching.
 */
public class BookmarkStore {

    /**
     * Log tag shared with BookmarkLoader, so load errors are logged under the store's name.
     */
    static final String TAG = BookmarkStore.class.getSimpleName();

    final File dir;
    private final ExecutorService executor;

    /**
     * Keyed by url. BookmarkLoader replaces the whole map, so touch it only while holding the
     * store's lock.
     */
    Map bookmarks = new HashMap<>();

    /**
     * Set by BookmarkLoader when its load ends, even a failed one; addBookmarks and
     * getSortedBookmarks wait for it.
     */
    boolean loaded = false;

    public BookmarkStore(Context context) {
        // Single threaded executor, loading and saving run one after the other
        executor = Executors.newSingleThreadExecutor();
        // Save the directory pointer to the main directory where all is stored
        dir = context.getFilesDir();
        // Default value label
        context.getString(R.string.untitled);
        // Load the stored bookmarks, falling back to the default ones
        executor.execute(new BookmarkLoader(this, context));
    }

    @Override
    protected void finalize() throws Throwable {
        // shutdownNow interrupts a running load or save, and queued tasks never run.
        executor.shutdownNow();
        super.finalize();
    }

    /**
     * A null or empty list changes nothing and schedules no save. Bookmarks without a url are
     * skipped, and an existing url keeps its stored bookmark.
     */
    public final synchronized void addBookmarks(final List bookmarks) {
        // Added before the load ends, the bookmarks would be dropped by the loaded map and the save
        // would write them alone over the stored file.
        if (!awaitLoad()) {
            return;
        }
        if(bookmarks != null && !bookmarks.isEmpty()) {

            for(Bookmark b: (List<Bookmark>) bookmarks) {
                String url;
                if(((url = b.getUrl()) != null)
                        && !this.bookmarks.containsKey(url)) {

                    this.bookmarks.put(url, b);
                }
            }
            // The saver gets its own copy of the values, so later changes to the map don't alter
            // what this save writes.
            executor.execute(new BookmarkSaver(this, new LinkedList(this.bookmarks.values())));
        }
    }

    /**
     * Waits, holding the store's lock, until the loader has set loaded; wait releases the lock to
     * the loader. False when interrupted first.
     */
    private boolean awaitLoad() {
        while (!loaded) {
            try {
                wait();
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    public final synchronized List getSortedBookmarks(boolean forceReload) {
        // Read before the load ends, the map would still be the empty one.
        awaitLoad();
        final ArrayList temp = new ArrayList(bookmarks.values());
        Collections.sort(temp, new BookmarkComparator());
        return temp;
    }
}
