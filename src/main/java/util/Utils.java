/*
 * Static helpers for task ids, pixel sizes and chunk files, plus a small instance builder for
 * header text. An id is a hash of a key and the url, with the key taken from getTargetPath, and
 * the chunk file calls forward to storage.DownloadFiles.
 */
package util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * Url hash, id, dp and chunk-file helpers (chunk files through storage.DownloadFiles). As an
 * instance it collects header lines: build() gives one "Name: value" line per add.
 */
public final class Utils {

    private final StringBuilder lines = new StringBuilder();

    /** The url's host, the key its id is generated with; null when the text has none. */
    public static String getTargetPath(String url) {
        return Uri.parse(url).getHost();
    }

    public static int generateId(String url, String key) {
        // The key goes in front of the url before String.hashCode, so the same url under different
        // keys gets different ids; for example, key "a" with url "b" hashes "ab", which is 97 * 31
        // + 98 = 3105.
        return (key + url).hashCode();
    }

    public static String formatId(int id) {
        return String.valueOf(id);
    }

    /** Creates the empty chunk file, and its folder when missing. */
    public static boolean createChunkFile(String dir, String id) {
        // The folder is made first so createNewFile does not fail on a missing parent; the result
        // is false when the file already exists or cannot be created.
        new File(dir).mkdirs();
        try {
            return new File(storage.DownloadFiles.getChunkPath(dir, id)).createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteChunkFile(String dir, String id) {
        return storage.DownloadFiles.deleteChunkFile(dir, id);
    }

    public static long getFileLength(String dir, String id) {
        return storage.DownloadFiles.getChunkSize(dir, id);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px, and 3 dp gives 4.5, which
        // rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public final Utils add(String name, String value) {
        // A newline goes before every line but the first, so add("A", "1").add("B", "2").build()
        // gives "A: 1", a newline, then "B: 2".
        lines.append(lines.length() == 0 ? "" : "\n").append(name).append(": ").append(value);
        return this;
    }

    public final String build() {
        return lines.toString();
    }
}
