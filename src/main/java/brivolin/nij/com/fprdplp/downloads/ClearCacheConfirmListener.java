package brivolin.nij.com.fprdplp.downloads;

import android.content.DialogInterface;

final class ClearCacheConfirmListener implements DialogInterface.OnClickListener{
	private PauseDialogRunnable confirmDialog;

	ClearCacheConfirmListener(PauseDialogRunnable confirmDialog) {
		this.confirmDialog = confirmDialog;
	}

	/**
	 * Pauses the dialog's task through the controller, then reloads the adapter so its row shows
	 * the pause.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		confirmDialog.parent.adapter.controller.stopTask(confirmDialog.task.getId());
      confirmDialog.parent.adapter.reload();
	}
}
