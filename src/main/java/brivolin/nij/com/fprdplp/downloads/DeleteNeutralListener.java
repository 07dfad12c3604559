/*
 * Handles the neutral button; the dialog closes by itself and the task, the list and the file stay
 * untouched.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.content.DialogInterface;

final class DeleteNeutralListener implements DialogInterface.OnClickListener {
    DeleteNeutralListener(DeleteDialogRunnable deleteDialogRunnable) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //do nothing
    }

}
