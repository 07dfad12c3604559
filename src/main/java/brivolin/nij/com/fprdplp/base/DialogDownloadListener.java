/*
 * Download-button callback of the naming dialog. It starts a download under slot 0 of the name
 * array it shares with DialogNameListener and reaches the activity through the task chain.
 */
package brivolin.nij.com.fprdplp.base;

import com.obrevel.panter.callbacks.ClickCallback;

final class DialogDownloadListener implements ClickCallback {
    private DownloadDialogTask task;

    private String[] titles;

    DialogDownloadListener(DownloadDialogTask task, String[] titles) {
        this.task = task;
        this.titles = titles;
    }

    @Override
    public final void onClick() {
        task.task.activity.startDownload(this.titles[0]);
    }
}
