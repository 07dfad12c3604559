/*
 * Posts one rendered notification on the main thread and restarts the throttle that
 * DownloadNotifier keeps in its static fields.
 */
package downloader.asdlibs.notify;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

final class NotifyRunnable implements Runnable {
    private DownloadNotifier notifier;
    private NotificationCompat.Builder builder;
    private boolean indeterminate;

     NotifyRunnable(DownloadNotifier notifier, NotificationCompat.Builder builder, boolean indeterminate) {
    this.notifier = notifier;
    this.builder = builder;
    this.indeterminate = indeterminate;
  }

    @Override
    public final void run() {
    // A render posted just before its notifier was cancelled must not bring the notification back.
    if (this.notifier.cancelled) return;
    // The render flag is inverted here. setProgress renders with true and gets a determinate bar,
    // while a plain state refresh passes false and gets an indeterminate one.
    this.builder.setProgress(this.notifier.getMax(), this.notifier.getProgress(), !this.indeterminate);
    NotificationManager manager = this.notifier.getManager(this.notifier.getContext());
    manager.notify(this.notifier.getId(), this.builder.build());
    DownloadNotifier.lastPostTime = System.currentTimeMillis();
    DownloadNotifier.elapsed = 0L;
  }
}
