package downloader.asdlibs.chunk;

import storage.DownloadFiles;

import downloader.asdlibs.database.model.Chunk;
import downloader.asdlibs.database.model.DownloadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Concatenates chunk files in list order into the final file, so the order of chunks decides the
 * byte order. The chunk files are deleted afterwards in completeTask, which a failed merge does
 * not reach.
 */
public final class ChunkMerger extends Thread {
      private List chunks;
      private DownloadInfo task;
      private ChunkDownloadManager manager;
      public  ChunkMerger(DownloadInfo task,List chunks,ChunkDownloadManager manager){
        this.chunks = chunks;
        this.task = task;
        this.manager = manager;

      }

  @Override
  public final void run() {
    // Sent before merging starts, not after.
    manager.listener.postCompleted(task);

    File file = DownloadFiles.getTaskFile(task.altSaveAddress, task.name);

    FileOutputStream fileOutputStream;
    try {
      // A file already under this name is replaced, so the final file holds these chunks only.
      fileOutputStream = new FileOutputStream(file);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      manager.listener.postError(task, e);
      return;
    }
    byte[] bufferBytes = new byte[1024];

    Iterator chunkIterator = chunks.iterator();
    while (chunkIterator.hasNext()) {

      Chunk chunk = (Chunk) chunkIterator.next();
      FileInputStream fileInputStream = DownloadFiles.openChunkStream(task.saveAddress,String.valueOf(chunk.id));
      try {
        if (fileInputStream == null) {
          throw new FileNotFoundException(DownloadFiles.getChunkPath(task.saveAddress, String.valueOf(chunk.id)));
        }
        int byteRead = 0;
        while ((byteRead = fileInputStream.read(bufferBytes)) > 0) {
          fileOutputStream.write(bufferBytes, 0, byteRead);
        }
        fileInputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
        // The merge stops here and the chunk files stay, so no downloaded data is lost.
        try {
          fileOutputStream.close();
        } catch (IOException ignored) {
        }
        manager.listener.postError(task, e);
        return;
      }
      try {
        fileOutputStream.flush();
      } catch (IOException e) {
        e.printStackTrace();
      }

    }
    try {
      fileOutputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    manager.completeTask(task,chunks);

  }
}
