/*
 * Carries the activity, URL and title captured at tap time and, when run, hands a
 * DownloadDialogTask to the activity's UI thread.
 */
package brivolin.nij.com.fprdplp.base;

final class DownloadTask implements Runnable {
    final BaseActivity activity;

    final String url;
    final String title;

    DownloadTask(BaseActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new DownloadDialogTask(this));
    }
}
