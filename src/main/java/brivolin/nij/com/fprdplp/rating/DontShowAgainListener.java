/*
 * Handles the rating prompt's negative button by committing dontshowagain as true, which stops
 * later rating prompts.
 */
package brivolin.nij.com.fprdplp.rating;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DontShowAgainListener implements DialogInterface.OnClickListener {
    private SharedPreferences.Editor editor;

    DontShowAgainListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            // The editor comes from showRateDialogIfNeeded, so this commit also stores the values
            // that method left pending.
            editor.commit();
        }
        dialog.dismiss();
    }
}
