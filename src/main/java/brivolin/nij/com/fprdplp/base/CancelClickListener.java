/*
 * Negative-button handler of the delete-all dialog. It does nothing, so the dialog simply closes
 * and nothing is deleted.
 */
package brivolin.nij.com.fprdplp.base;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(DeleteAllDialogRunnable deletealldialogrunnable) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
