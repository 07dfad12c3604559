/*
 * Fills the store with bookmarks on the store's executor thread. It reads one JSON object per line
 * from the saved file, or from the bundled defaults when no saved file exists, and keys each
 * bookmark by url. It then marks the store loaded and wakes any waiting callers. The whole run
 * holds the store's lock, so addBookmarks and getSortedBookmarks wait until it finishes.
 */
package adabter;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import brivolin.nij.com.fprdplp.R;

import org.json.JSONException;
import org.json.JSONObject;

import util.IoUtils;

final class BookmarkLoader implements Runnable {

    private final Context context;
    private BookmarkStore store;

    public BookmarkLoader(BookmarkStore store, Context context) {
        this.store = store;
        this.context = context;
    }

    @Override
    public final void run() {
        synchronized(store) {
            final Map bookmarks = new HashMap();

            InputStream inputStream = null;
            BufferedReader reader = null;

            try {
                File file = new File(store.dir, "bookmarks.dat");

                // A saved file written by BookmarkSaver takes precedence, and the raw resource is
                // used only when that file is absent.
                if (file.exists() && file.isFile()) {
                    inputStream = new FileInputStream(file);
                }
                else {
                    inputStream = context.getResources().openRawResource(R.raw.default_bookmarks);
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    try {
                        // A malformed line, or one missing any of the four keys, is logged and
                        // skipped while the remaining lines still load.
                        JSONObject json = new JSONObject(line);
                        Bookmark b = new Bookmark();
                        b.setTitle(json.getString("title"));
                        String url;
                        b.setUrl(url = json.getString("url"));
                        b.setFolder(json.getString("folder"));
                        b.setOrder(json.getInt("order"));
                        // The icon isn't kept in the file, so every loaded bookmark gets this same
                        // drawable.
                        b.setIcon(R.drawable.ic_bookmark_outline_grey600_24dp);

                        // Bookmarks are keyed by url, a later line with the same url replaces an earlier one
                        bookmarks.put(url, b);

                    }
                    catch (JSONException jre) {
                        Log.e(BookmarkStore.TAG, "Can't parse line " + line, jre);
                    }
                }
            }
            catch (IOException ioe) {
                // After an IO failure, the bookmarks parsed before it are kept, and the store
                // still becomes loaded with them.
                Log.e(BookmarkStore.TAG, "Error reading the bookmarks file", ioe);
            }
            finally {
                IoUtils.closeQuietly(reader);
                IoUtils.closeQuietly(inputStream);
                // Still under the lock, so a waiting getSortedBookmarks or addBookmarks goes on once
                // the map is in place.
                store.loaded = true;
                store.notifyAll();
            }

            store.bookmarks = bookmarks;
        }
    }
}
