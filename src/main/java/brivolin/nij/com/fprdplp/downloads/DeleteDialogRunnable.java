/*
 * Builds and shows the three-button delete prompt on the adapter's current context; each button
 * listener gets this runnable to reach the task and, through outer, the adapter.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.AlertDialog;

import downloader.asdlibs.database.model.DownloadInfo;
import brivolin.nij.com.fprdplp.R;

final class DeleteDialogRunnable implements Runnable {
    final DeleteClickListener outer;
    final DownloadInfo task;

    DeleteDialogRunnable(DeleteClickListener deleteClickListener, DownloadInfo task) {
        this.outer = deleteClickListener;
        this.task = task;
    }

    @Override
    public void run() {
        // The positive and negative buttons both remove the task, but only the negative one
        // deletes the file; the neutral one closes the dialog with nothing changed.
        new AlertDialog.Builder(outer.adapter.context)
                .setMessage(R.string.delete)
                .setPositiveButton(R.string.yesfrom, new DeleteConfirmListener(this))
                .setNeutralButton(R.string.cancel, new DeleteNeutralListener(this))
                .setNegativeButton(R.string.nofrom, new DeleteCancelListener(this))
                .show();
    }

}
