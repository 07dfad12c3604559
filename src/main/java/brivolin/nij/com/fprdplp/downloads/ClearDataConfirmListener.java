package brivolin.nij.com.fprdplp.downloads;

import android.content.DialogInterface;

final class ClearDataConfirmListener implements DialogInterface.OnClickListener {
	private PauseDialogRunnable confirmDialog;

	ClearDataConfirmListener(PauseDialogRunnable confirmDialog) {
		this.confirmDialog = confirmDialog;
	}

	/**
	 * Same steps as ClearCacheConfirmListener: pause the dialog's task, then reload the list.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		confirmDialog.parent.adapter.controller.stopTask(confirmDialog.task.getId());
    confirmDialog.parent.adapter.reload();
	}

}
