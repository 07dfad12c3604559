package brivolin.nij.com.fprdplp.downloads;

import android.content.DialogInterface;

import brivolin.nij.com.fprdplp.update.AdapterHolder;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    private DeleteDialogRunnable parent;

    DeleteCancelListener(DeleteDialogRunnable deleteDialogRunnable) {
        this.parent = deleteDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Drops the task from the manager and the list, refreshes the rows, and only then deletes
        // the file at altSavePath/name.
        parent.outer.adapter.manager.removeTask(parent.task.getUrlHash(), true);
        parent.outer.adapter.items.remove(parent.task);
        parent.outer.adapter.updateItem((long) parent.task.taskId);
        parent.outer.adapter.notifyDataSetChanged();
        AdapterHolder.deleteFile(parent.task.altSavePath, parent.task.name);
    }

}
