package brivolin.nij.com.fprdplp.base;

import android.content.DialogInterface;
import android.widget.Toast;

import shared.AdapterHolder;

final class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    private DeleteAllDialogRunnable outer;
    ConfirmDeleteListener(DeleteAllDialogRunnable delallhelper) {
        outer = delallhelper;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // AdapterHolder.downloadAdapter must be non-null here. ItemListFragment sets it to null in
        // w().
        AdapterHolder.downloadAdapter.clearAll();
        Toast.makeText(outer.owner.fragment.j(), "All Video Deleted", 0).show();

    }
}
