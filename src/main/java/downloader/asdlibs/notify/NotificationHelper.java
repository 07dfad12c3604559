/*
 * Base task listener that shows one notifier per task, held in a registry under the task's URL
 * hash, with subclasses building the notifier in createNotifier. onResumed registers it and
 * onProgress passes the downloaded and total size to it. onChunkProgress and onCancelled push the
 * task's state and then remove and cancel it.
 */
package downloader.asdlibs.notify;

import android.content.Context;

import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.progress.callback.TaskListener;

import junit.framework.Assert;

public abstract class NotificationHelper extends TaskListener {

  private final NotifierRegistry registry;
  private final Context context;

  public NotificationHelper(Context context, NotifierRegistry registry) {
    // A null registry makes junit's Assert throw AssertionFailedError here. The context is not
    // checked.
    Assert.assertNotNull("FileDownloadNotificationHelper must not null", registry);
    this.registry = registry;
    this.context = context;
  }

  private void updateNotification(DownloadInfo task) {
    this.registry.updateState(task.getUrlHash(), task.state);

    // updateState has already rendered once. cancel marks the notifier, so a post still queued
    // from that render shows nothing.
    ProgressNotifier progressNotifier = this.registry.remove(task.getUrlHash());
    if(progressNotifier != null) {
      progressNotifier.cancel(this.context);
    }

  }

  @Override
  public void onResumed(DownloadInfo task, long progress, long max) {
    ProgressNotifier progressNotifier = createNotifier(task);
    // put files the notifier under its own id, while later calls look it up by task.getUrlHash().
    // createNotifier must therefore give the notifier that hash as its id.
    this.registry.put(progressNotifier);
    this.registry.updateState(task.getUrlHash(), task.state);
  }

  @Override
  public void onChunkProgress(DownloadInfo task, long progress, long max) {
    updateNotification(task);
  }

  @Override
  public void onChunkStarted(DownloadInfo task, long progress, long max) {
  }



  @Override
  public void onProgress(DownloadInfo task, int id, double percent, long downloaded, int speed) {

    registry.updateProgress(task.getUrlHash(),task.getDownloadedSize(),task.size);

  }

  @Override
  public void onPaused(DownloadInfo task) {
  }

  @Override
  public void onCompleted(DownloadInfo task) {

  }

  @Override
  public void onCancelled(DownloadInfo task) {
    updateNotification(task);
  }

  @Override
  public void onError(DownloadInfo task, Exception e) {
  }


  public abstract ProgressNotifier createNotifier(DownloadInfo task);

}
