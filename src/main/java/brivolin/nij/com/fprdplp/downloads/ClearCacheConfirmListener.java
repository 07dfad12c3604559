package brivolin.nij.com.fprdplp.downloads;

import android.content.DialogInterface;

final class ClearCacheConfirmListener implements DialogInterface.OnClickListener{
	private DeleteConfirmDialog confirmDialog;

	ClearCacheConfirmListener(DeleteConfirmDialog confirmDialog) {
		this.confirmDialog = confirmDialog;
	}

	/**
	 * Deletes the dialog's item by id, then reloads the adapter so the list drops it.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		confirmDialog.owner.adapter.downloadManager.delete(confirmDialog.item.getId());
      confirmDialog.owner.adapter.reload();
	}
}
