/*
 * Dismisses the rating prompt without writing preferences, so a later launch can prompt again.
 */
package brivolin.nij.com.fprdplp.rating;

import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
