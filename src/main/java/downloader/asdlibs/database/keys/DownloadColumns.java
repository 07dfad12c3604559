/*
 * Holds the database column name that stores each task's url hash.
 */
package downloader.asdlibs.database.keys;

public final class DownloadColumns {
  public static String downloadId = "downloadid";
}
