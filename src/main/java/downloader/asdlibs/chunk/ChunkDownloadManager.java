/*
 * Coordinates the chunk threads of each task. startTask registers a ProgressTracker, marks the
 * task downloading (state 2) and starts a ChunkDownloader for each chunk still short of its size.
 * The threads call reportProgress for each read and onChunkComplete when they finish. Membership
 * in threads decides which finished chunk is the last; that one sets state 4 and starts a
 * ChunkMerger, and completeTask later deletes the chunks and stores state 5. pauseTask and
 * pauseTaskFor interrupt the threads and store state 3, and resumeTask restarts a task only when
 * none of its threads is registered.
 */
package downloader.asdlibs.chunk;

import storage.DownloadFiles;
import android.util.Log;

import downloader.asdlibs.database.ChunkStore;
import downloader.asdlibs.database.DownloadStore;
import downloader.asdlibs.database.model.Chunk;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.progress.ProgressTracker;
import downloader.asdlibs.progress.callback.ProgressDispatcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one ChunkDownloader per unfinished chunk and adds up their progress. When no chunk thread
 * of a task is left, it starts the merge.
 */
public final class ChunkDownloadManager {
  /**
   * Replaced by each startTask, so progress and completion of every task go to the dispatcher of
   * the task started most recently.
   */
  public ProgressDispatcher listener;
  private DownloadStore taskStore;
  private ChunkStore chunkStore;
  /**
   * Chunk id to its running thread. A present entry means that chunk is still downloading, and
   * onChunkComplete depends on this.
   */
  private HashMap threads;
  /**
   * Task url hash to its ProgressTracker; reportProgress looks trackers up here.
   */
  private HashMap progressTrackers;
  /**
   * Shared by all tasks. It counts bytes since the last progress post.
   */
  private int pendingBytes = 0;
  /**
   * Last percent set by reportProgress; both pause methods store it as the paused task's percent.
   */
  private int lastPercent = 0;


  public ChunkDownloadManager(final DownloadStore taskStore, final ChunkStore chunkStore) {
    super();

    this.taskStore = taskStore;
    this.chunkStore = chunkStore;
    this.threads = new HashMap();
    this.progressTrackers = new HashMap();
  }

  /**
   * Synchronized like reportProgress and onChunkComplete, so threads started here cannot report or
   * finish until the whole loop and the resume post are done.
   */
  public final synchronized void startTask(final DownloadInfo task, final ProgressDispatcher listener) {

    this.listener = listener;

    // Loaded by the task's url hash, which is also the taskId that chunk rows carry back to
    // onChunkComplete.
    List chunks = chunkStore.loadChunks(task.urlHash);
    ProgressTracker tracker = new ProgressTracker();
    tracker.loadTask(task, chunks);
    // The tracker is registered before any thread starts, because threads call reportProgress
    // right away.
    progressTrackers.put(task.urlHash, tracker);

    // downloading
    task.state = 2;
    // State 2 is what DownloadManager.startAll selects, so a task left in this state is resumed by
    // the next startAll.
    taskStore.updateTask(task);

    Long currentSize;
    Long maxSize;
    int started = 0;

    // Non-resumable tasks get a thread for every chunk; resumable ones only for chunks whose file
    // is not yet full.
    for (Iterator chunkIterator = chunks.iterator(); chunkIterator.hasNext(); ) {
      Chunk chunk = (Chunk) chunkIterator.next();
      // The sizes are boxed and compared with equals below, so they match by value, not by
      // identity.
      currentSize = new Long(DownloadFiles.getChunkSize(task.saveAddress,String.valueOf(chunk.id)));
      // Inclusive size: a chunk from 0 to 999 is 1000 bytes.
      maxSize = new Long(chunk.endOffset - chunk.startOffset + 1);


      ChunkDownloader thread;
      if(!task.resumable) {
        // Without resume support, both offsets are zeroed so the chunk downloads the whole
        // resource with no Range header.
        chunk.startOffset = 0;
        chunk.endOffset = 0;
        thread = new ChunkDownloader(task, chunk, this);

        // Registered before the thread starts, so onChunkComplete of a fast sibling counts this
        // chunk as still running.
        threads.put(chunk.id, thread);
        thread.start();
        started++;

      } else if (!currentSize.equals(maxSize)) {

        // For example, start 2000 with 500 bytes on disk resumes at 2500. Chunks whose file is
        // already full get no thread.
        chunk.startOffset = chunk.startOffset + currentSize;
        thread = new ChunkDownloader(task, chunk, this);

        threads.put(chunk.id, thread);
        thread.start();
        started++;

      }
    }

      // The resume position is estimated from the stored percent: size 10000 at 40 gives 4000.
      listener.postResumed(task, (long) (task.size * (task.percent / 100.0)), task.size);
      // With every chunk file already full no thread runs, so the merge starts here.
      if (started == 0 && !chunks.isEmpty()) onChunkComplete((Chunk) chunks.get(0));

  }


