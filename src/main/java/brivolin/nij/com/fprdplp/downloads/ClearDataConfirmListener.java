package brivolin.nij.com.fprdplp.downloads;

import android.content.DialogInterface;

final class ClearDataConfirmListener implements DialogInterface.OnClickListener {
	private DeleteConfirmDialog confirmDialog;

	ClearDataConfirmListener(DeleteConfirmDialog confirmDialog) {
		this.confirmDialog = confirmDialog;
	}

	/**
	 * Same steps as ClearCacheConfirmListener: delete the dialog's item by id, then reload the
	 * list.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		confirmDialog.owner.adapter.downloadManager.delete(confirmDialog.item.getId());
    confirmDialog.owner.adapter.reload();
	}

}
