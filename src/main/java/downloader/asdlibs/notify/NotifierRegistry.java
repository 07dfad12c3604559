/*
 * Keeps notifiers in a SparseArray keyed by id and forwards progress and state changes to the one
 * under an id, skipping ids with none registered.
 */
package downloader.asdlibs.notify;

import android.util.SparseArray;

public final class NotifierRegistry {

  private final SparseArray registry = new SparseArray();

  private ProgressNotifier find(int id) {

    return (ProgressNotifier)this.registry.get(id);
  }

  public final ProgressNotifier remove(int id) {

    ProgressNotifier notifier = this.find(id);


      // Removing an absent id leaves the array unchanged, and null is returned in that case.
      this.registry.remove(id);
      return notifier;




  }

  public final void put(ProgressNotifier notifier) {
    this.registry.remove(notifier.getId());
    this.registry.put(notifier.getId(), notifier);
  }

  public final void updateProgress(int id, long progress, long max) {


    ProgressNotifier notifier = this.find(id);
    if(notifier != null) {
      // downloading
      notifier.setState(2);

      notifier.setProgress(progress, max);
    }
  }

  public final void updateState(int id, int state) {

    ProgressNotifier notifier = this.find(id);
    if(notifier != null) {

      notifier.setState(state);
      // refresh(false) renders with an indeterminate bar. updateProgress instead refreshes through
      // setProgress, which gives a determinate bar.
      notifier.refresh(false);
    }
  }


}
