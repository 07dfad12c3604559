package brivolin.nij.com.fprdplp.downloads;

import android.content.DialogInterface;

import storage.DownloadFiles;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    private DeleteDialogRunnable parent;

    DeleteCancelListener(DeleteDialogRunnable deleteDialogRunnable) {
        this.parent = deleteDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Drops the task from the manager and the list, refreshes the rows, and only then deletes
        // the file at altSaveAddress/name.
        parent.outer.adapter.controller.removeTask(parent.task.getUrlHash(), true);
        parent.outer.adapter.items.remove(parent.task);
        parent.outer.adapter.removePosition((long) parent.task.taskId);
        parent.outer.adapter.notifyDataSetChanged();
        DownloadFiles.deleteFile(parent.task.altSaveAddress, parent.task.name);
    }

}
