/*
 * Reads and writes download tasks in the SQLite table "tasks", matching rows on the downloadId
 * column, which holds the url hash. A HashMap holds the DownloadInfo made for each hash, and query
 * checks it before building an object from a cursor row, so get, getAll and getTasksByState return
 * the same instances that save stored. attachDatabase must run first, because every other method
 * uses the database it opens.
 */
package downloader.asdlibs.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import downloader.asdlibs.database.keys.DownloadColumns;
import downloader.asdlibs.database.model.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data operations for the tasks table, keyed by url hash. Keeps one DownloadInfo object per hash:
 * every lookup hands out the object already saved or read under it, so the running download, the
 * list rows and the listeners share it. A row is read only the first time its hash is asked for;
 * removing a row keeps its object, so late events for a removed task still find it.
 */
public final class DownloadStore {

    /**
     * Null until attachDatabase runs; every select, update, insert and delete goes through it.
     */
    private SQLiteDatabase sqLiteDb;
    /**
     * Maps a url hash to the one DownloadInfo handed out for it; save and query add entries, and
     * nothing removes them.
     */
    private final HashMap<Integer, DownloadInfo> tasks = new HashMap<>();

    /**
     * Must be called before any other method.
     */
    public final void attachDatabase(final DownloadDatabaseHelper dbHelper) {
        this.sqLiteDb = dbHelper.getWritableDatabase();
    }

    /**
     * Null when no task is stored under this url hash.
     */
    public final synchronized DownloadInfo get(int urlHash) {
        DownloadInfo task = tasks.get(urlHash);
        // On a miss the row is read through query, which also stores the object it builds.
        // Example: the first get(42) runs a select on downloadId=42, and a second get(42) returns
        // the stored object without a query.
        if (task == null) {
            List<DownloadInfo> found = query(DownloadColumns.downloadId + "=?", urlHash);
            task = found.isEmpty() ? null : found.get(0);
        }
        return task;
    }

    /**
     * getById, find, findTask and getTask are this same lookup under other names.
     */
    public final DownloadInfo getById(int urlHash) {
        return get(urlHash);
    }

    public final DownloadInfo find(int urlHash) {
        return get(urlHash);
    }

    public final DownloadInfo findTask(int urlHash) {
        return get(urlHash);
    }

    public final DownloadInfo getTask(int urlHash) {
        return get(urlHash);
    }

    /** Every stored task in the order they were first stored. */
    public final synchronized List<DownloadInfo> getAll() {
        // The rows come back ordered by the id column, which query always sorts by.
        return query(null);
    }

    public final synchronized List<DownloadInfo> getTasksByState(int state) {
        return query("state=?", state);
    }

    /**
     * Writes the task to its row, inserting the row (and setting taskId) when none is stored under
     * its url hash yet. The task becomes the object lookups hand out for that hash.
     */
    public final synchronized void save(DownloadInfo task) {
        int urlHash = task.getUrlHash();
        // The map entry is replaced before writing, so even an object other than the stored one
        // becomes what later lookups return.
        tasks.put(urlHash, task);
        // update returns the number of rows changed; 0 means no row has this hash yet, so the task
        // is inserted and the row id from insert becomes taskId.
        if (sqLiteDb.update("tasks", task.toContentValues(), DownloadColumns.downloadId + "=?",
                new String[]{String.valueOf(urlHash)}) == 0) {
            task.taskId = (int) sqLiteDb.insert("tasks", null, task.toContentValues());
        }
    }

    /**
     * update and updateTask are other names for save.
     */
    public final void update(DownloadInfo task) {
        save(task);
    }

    public final void updateTask(DownloadInfo task) {
        save(task);
    }

    public final synchronized boolean delete(int urlHash) {
        // True when at least one row matched; the object stays in the map.
        return sqLiteDb.delete("tasks", DownloadColumns.downloadId + "=?",
                new String[]{String.valueOf(urlHash)}) != 0;
    }

    private List<DownloadInfo> query(String selection, int... args) {
        // Only the first argument is bound, so a selection may hold at most one placeholder; with
        // no arguments, as in getAll with its null selection, no arguments are passed.
        String[] selectionArgs = args.length == 0 ? null : new String[]{String.valueOf(args[0])};
        List<DownloadInfo> list = new ArrayList<>();
        Cursor cursor = sqLiteDb.query("tasks", null, selection, selectionArgs, null, null, "id");
        while (cursor.moveToNext()) {
            int urlHash = cursor.getInt(cursor.getColumnIndex(DownloadColumns.downloadId));
            // An object already in the map wins over the row's values, so changes held in memory
            // are not replaced by what the database holds.
            DownloadInfo task = tasks.get(urlHash);
            if (task == null) {
                task = new DownloadInfo();
                task.readFromCursor(cursor);
                tasks.put(urlHash, task);
            }
            list.add(task);
        }
        cursor.close();
        return list;
    }
}
