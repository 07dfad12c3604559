/*
 * Shows the pause prompt that ItemClickListener posts for a task. The context and button listeners
 * it uses depend on whether the adapter's activity is finishing.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.Activity;
import android.app.AlertDialog;

import downloader.asdlibs.database.model.DownloadInfo;
import brivolin.nij.com.fprdplp.MainActivity;
import brivolin.nij.com.fprdplp.R;

final class PauseDialogRunnable implements Runnable {
    final ItemClickListener parent;
    final DownloadInfo task;

    PauseDialogRunnable(ItemClickListener itemClickListener, DownloadInfo downloadInfo) {
        this.parent = itemClickListener;
        this.task = downloadInfo;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(parent.adapter.context);
        // A live activity hosts the dialog directly, with ClearCacheConfirmListener and
        // PauseCancelListener on its buttons.
        if (!((Activity) parent.adapter.context).isFinishing()) {
            dialog.setMessage(parent.adapter.context.getResources().getString(R.string.pause))
                    .setPositiveButton(parent.adapter.context.getResources().getString(R.string.yes), new ClearCacheConfirmListener(this))
                    .setNegativeButton(parent.adapter.context.getResources().getString(R.string.No), new PauseCancelListener(this))
                    .show();

        } else {
            // A finishing activity cannot show dialogs, so the adapter switches to
            // MainActivity.instance, which also serves later prompts, and different listeners are
            // attached.
            parent.adapter.context = MainActivity.instance;

            new AlertDialog.Builder(MainActivity.instance)
                    .setMessage(parent.adapter.context.getResources().getString(R.string.pause))
                    .setPositiveButton(parent.adapter.context.getResources().getString(R.string.yes), new ClearDataConfirmListener(this))
                    .setNegativeButton(parent.adapter.context.getResources().getString(R.string.No), new NoOpDialogListener(this))
                    .show();
        }
    }
}
