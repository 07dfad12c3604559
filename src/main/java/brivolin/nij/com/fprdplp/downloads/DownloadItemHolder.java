/*
 * Holds the views of one download row and routes each state or progress change to
 * DownloadListAdapter.updateItemView. It passes itself along, so the adapter can fill these views
 * from the given DownloadInfo. The state methods differ only in which state, totals and code they
 * forward.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import downloader.asdlibs.database.model.DownloadInfo;
import app.browser.homepage.ui.ImageViewLonger;

final class DownloadItemHolder {
    ImageViewLonger coverImage;
    ImageView thumbnailView;
    TextView titleView;
    TextView subtitleView;
    ImageView actionView;
    ImageView badgeView;

    TextView statusView;
    TextView dateView;
    TextView sizeView;
    ProgressBar progressBar;
    TextView percentView;
    public int position;

    private DownloadListAdapter downloadListAdapter;

    DownloadItemHolder(DownloadListAdapter downloadListAdapter) {
        this.downloadListAdapter = downloadListAdapter;
    }

    /**
     * State 5 first fills the info's thumbnail, state and extension from the adapter, then reports
     * the change with zero total, position and code.
     */
    public void setTaskState(DownloadInfo info,int state) {
        // a finished download gets its thumbnail, state and extension filled in
        if (state == 5) {
            // Set before updateItemView is called, so that call receives an info already carrying
            // the new thumbnail.
            info.thumbnail = downloadListAdapter.createThumbnail(info);
            info.state=5;
            info.extension=downloadListAdapter.loadDuration(info);
        }
        DownloadListAdapter.updateItemView(downloadListAdapter, info, state, this, 0L, 0L, 0);
    }

    /**
     * Same as setTaskProgressWithCode with code 0.
     */
    public void setTaskProgress(DownloadInfo info,int state, long total, long position) {
        DownloadListAdapter.updateItemView(downloadListAdapter, info, state, this, total, position, 0);
    }

    public void setTaskProgressWithCode(DownloadInfo info, int state,long total, long position, int code) {
        DownloadListAdapter.updateItemView(downloadListAdapter, info, state, this, total, position, code);
    }

    /**
     * Reports state 4 with zero totals and code 0, without passing the given code on.
     */
    public void setTaskFailed(DownloadInfo info,int code) {
        DownloadListAdapter.updateItemView(downloadListAdapter, info, 4, this, 0L, 0L, 0);
    }



}
