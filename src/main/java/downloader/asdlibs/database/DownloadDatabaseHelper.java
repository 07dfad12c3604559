/*
 * Creates and upgrades the SQLite store behind the downloader, with a tasks table holding one row
 * per download and a chunks table holding byte ranges linked to a task through task_id. The
 * version number passed to SQLiteOpenHelper decides when onUpgrade runs. On upgrade, both tables
 * are dropped and rebuilt by onCreate.
 */
package downloader.asdlibs.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import downloader.asdlibs.database.keys.DownloadColumns;

/**
 * Helper class for managing the SQLite database creation and upgrades
 * for DownloadInfo and related tables.
 */
public final class DownloadDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Schema of the tasks table; the name of its last column comes from
     * DownloadColumns.downloadId.
     */
    private final String createTableSql = "CREATE TABLE IF NOT EXISTS tasks" +
            " (id INTEGER PRIMARY KEY AUTOINCREMENT  , " +
            "name VARCHAR( 128 ) NOT NULL, " +
            "size INTEGER , " +
            "state INT( 3 ), " +
            "url VARCHAR( 256 ) , " +
            "percent INT( 3 ), " +
            "chunks INT( 2 ), " +
            "notify BOOLEAN, " +
            "resumable BOOLEAN, " +
            "priority BOOLEAN, " +
            "save_address VARCHAR( 256 )," +
            "save_address1 VARCHAR( 256 )," +
            "extension VARCHAR( 32 ),"
            + DownloadColumns.downloadId + " INTEGER  ); ";

    public DownloadDatabaseHelper(Context context) {
        // Database name and schema version 8; raising the version makes existing installs run
        // onUpgrade.
        super(context, "com.example.downloadmanager", null, 8);
    }

    /**
     * Drops and recreates the tasks and chunks tables.
     * Called when the database needs to be upgraded.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Tables are dropped rather than migrated, so every stored task and chunk row is lost on
        // upgrade.
        database.execSQL("DROP TABLE IF EXISTS tasks");
        database.execSQL("DROP TABLE IF EXISTS chunks");
        onCreate(database);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(createTableSql);
        // Each chunk row stores the inclusive begin and end offsets that ChunkStore computes, plus
        // a completed flag.
        database.execSQL("CREATE TABLE IF NOT EXISTS chunks" +
                " (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "task_id INTEGER, " +
                "begin INTEGER, " +
                "end INTEGER, " +
                "completed BOOLEAN " +
                " ); ");
    }

}
