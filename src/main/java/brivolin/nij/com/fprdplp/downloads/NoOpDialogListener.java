/*
 * Dialog button listener whose click runs nothing, leaving that button without any action of its
 * own.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener{
	NoOpDialogListener(PauseDialogRunnable confirmDialog) {}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
