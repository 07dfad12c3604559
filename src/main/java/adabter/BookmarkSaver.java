/*
 * Writes a snapshot list of bookmarks to a new timestamped file, one JSON object per line in the
 * format BookmarkLoader reads. It renames that file over bookmarks.dat only when the file opened
 * and every bookmark was written. After a failed save the previous bookmarks.dat stays as it was.
 */
package adabter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.IoUtils;

final class BookmarkSaver implements Runnable {

    private BookmarkStore store;

    private final List bookmarks;

    public BookmarkSaver(BookmarkStore store, List bookmarks) {
        super();
        this.store = store;
        this.bookmarks = bookmarks;
    }

    @Override
    public final void run() {
        // Writing under a separate name first means a partly written file never takes the place of
        // the stored one.
        final File next = new File(store.dir, String.format("bm_%d.dat", System.currentTimeMillis()));
        final File prev = new File(store.dir, "bookmarks.dat");
        boolean success = true;
        final BufferedWriter bw;
        try {
            bw = new BufferedWriter(new FileWriter(next, false));

            try {
                // One JSONObject is reused, and each bookmark overwrites the same four keys before
                // the object is serialized.
                JSONObject json = new JSONObject();
                for(Bookmark b: (List<Bookmark>) bookmarks) {
                    json.put("title", b.getTitle());
                    json.put("url", b.getUrl());
                    json.put("folder", b.getFolder());
                    json.put("order", b.getOrder());

                    bw.write(json.toString());
                    bw.newLine();
                }
            } catch (IOException|JSONException exc) {
                success = false;
                exc.printStackTrace();
            }
            finally {
                IoUtils.closeQuietly(bw);
            }
        } catch (IOException exc) {
            success = false;
            exc.printStackTrace();
        }


        // If succeeded, replace the old file with the new one
        if(success)
            next.renameTo(prev);
    }
}
