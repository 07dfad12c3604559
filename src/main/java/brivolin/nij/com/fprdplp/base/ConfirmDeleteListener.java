/*
 * Positive-button handler of the delete-all dialog. It empties the shared download adapter and
 * confirms with a toast. It reaches the settings fragment through
 * DeleteAllDialogRunnable.owner.fragment, so that fragment must still be attached to its activity
 * when the button is pressed.
 */
package brivolin.nij.com.fprdplp.base;

import android.content.DialogInterface;
import android.widget.Toast;

import brivolin.nij.com.fprdplp.downloads.DownloadListAdapter;
import shared.AdapterHolder;

final class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    private DeleteAllDialogRunnable outer;
    ConfirmDeleteListener(DeleteAllDialogRunnable delallhelper) {
        outer = delallhelper;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // ItemListFragment sets AdapterHolder.downloadAdapter to null in w(); the shared adapter is
        // then created again, as BaseActivity.startDownload does.
        if (AdapterHolder.downloadAdapter == null) {
            // This uses the constructor without a list view, unlike the two-argument form that
            // ItemListFragment uses.
            AdapterHolder.downloadAdapter = new DownloadListAdapter(outer.owner.fragment.getActivity());
        }
        AdapterHolder.downloadAdapter.clearAll();
        Toast.makeText(outer.owner.fragment.getContext(), "All Video Deleted", Toast.LENGTH_SHORT).show();

    }
}
