/*
 * Runnable that shows a yes/no dialog for deleting all videos, built on the activity of the
 * ClearCacheClickListener's fragment. It builds a dialog, so it must run on the main thread while
 * the fragment is attached. Yes goes to ConfirmDeleteListener and no goes to CancelClickListener.
 */
package brivolin.nij.com.fprdplp.base;

import android.app.AlertDialog;

import brivolin.nij.com.fprdplp.R;

final class DeleteAllDialogRunnable implements Runnable {
    /**
     * ConfirmDeleteListener reads this field to reach the fragment.
     */
    final ClearCacheClickListener owner;

    DeleteAllDialogRunnable(ClearCacheClickListener clearcacheclicklistener) {
        owner = clearcacheclicklistener;
    }

    @Override
    public final void run() {
        (new AlertDialog.Builder(owner.fragment.getActivity())).setMessage(owner.fragment.getActivity().getResources().getString(R.string.deleteall)).setPositiveButton(owner.fragment.getActivity().getResources().getString(R.string.yes), new ConfirmDeleteListener(this)).setNegativeButton(owner.fragment.getActivity().getResources().getString(R.string.No), new CancelClickListener(this)).show();
    }
}
