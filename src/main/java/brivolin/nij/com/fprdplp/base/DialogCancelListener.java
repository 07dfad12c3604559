package brivolin.nij.com.fprdplp.base;

import com.obrevel.panter.b.a_2;

/**
 * Cancel queues no download and changes no state.
 */
final class DialogCancelListener implements a_2 {
    private DownloadDialogTask task;

    DialogCancelListener(DownloadDialogTask task) {
        this.task = task;
    }

    @Override
    public final void a() {
    }
}
