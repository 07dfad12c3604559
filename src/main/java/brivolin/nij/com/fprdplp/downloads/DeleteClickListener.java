/*
 * Starts the delete prompt for a row whose view tag holds its DownloadInfo, and posts the dialog
 * runnable to the UI thread.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.Activity;
import android.view.View;

import downloader.asdlibs.database.model.DownloadInfo;
import brivolin.nij.com.fprdplp.MainActivity;

final class DeleteClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;

    DeleteClickListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        DownloadInfo downloadInfo = (DownloadInfo) view.getTag();
        // If the activity is finishing, the adapter's context becomes MainActivity.instance for
        // this dialog and for later ones.
        if (((Activity) adapter.context).isFinishing())
            adapter.context = MainActivity.instance;
        ((Activity) adapter.context).runOnUiThread(new DeleteDialogRunnable(this, downloadInfo));
    }

}
