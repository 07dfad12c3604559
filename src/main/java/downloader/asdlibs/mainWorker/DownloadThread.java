package downloader.asdlibs.mainWorker;

import android.util.Log;
import android.webkit.MimeTypeMap;

import downloader.asdlibs.chunk.ChunkMerger;
import downloader.asdlibs.chunk.ChunkDownloadManager;
import downloader.asdlibs.database.ChunkStore;
import downloader.asdlibs.database.DownloadStore;
import downloader.asdlibs.database.model.Chunk;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.progress.callback.ProgressDispatcher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import util.Utils;

/**
 * Prepares one download task according to its state, then hands it to the chunk manager.
 */
public final class DownloadThread extends Thread {

  private final DownloadStore store;
  private final ChunkStore chunkStore;
  private final ChunkDownloadManager chunkManager;
  private final ProgressDispatcher dispatcher;
  private final DownloadInfo info;
  private HttpURLConnection connection = null;


  public DownloadThread(DownloadStore downloadStore, ChunkStore chunkStore, ChunkDownloadManager chunkManager, ProgressDispatcher progressDispatcher, DownloadInfo downloadInfo) {
    this.store = downloadStore;
    this.chunkStore = chunkStore;
    this.chunkManager = chunkManager;
    this.dispatcher = progressDispatcher;
    this.info = downloadInfo;
  }


  /**
   * When an object implementing interface <code>Runnable</code> is used
   * to create a thread, starting the thread causes the object's
   * <code>run</code> method to be called in that separately executing
   * thread.
   * <p>
   * The general contract of the method <code>run</code> is that it may
   * take any action whatsoever.
   *
   * @see java.lang.Thread#run()
   */
  @Override
  public final void run() {

    // State -1 validates first, 1 and 3 start directly, and 4 merges the stored chunks instead of
    // downloading. Any other state does nothing.
    switch (info.state) {
      case -1:
        if (!validateTask())
          return;
        break;
      case 1:
      case 3:
        break;
      case 4:
        new ChunkMerger(info, chunkStore.loadChunks(info.urlHash), chunkManager).run();
        return;
      default:
        return;
    }

    // A non-resumable task cannot continue partial chunks, so its chunk files and rows are deleted
    // and recreated from scratch.
    if (!info.resumable) {
      for (Chunk chunk : chunkStore.loadChunks(info.urlHash)) {
        Utils.deleteChunkFile(info.saveAddress, String.valueOf(chunk.id));
        chunkStore.deleteChunk(chunk.id);
      }
      createChunkFiles(chunkStore.createChunks(info), info);
    }
    Log.d("--------", "moderator start");
    chunkManager.startTask(info, dispatcher);
  }

  private boolean validateTask() {
    if (prepareConnection(info)) {
      try {
        // getContentLength returns -1 for an unknown length, which takes the else branch and ends
        // with one chunk.
        if (info.size == 0) {
          info.resumable = false;
          info.chunks = 1;
        } else {
          info.resumable = true;
          // The chunk count doubles for each whole MiB of size, up to the requested count rounded
          // down to even. With 8 requested and 2.5 MiB, i=1 and i=2 pass, giving 4 chunks.
          int maxHalf = info.chunks / 2;
          info.chunks = 1;
          for (int i = 1; i <= maxHalf; i++) {
            if (info.size > 1024L * 1024 * i)
              info.chunks = i << 1;
          }
        }
        // createChunks returns the first new chunk id, and the files are named by consecutive ids
        // from there.
        createChunkFiles(chunkStore.createChunks(info), info);
        info.state = 1;
        store.update(info);
      } catch (Exception ex) {
        // failures here do not stop the task from starting
      }
      return true;
    } else {
      return false;
    }
  }

  private boolean prepareConnection(DownloadInfo info) {
    try {
      URL url = new URL(info.url);
      connection = (HttpURLConnection) url.openConnection();
      // Cookies have to be set before getContentLength connects, because setting request
      // properties after connecting throws.
      info.applyCookies(connection);
      if (connection == null) {
        Log.d("Exception", "openConnection");
        return false;
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
      Log.d("Exception", "urlInvalid");
      return false;
    } catch (IOException e) {
      e.printStackTrace();
      Log.d("Exception", "openConnection");
      return false;
    }
    if (connection == null) {
      Log.d("Exception", "connectionError");
      return false;
    }

    // getContentLength connects if needed. The extension comes only from the url text and may be
    // empty.
    info.size = connection.getContentLength();
    // Only the headers are needed: closing leaves the body unread instead of holding the server.
    connection.disconnect();
    info.extension = MimeTypeMap.getFileExtensionFromUrl(info.url);

    return true;
  }

  /**
   * Creates one file per chunk, named startID through startID + chunks - 1; for example, start 7
   * with 3 chunks gives 7, 8 and 9.
   */
  private static void createChunkFiles(int startID, DownloadInfo info) {
    int endID = startID + info.chunks;
    while (startID < endID) {
      Utils.createChunkFile(info.saveAddress, String.valueOf(startID));
      startID++;
    }
  }
}
