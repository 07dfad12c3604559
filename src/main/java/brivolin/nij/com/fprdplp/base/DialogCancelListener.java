/*
 * Cancel-button callback for the naming dialog built by DownloadDialogTask; a click on it runs no
 * code of its own.
 */
package brivolin.nij.com.fprdplp.base;

import com.obrevel.panter.callbacks.ClickCallback;

final class DialogCancelListener implements ClickCallback {
    private DownloadDialogTask task;

    DialogCancelListener(DownloadDialogTask task) {
        this.task = task;
    }

    @Override
    public final void onClick() {
    }
}
