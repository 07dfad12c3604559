package brivolin.nij.com.fprdplp.downloads;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.progress.callback.TaskListener;
import brivolin.nij.com.fprdplp.R;

/**
 * Mirrors download callbacks onto list rows. Each callback does nothing when no holder is still
 * bound to this download. The engine posts onResumed when the chunks start (connected),
 * onChunkProgress on pause, onChunkStarted and onCompleted when merging starts, onPaused when the
 * merge is done and onCancelled once the task is stored complete.
 */
final class DownloadTaskListener extends TaskListener {
    private DownloadListAdapter adapter;

    DownloadTaskListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    // Returns the holder bound to this download, or null if the row now shows another one
    private static DownloadItemHolder findViewHolder(DownloadInfo downloadInfo) {

        // Rows are reused, so the holder kept in the tag counts only while its position still
        // equals this download's url hash.
        DownloadItemHolder downloadItemHolder = (DownloadItemHolder) downloadInfo.getTag();

        if (downloadItemHolder == null || downloadItemHolder.position != downloadInfo.getUrlHash()) {
            return null;
        }
        return downloadItemHolder;
    }

    @Override
    public final void onResumed(DownloadInfo downloadInfo, long current, long total) {
        DownloadItemHolder findViewHolder = findViewHolder(downloadInfo);

        if (findViewHolder != null) {
            // Code 1 marks the connected state; the passed total is used, not the stored size.
            findViewHolder.setTaskProgressWithCode(downloadInfo, 1, current, total, 0);
            findViewHolder.percentView.setText(R.string.tasks_manager_demo_status_connected);
        }
    }

    @Override
    public final void onProgress(DownloadInfo downloadInfo, int i, double rate, long current, int code) {
        DownloadItemHolder downloadItemHolder = findViewHolder(downloadInfo);
        if (downloadItemHolder != null) {
            // Skips progress while the download is in state 3, the code onChunkProgress (the
            // pause) sets, so a late tick cannot repaint a paused row.
            if (downloadInfo.state != 3) {
                downloadItemHolder.setTaskProgressWithCode(downloadInfo, 2, current, downloadInfo.size, code);
            }
        }
    }

    @Override
    public final void onError(DownloadInfo downloadInfo, Exception exc) {
        DownloadItemHolder findViewHolder = findViewHolder(downloadInfo);
        if (findViewHolder != null) {
            // onError gets no byte counts, so the current count is rebuilt from the stored percent
            // and size.
            findViewHolder.setTaskProgress(downloadInfo, 6, downloadInfo.percent * downloadInfo.size, downloadInfo.size);
            adapter.updateItem(downloadInfo.getUrlHash());
        }
    }

    @Override
    public final void onChunkProgress(DownloadInfo downloadInfo, long current, long total) {
        DownloadItemHolder findViewHolder = findViewHolder(downloadInfo);
        if (findViewHolder != null) {
            findViewHolder.setTaskProgress(downloadInfo, 3, current, total);
            findViewHolder.percentView.setText(R.string.tasks_manager_demo_status_paused);
            adapter.updateItem(downloadInfo.getUrlHash());
        }
    }

    @Override
    public final void onChunkStarted(DownloadInfo downloadInfo, long current, long total) {
        DownloadItemHolder findViewHolder = findViewHolder(downloadInfo);
        if (findViewHolder != null) {
            findViewHolder.setTaskState(downloadInfo, 4);
            adapter.updateItem(downloadInfo.getUrlHash());
        }
    }

    @Override
    public final void onCompleted(DownloadInfo downloadInfo) {
        DownloadItemHolder findViewHolder = findViewHolder(downloadInfo);
        if (findViewHolder != null) {
            findViewHolder.setTaskFailed(downloadInfo, 4);
            adapter.updateItem(downloadInfo.getUrlHash());
        }
    }

    @Override
    public final void onPaused(DownloadInfo downloadInfo) {
        DownloadItemHolder findViewHolder = findViewHolder(downloadInfo);
        if (findViewHolder != null) {
            findViewHolder.setTaskFailed(downloadInfo, 4);
            adapter.updateItem(downloadInfo.getUrlHash());
        }
    }

    @Override
    public final void onCancelled(DownloadInfo downloadInfo) {
        DownloadItemHolder findViewHolder = findViewHolder(downloadInfo);

        if (findViewHolder != null) {
            // The adapter is refreshed before the row is marked complete with state 5.
            adapter.refresh();
            findViewHolder.setTaskState(downloadInfo, 5);
            adapter.updateItem(downloadInfo.getUrlHash());

            File file = new File(downloadInfo.altSaveAddress+"/"+downloadInfo.name);

            // The media scanner broadcast lets other apps list the new file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));

            adapter.context.sendBroadcast(intent);
        }
    }
}
