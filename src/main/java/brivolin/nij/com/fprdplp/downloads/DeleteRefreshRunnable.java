/*
 * Redraws the download list on the UI thread after DeleteConfirmListener has removed the task's
 * entries.
 */
package brivolin.nij.com.fprdplp.downloads;

final class DeleteRefreshRunnable implements Runnable {
    private DeleteConfirmListener parent;

    DeleteRefreshRunnable(DeleteConfirmListener deleteConfirmListener) {
        this.parent = deleteConfirmListener;
    }

    @Override
    public void run() {
        parent.parent.outer.adapter.notifyDataSetChanged();
    }

}
