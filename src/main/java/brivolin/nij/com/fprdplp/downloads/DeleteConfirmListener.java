/*
 * Handles the delete prompt's positive button: removes the task from the controller, the item list
 * and the adapter's positions, then redraws the list on the UI thread.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.Activity;
import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteDialogRunnable parent;

    DeleteConfirmListener(DeleteDialogRunnable deleteDialogRunnable) {
        this.parent = deleteDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.outer.adapter.controller.removeTask(parent.task.getUrlHash(), true);
        parent.outer.adapter.items.remove(parent.task);
        // Unlike the negative button's listener, this one leaves the file on disk.
        parent.outer.adapter.removePosition((long) parent.task.taskId);
        ((Activity) parent.outer.adapter.context).runOnUiThread(new DeleteRefreshRunnable(this));
    }

}
