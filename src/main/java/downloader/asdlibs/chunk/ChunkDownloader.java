/*
 * Downloads one byte range of a task into its own chunk file on a separate thread. run connects,
 * adds a Range header when the chunk has an end offset, appends every read to the chunk file and
 * reports progress per read, then reports the chunk complete unless the thread was interrupted.
 * Every caught failure goes to retry, which rewrites the shared chunk's offsets and calls run
 * again on this same thread.
 */
package downloader.asdlibs.chunk;

import storage.DownloadFiles;
import android.os.Environment;
import android.util.Log;

import downloader.asdlibs.database.model.Chunk;
import downloader.asdlibs.database.model.DownloadInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

//manage each downloading chunk
public final class ChunkDownloader extends Thread {

  /**
   * The chunk's start as given at construction. retry resumes from this value plus the bytes
   * already on disk, because chunk.startOffset itself is overwritten between attempts.
   */
  private final long startOffset;
  private final DownloadInfo task;
  private final Chunk chunk;
  private final ChunkDownloadManager manager;
  private StallWatchdog watchdog;
  /**
   * Counts failed attempts in a row. Reaching 20 stops retrying, and each successful read sets it
   * back to 0.
   */
  private int retryCount = 0;
  private boolean stopped = false;
  private byte[] buffer= new byte[1024];

  public ChunkDownloader(DownloadInfo task, Chunk chunk, ChunkDownloadManager manager) {
    super();
    startOffset = chunk.startOffset;
    this.task = task;
    this.chunk = chunk;
    this.manager = manager;
  }

  @Override
  public final void run() {
    try {
      URL url = new URL(task.url);
      final HttpURLConnection connection;

      if (task.url.startsWith("https")) {
        connection = (HttpsURLConnection) url.openConnection();

      } else {
        connection = (HttpURLConnection) url.openConnection();
      }

      task.applyCookies(connection);
      connection.setConnectTimeout(70000);
      connection.setReadTimeout(70000);
      // An end offset of 0 means the whole resource, so no Range is sent. Ranges include both
      // ends: start 1400 and end 1999 send bytes=1400-1999, which is 600 bytes.
      if (chunk.endOffset != 0) connection.setRequestProperty("Range", "bytes=" + chunk.startOffset + "-" + chunk.endOffset);
      connection.setDoOutput(false);
      connection.connect();

      File file = new File(DownloadFiles.getChunkPath(task.saveAddress, String.valueOf(chunk.id)));

      InputStream inputStream = connection.getInputStream();


      // Append mode lets a resumed attempt add to the bytes already saved. The non-resumable retry
      // deletes the file first, so that attempt starts from an empty file.
      FileOutputStream outputStream = new FileOutputStream(file, true);

      watchdog = new StallWatchdog(3000, this);
      int downloadLength = 0;
      int byteRead = 0;

          // Stops on interrupt, which is how a pause ends this thread, or at end of stream. The
          // interrupt is checked after each read, so a read ending after a pause is not written.
          while (((byteRead = inputStream.read(buffer)) > 0) && !this.isInterrupted()) {

            downloadLength += byteRead;


              retryCount = 0;

            outputStream.write(buffer, 0, byteRead);
            Log.d("test", " State : process total chunk= " + (chunk.endOffset - chunk.startOffset)+" , leanth = "+ downloadLength+" , Chunck ID : " + chunk.id + " , Task name: " + task.name + " , Task percent: " + task.percent + " , Task Id: " + task.taskId);

            retryCount = 0;
            // Sends only this read's byte count; chunk.taskId is passed as the progress tracker
            // key.
            manager.reportProgress(chunk.taskId, task, byteRead);
          }
          outputStream.flush();
          outputStream.close();
          connection.disconnect();



        if (!this.isInterrupted()) {
          Log.d("test", " State : rebuild ,  Chunck ID : " + chunk.id + " , Task name: " + task.name + " , Task percent: " + task.percent + " , Task Id: " + task.taskId);

            manager.onChunkComplete(chunk);

      }

    } catch (final SocketTimeoutException e) {
      e.printStackTrace();
      Log.d("test", " State : SocketTimeoutException 1 ,  Chunck ID : " + chunk.id + " , Task name: " + task.name + " , Task percent: " + task.percent + " , Task Id: " + task.taskId);

      retry(true);
    } catch (final MalformedURLException e) {
      e.printStackTrace();
      Log.d("test", " State : MalformedURLException 2 ,  Chunck ID : " + chunk.id + " , Task name: " + task.name + " , Task percent: " + task.percent + " , Task Id: " + task.taskId);

      retry(true);
    } catch (final FileNotFoundException e) {
      // HttpURLConnection also throws this from getInputStream for a 404 response. In either case
      // the chunk and download folders are created if absent and the chunk is retried.
      e.printStackTrace();
      String downloadsPath = Environment.DIRECTORY_DOWNLOADS + "/";
      File chunksDir = new File(Environment.getExternalStorageDirectory(), "downloadManager/.chuncks");
      if (!chunksDir.exists()) {
        chunksDir.mkdirs();
      }
      File downloadsDir = new File(Environment.getExternalStorageDirectory(), downloadsPath);
      if (!downloadsDir.exists()) {
        downloadsDir.mkdirs();
      }

      retry(true);
    } catch (final IOException e) {
      Log.d("test", " State : IOException 3 ,  Chunck ID : " + chunk.id + " , Task name: " + task.name + " , Task percent: " + task.percent + " , Task Id: " + task.taskId);
      e.printStackTrace();
      retry(true);
    }
  }


  private void retry(boolean forceRetry) {
    Long currentSize = new Long(DownloadFiles.getChunkSize(task.saveAddress,String.valueOf(chunk.id)));
    // HTTP ranges include both ends, so start 1000 and end 1999 give a full size of 1000 bytes.
    Long maxSize = new Long(chunk.endOffset - startOffset + 1);

    if (!task.resumable) {

      // Non-resumable: the chunk file is emptied and fetched again from byte 0 with no Range
      // header, at most 20 times and not once paused.
      chunk.endOffset = 0;
      chunk.startOffset = 0;
      DownloadFiles.deleteChunkFile(task.saveAddress, String.valueOf(chunk.id));
      retryCount++;
      if (this.isInterrupted() || retryCount >= 20) return;
      // run is called directly, so the retry runs nested inside the failed attempt on this thread.
      // The 20-attempt limit also bounds that nesting.
      this.run();

    } else if (!currentSize.equals(maxSize)) {

      // Example: an original start of 1000 with 400 bytes on disk resumes at 1400. When the file
      // already holds the full size, neither branch runs and retry returns without another
      // attempt.
      chunk.startOffset = startOffset + currentSize;
      retryCount++;

      if (this.isInterrupted() || retryCount >= 20) return;
      this.run();

    }
  }

}