  /**
   * Interrupts and drops each running chunk thread, then stores lastPercent. That value is the
   * last percent posted by any task.
   */
  public final void pauseTask(int taskId) {

    DownloadInfo task = taskStore.findTask(taskId);
    if(task != null) {

      Iterator chunks = chunkStore.loadChunks(task.urlHash).iterator();

      while(chunks.hasNext()) {

        Chunk chunk = (Chunk)chunks.next();
        Thread thread = (Thread)this.threads.get(chunk.id);
        if(thread != null) {

          // interrupt only asks the thread to stop; removing the entry at once makes
          // onChunkComplete and resumeTask treat the chunk as not running.
          thread.interrupt();
          this.threads.remove(Integer.valueOf(chunk.id));
        }
      }

      // paused
      task.state = 3;
      task.percent = lastPercent;
      taskStore.updateTask(task);
      if(this.listener != null) {
        // The position is that percent of size, e.g. 25 of 8000 gives 2000 bytes.
        this.listener.postChunkProgress(task, (long)(task.percent / 100.0D * task.size), task.size);
      }

    }
  }

  /**
   * progress is the byte count of one read, not a total.
   */
  public final synchronized void reportProgress(int taskId, DownloadInfo task, long progress) {
    // startTask must have registered a tracker under this id, which is the task's url hash.
    ProgressTracker tracker = (ProgressTracker)this.progressTrackers.get(Integer.valueOf(taskId));
    // The returned running total feeds both the speed and the percent.
    long downloadLength = tracker.addDownloaded(progress);
    task.updateSpeed(downloadLength);
    task.getSpeed();

    // Float division avoids integer truncation: 2500 of 10000 gives 25.0.
    double percent = ((float) downloadLength / tracker.getTotalSize()) * 100;

    Log.d("test55", " State : process report + " + " "+task.getSpeed()+" , downloadLength =" + downloadLength + " , byteRead: " + progress + " , Task percent: " + percent + " , Task Id: " + task.urlHash);

    this.pendingBytes = (int)(this.pendingBytes + progress);
    // Posts only after more than 20480 bytes have built up. With 1024-byte reads that is about
    // every 21st read.
    if(this.pendingBytes > 20480) {

      this.pendingBytes = 0;
      if(tracker.isRangeSupported()) {
        percent = ((float) downloadLength / tracker.getTotalSize()) * 100;
      }

      // task.percent keeps 37 for 37.9, while the post below gets the unrounded 37.9.
      task.percent = (int)percent;
      this.lastPercent = (int)percent;
      task.getUrlHash();
      this.listener.postProgress(task, percent, downloadLength, task.getSpeed());

    }

  }



