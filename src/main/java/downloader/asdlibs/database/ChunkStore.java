package downloader.asdlibs.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import downloader.asdlibs.database.model.Chunk;
import downloader.asdlibs.database.model.DownloadInfo;
import util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Provides data operations for multi-part download chunks.
 * Handles creation, loading, and deletion of Chunk entities.
 * </p>
 */
public final class ChunkStore {

    private SQLiteDatabase sqLiteDb;

    /**
     * Must be called before any other method; sqLiteDb is null until then.
     */
    public final void open(final DownloadDatabaseHelper dbHelper) {
        this.sqLiteDb = dbHelper.getWritableDatabase();
    }

    /**
     * Creates the specified number of chunks in the database for a download.
     *
     * @param downloadInfo The download info model
     * @return The id of the first created chunk
     */
    public final int createChunks(DownloadInfo downloadInfo) {
        // Holds the row id of the latest insert, so it ends as the last chunk's id.
        long insertedId = 0;
        Chunk chunk;

        if (downloadInfo.size != 0) {
            // chunks must be non-zero here, or integer division throws ArithmeticException. Any
            // remainder bytes go to the last chunk.
            long chunkSize = downloadInfo.size / downloadInfo.chunks;

            for (int i = 0; i < downloadInfo.chunks; ++i) {
                chunk = new Chunk(downloadInfo.getUrlHash());

                // With size 1000 and 4 chunks (chunkSize 250), the inclusive ranges are 0–250,
                // 251–500, 501–750 and 751–999. With size 1003 the last range is 751–1002.
                chunk.startOffset = (i == 0) ? 0 : chunkSize * i + 1;
                chunk.endOffset = (i == downloadInfo.chunks - 1) ? downloadInfo.size - 1 : (i + 1) * chunkSize;

                ContentValues values = new ContentValues();
                if (chunk.id != 0) {
                    values.put("id", Integer.valueOf(chunk.id));
                }
                values.put("task_id", Integer.valueOf(chunk.taskId));
                values.put("begin", Long.valueOf(chunk.startOffset));
                values.put("end", Long.valueOf(chunk.endOffset));
                values.put("completed", Boolean.valueOf(chunk.completed));
                insertedId = sqLiteDb.insert("chunks", null, values);
            }
        }
        int lastInsertedId = (int) insertedId;
        // Assumes the chunk rows received consecutive ids. For example, a last id of 12 with 4
        // chunks gives 9.
        return lastInsertedId - downloadInfo.chunks + 1;
    }

    /**
     * Loads all chunks for a given download task.
     *
     * @param taskId The task's id
     * @return List of Chunk objects
     */
    public final List<Chunk> loadChunks(int taskId) {
        List<Chunk> chunkList = new ArrayList<>();
        String query = "SELECT * FROM chunks WHERE task_id == " + taskId;
        Cursor cursor = sqLiteDb.rawQuery(query, null);

        // When no rows match, an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                Chunk chunk = new Chunk(taskId);
                chunk.id = cursor.getInt(cursor.getColumnIndex("id"));
                chunk.taskId = cursor.getInt(cursor.getColumnIndex("task_id"));
                chunk.startOffset = cursor.getLong(cursor.getColumnIndex("begin"));
                chunk.endOffset = cursor.getLong(cursor.getColumnIndex("end"));
                chunk.completed = cursor.getInt(cursor.getColumnIndex("completed")) > 0;
                chunkList.add(chunk);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return chunkList;
    }

    /**
     * Deletes a chunk by its id.
     *
     * @param chunkId Id of chunk to delete
     * @return true if deleted, false if not
     */
    public final boolean deleteChunk(int chunkId) {
        // True when at least one row was removed.
        return sqLiteDb.delete("chunks", "id=" + Utils.formatId(chunkId), null) != 0;
    }
}
