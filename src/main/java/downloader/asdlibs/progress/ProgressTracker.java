package downloader.asdlibs.progress;

import downloader.asdlibs.database.model.Chunk;
import downloader.asdlibs.database.model.DownloadInfo;
import util.Utils;

import java.util.List;

/**
 * <p>
 * Tracks progress (bytes downloaded, total size, percentage) for download tasks,
 * including chunked downloads.
 * </p>
 */
public final class ProgressTracker {

    private long totalSize;     // Size of the download file
    private long downloaded;    // Absolute total downloaded
    private boolean resumable;  // Does the site support multi-part download?

    /**
     * Copies total size and the resumable flag from info, then seeds the downloaded count from the
     * chunk files. Returns this for chaining.
     */
    public final ProgressTracker loadTask(final DownloadInfo info, List<Chunk> chunkList) {

        info.getUrlHash();
        resumable = info.resumable;
        this.totalSize = info.size;

        new StringBuilder().append(info.altSaveAddress).append("/").append(info.name).append(".").append(info.extension);

        updateProgress(info, chunkList);
        return this;
    }

    // Update downloaded values based on current progress
    private double updateProgress(final DownloadInfo info, List<Chunk> chunkList) {
        double progress;
        // State 4 marks a finished download
        if (info.state != 4) {
            // Sums Utils.getFileLength for each chunk id under info.saveAddress.
            for (Chunk chunk : chunkList) {
                downloaded += Utils.getFileLength(info.saveAddress, String.valueOf(chunk.id));
            }
            // Uses float division, so 250 of 1000 bytes gives 25.0. A size of zero or less yields
            // 0 instead of dividing by it.
            progress = info.size > 0L ? (float) downloaded / info.size * 100.0F : 0.0;
        } else {
            downloaded = info.size;
            progress = 100.0;
        }
        return progress;
    }

    public final long getTotalSize() {
        return totalSize;
    }

    /**
     * Returns the running total after size is added.
     */
    public final long addDownloaded(long size) {
        downloaded += size;
        return downloaded;
    }

    public final boolean isRangeSupported() {
        return resumable;
    }

}