  public  final synchronized void onChunkComplete(Chunk chunk) {
    // Its own entry goes first, so this chunk does not count as still running.
    this.threads.remove(chunk.id);
    List chunks = chunkStore.loadChunks(chunk.taskId);
    int running = 0;
    Iterator chunkIterator = chunks.iterator();


    while (chunkIterator.hasNext()) {
      Chunk sibling = (Chunk) chunkIterator.next();
      if (this.threads.get(sibling.id) != null) {
        running++;
      }
    }
    Log.d("test3", " State : complete chunck " + chunk.id + " , numberall =" + chunks.size() + " , uncomplete: " + running + " , Task Id: " + chunk.taskId  );
    // Any sibling with a live thread means this is not the last chunk. Only the last chunk to
    // finish goes on to the merge.
    for (Iterator pendingIterator = chunks.iterator(); pendingIterator.hasNext(); ) {
      Chunk sibling = (Chunk) pendingIterator.next();
      if (this.threads.get(sibling.id) != null) {
        return;
      }
    }

    // Looked up by chunk.taskId, the same url hash that keys the chunk rows.
    DownloadInfo task = taskStore.findTask(chunk.taskId);
    // all chunks downloaded, merging starts
    task.state = 4;
    // Set to 100 before the merge, so the stored row shows the download complete while merging
    // runs.
    task.percent = 100;
    taskStore.updateTask(task);
    // With percent 100 the position is size * 100 / 100, which equals size.
    listener.postChunkStarted(task, task.size * task.percent / 100, task.size);

    // The merger gets the chunk list read above and this manager.
    ChunkMerger merger = new ChunkMerger(task,chunks,this);
    merger.start();


  }


  /**
   * Runs after the merge: chunk records and chunk files are deleted before the task is stored with
   * state 5.
   */
  public  final void completeTask(DownloadInfo task,List chunks) {

    Iterator iteratorChunks  = chunks.iterator();
    while (iteratorChunks.hasNext()) {
       Chunk chunk = (Chunk) iteratorChunks.next();
      chunkStore.deleteChunk(chunk.id);
      DownloadFiles.deleteChunkFile(task.saveAddress,String.valueOf(chunk.id));
    }

    listener.postPaused(task);
    // completed
    task.state = 5;
    // notify and percent are written in the same updateTask call as state 5.
    task.notify = false;
    task.percent = 100;
    taskStore.updateTask(task);
    listener.postCancelled(task);


 }



  /**
   * Same as pauseTask, but progress goes to the given dispatcher instead of listener.
   */
  public final synchronized void pauseTaskFor(int taskId, ProgressDispatcher dispatcher) {
    // Synchronized, unlike pauseTask, so it cannot interleave with reportProgress or
    // onChunkComplete; an unknown id does nothing.
    DownloadInfo task = this.taskStore.findTask(taskId);
    if(task != null) {
      Iterator chunks = this.chunkStore.loadChunks(task.urlHash).iterator();

      while(chunks.hasNext()) {
        Chunk chunk = (Chunk)chunks.next();
        Thread thread = (Thread)this.threads.get(chunk.id);
        if(thread != null) {
          thread.interrupt();
          this.threads.remove(Integer.valueOf(chunk.id));
        }
      }

      // paused
      task.state = 3;
      task.percent = this.lastPercent;
      this.taskStore.updateTask(task);
      // No null check here, so the given dispatcher must not be null.
      dispatcher.postChunkProgress(task, (long)(task.percent / 100.0D * task.size), task.size);

    }
  }

  /**
   * Starts the chunk threads of a stored task again through listener, unless one of them still
   * runs.
   */
  public final synchronized void resumeTask(int taskId) {
    DownloadInfo task = taskStore.findTask(taskId);
    if (task == null) return;
    for (Chunk chunk : chunkStore.loadChunks(task.urlHash)) {
      // Any registered chunk thread means the task is running, so nothing restarts; with none
      // registered, startTask resumes from the chunk files.
      if (threads.get(chunk.id) != null) return;
    }
    // Passes the field itself, so the assignment inside startTask leaves listener unchanged.
    startTask(task, listener);
  }


}
