/*
 * Input callback of the naming dialog. It writes the entered name into slot 0 of the array shared
 * with DialogDownloadListener and starts a download under that name right away.
 */
package brivolin.nij.com.fprdplp.base;

import com.obrevel.panter.callbacks.InputCallback;

final class DialogNameListener implements InputCallback {

    private DownloadDialogTask task;

    private String[] titles;

    DialogNameListener(DownloadDialogTask task, String[] titles) {
        this.task = task;
        this.titles = titles;
    }

    @Override
    public final void onInput(String name) {
        this.titles[0] = name;
        this.task.task.activity.startDownload(this.titles[0]);
    }
}
