/*
 * Handles the pause prompt's negative button; the dialog closes and the download keeps its current
 * state.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.content.DialogInterface;

final class PauseCancelListener implements DialogInterface.OnClickListener {

    PauseCancelListener(PauseDialogRunnable pauseDialogRunnable) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //Do nothing.
    }

}
