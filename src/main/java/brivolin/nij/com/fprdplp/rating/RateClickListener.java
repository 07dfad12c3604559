/*
 * Handles the rating prompt's positive button: commits dontshowagain as true, then opens the app's
 * store page through a market URI built from the package name.
 */
package brivolin.nij.com.fprdplp.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

final class RateClickListener implements DialogInterface.OnClickListener {
    private SharedPreferences.Editor editor;
    private Context context;

    RateClickListener(SharedPreferences.Editor editor, Context mContext) {
        this.editor = editor;
        this.context = mContext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putBoolean("dontshowagain", true);
        editor.commit();
        try {
            // If no app handles market URIs, the ActivityNotFoundException is ignored; the flag
            // stays saved and the dialog is still dismissed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            //do nothing
        }
        dialog.dismiss();
    }

}
