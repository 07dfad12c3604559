/*
 * Builds and shows the download dialog on the UI thread. The name and download callbacks share a
 * one-element array that starts with the page URL, so an entered name replaces it. The input field
 * starts with the page title, and the dialog is made non-dismissible.
 */
package brivolin.nij.com.fprdplp.base;

import com.obrevel.panter.MessageDialog;
import com.obrevel.panter.DialogType;
import brivolin.nij.com.fprdplp.R;
import brivolin.nij.com.fprdplp.downloads.DownloadListAdapter;
import shared.AdapterHolder;

final class DownloadDialogTask implements Runnable {
    final DownloadTask task;

    DownloadDialogTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        String[] names = new String[] { this.task.url };
        // Skips building a dialog while the one in AdapterHolder is still showing, so repeated
        // taps do not stack dialogs.
        if(AdapterHolder.dialog==null || !AdapterHolder.dialog.isShowing()) {
            DownloadListAdapter.register(this.task.activity);
            AdapterHolder.dialog = new MessageDialog(this.task.activity);
            AdapterHolder.dialog.setHeaderPattern(R.drawable.pattern_bg_blue).setHeaderText(this.task.activity.getString(R.string.newdownloads)).setInput(this.task.title, new DialogNameListener(this, names)).setType(DialogType.INPUT).setPositiveButton(this.task.activity.getString(R.string.Download), new DialogDownloadListener(this, names)).setNegativeButton(this.task.activity.getString(R.string.cancel), new DialogCancelListener(this)).setDismissible(false).show();
        }

    }
}
