/*
 * Holds one notification's id, texts, progress and state, and turns changes into calls to the
 * subclass's render. setState only stores the state, while setProgress and refresh render at once.
 * refresh also tells render whether the state differs from the one seen at the previous refresh.
 */
package downloader.asdlibs.notify;

import android.app.NotificationManager;
import android.content.Context;

public abstract class ProgressNotifier {
  private int progress;
  private int max;
  private NotificationManager manager;
  private Context context;
  private int state = 0;
  private int lastState = 0;
  private int id;
  private String title;
  private String text;
  private int type;
  /** Set by cancel: a post still queued for this notifier then shows nothing. */
  boolean cancelled;

  public ProgressNotifier(Context context, int id, String title, String text, int type) {
    this.id = id;
    this.context = context;

    this.title = title;
    this.text = text;
    this.type = type;
  }

  final Context getContext() {
    return context;
  }

  public final void refresh(boolean forceRefresh) {
    // Example: lastState starts at 0, so refreshes with states 2, 2, 3 pass true, false, true.
    boolean stateChanged = this.lastState != this.state;
    this.lastState = this.state;
    render(stateChanged, this.state, forceRefresh);
  }


  public final void setProgress(long progress, long max) {
    // The int casts keep only the low 32 bits, so values past Integer.MAX_VALUE wrap around.
    this.progress = (int) progress;
    this.max = (int) max;
    refresh(true);
  }

  public final void setState(int state) {
    this.state = state;
  }


  public final void cancel(Context context) {
    this.cancelled = true;
    NotificationManager manager = this.getManager(context);
    manager.cancel(this.id);
  }

  protected final NotificationManager getManager(Context context) {
    // Looked up once from the first context passed and reused afterwards, whatever context later
    // calls give.
    if (this.manager == null) {
      this.manager = (NotificationManager) context.getSystemService(
          Context.NOTIFICATION_SERVICE);
    }

    return this.manager;
  }

  public abstract void render(boolean isStateChanged, int state, boolean forceRefresh);


  public final int getId() {
    return id;
  }

  public final int getProgress() {
    return progress;
  }

  public final int getMax() {
    return max;
  }

  public final String getTitle() {
    return title;
  }

  public final String getText() {
    return text;
  }
}
