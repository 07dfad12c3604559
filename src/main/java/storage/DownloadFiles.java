/*
 * Builds paths from a directory and a name with java.io.File and performs the file operations on
 * them. Every method is static and keeps no state.
 */
package storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * File helpers of the download engine: one file per chunk id in a task's chunk folder, and the
 * task's final file in its download folder.
 */
public final class DownloadFiles {

    public static String getChunkPath(String dir, String id) {
        return new File(dir, id).getPath();
    }

    /** Bytes on disk for the chunk, 0 when its file is missing. */
    public static long getChunkSize(String dir, String id) {
        // File.length returns 0 for a missing file, which is why a missing chunk reads as empty.
        return new File(dir, id).length();
    }

    /** Null when the chunk file is missing. */
    public static FileInputStream openChunkStream(String dir, String id) {
        try {
            return new FileInputStream(getChunkPath(dir, id));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public static boolean deleteChunkFile(String dir, String id) {
        // False when the file was missing or could not be removed.
        return new File(dir, id).delete();
    }

    /** The final file of a task; its folder is created when missing. */
    public static File getTaskFile(String dir, String name) {
        // The mkdirs result is ignored, so an existing folder is not an error.
        new File(dir).mkdirs();
        return new File(dir, name);
    }

    public static boolean deleteFile(String dir, String name) {
        return new File(dir, name).delete();
    }
}
