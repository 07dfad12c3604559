/*
 * Checks BookmarkStore under Robolectric. A new store loads four default bookmarks in the
 * background, and added bookmarks are listed sorted by title ignoring case, since "alpha" comes
 * before "Dailymotion". An added bookmark whose url is already stored does not replace the stored
 * one. The list is written to bookmarks.dat, and a fresh store reads it back. Polling loops wait
 * for the background work because the store gives no completion signal.
 */
package adabter;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public final class BookmarkStoreTest {
    private static Bookmark bookmark(String title, String url) {
        Bookmark b = new Bookmark();
        b.setTitle(title);
        b.setUrl(url);
        b.setFolder("");
        return b;
    }

    /** Waits for the store's background load to put the expected number of bookmarks in place. */
    private static String titles(BookmarkStore store, int count) throws InterruptedException {
        // Polls every 10 ms for up to about 5 seconds, then reads the titles anyway, so a timeout
        // shows up as a failed assertEquals.
        for (int i = 0; i < 500 && store.getSortedBookmarks(false).size() != count; i++) {
            Thread.sleep(10);
        }
        List<String> titles = new ArrayList<>();
        for (Object b : store.getSortedBookmarks(false)) {
            titles.add(((Bookmark) b).getTitle());
        }
        return titles.toString();
    }

    @Test
    public void loadsDefaultsAddsSavesAndReloadsSortedByTitle() throws InterruptedException, IOException {
        Context context = RuntimeEnvironment.getApplication();
        BookmarkStore store = new BookmarkStore(context);
        assertEquals("[Dailymotion, Internet Archive, TED, Vimeo]", titles(store, 4));

        // The second bookmark reuses a default's url under a new title, yet the expected list
        // keeps the stored title and grows by one entry only.
        store.addBookmarks(Arrays.asList(bookmark("alpha", "https://alpha.test/"), bookmark("Renamed", "https://vimeo.com/")));
        String expected = "[alpha, Dailymotion, Internet Archive, TED, Vimeo]";
        assertEquals(expected, titles(store, 5));

        File saved = new File(context.getFilesDir(), "bookmarks.dat");
        // Waits for the saved file to exist before a second store is built from it.
        for (int i = 0; i < 500 && !saved.isFile(); i++) {
            Thread.sleep(10);
        }
        assertEquals(expected, titles(new BookmarkStore(context), 5));

        // Added before the load has run: the stored bookmarks stay, in memory and on file.
        new BookmarkStore(context).addBookmarks(Arrays.asList(bookmark("beta", "https://beta.test/")));
        // Reads the file's text until it contains the title added by that store's save.
        for (int i = 0; i < 500 && !new String(Files.readAllBytes(saved.toPath())).contains("beta"); i++) {
            Thread.sleep(10);
        }
        assertEquals("[alpha, beta, Dailymotion, Internet Archive, TED, Vimeo]", titles(new BookmarkStore(context), 6));
    }
}
