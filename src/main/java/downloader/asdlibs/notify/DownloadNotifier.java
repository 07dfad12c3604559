/*
 * Builds a download notification from the notifier's title and text plus a word for its state. It
 * posts the notification on the main thread through NotifyRunnable, throttled by two static fields
 * that every instance shares.
 */
package downloader.asdlibs.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import java.util.Date;

public final class DownloadNotifier extends ProgressNotifier {
   /**
    * These hold the time of the last post and the milliseconds since it, shared by all notifiers,
    * so one notifier's post also delays the others.
    */
   static long lastPostTime;
  static long elapsed = 0;

  public DownloadNotifier(Context context, int id, String title, String text, int type) {
    super(context, id, title, text, type);
  }

  @Override
  public final void render(boolean isStateChanged, int state, boolean indeterminate) {


    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getContext());
    String text = this.getText();


    switch(state) {

      case -1:
        text = text + " " + "pending";
        break;
      case 1:
        text = text + " " + "warn";
        break;
      case 2:
        // Example: progress 250 of max 1000 gives 25 %. A max of 0 gives NaN or infinity here,
        // which the int cast turns into 0 or Integer.MAX_VALUE.
        double percent = (double)super.getProgress() / super.getMax() * 100.0D;

         text = text + " " + "downloading" + " " + (int)percent + " % " ;
        break;
      case 3:
        text = text + " " + "paused";
        break;
      case 5:

        text = text + " " + "completed";
        break;
      case 6:
        text = text + " " + "error";
        break;

      case 7:
        text = text + " " + "retry";
        break;

    }

    // Default lights, which also sets the show-lights flag.
    builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

    builder.setOngoing(true).setPriority(NotificationCompat.PRIORITY_MIN).setContentTitle(this.getTitle()).setContentText
        (text).
            setTicker("").setSmallIcon(android.R.drawable.stat_sys_download);

    if(isStateChanged) {
      builder.setTicker(text);
    }



    // post at most once every 5.5 seconds
    if(elapsed > 5500L) {
      Handler handler = new Handler(Looper.getMainLooper());
      NotifyRunnable runnable = new NotifyRunnable(this, builder, indeterminate);
      handler.post(runnable);
    } else {
      // A render that does not post only refreshes elapsed, so the post happens on the first
      // render after 5.5 s have passed. lastPostTime starts at 0, so the first render yields a
      // huge value and the second render posts.
      elapsed = (new Date()).getTime() - lastPostTime;
    }
  }
}
