package downloader.asdlibs.database.model;

/**
 * Represents a chunk of the file being downloaded.
 */
public final class Chunk {
  public int id;
  public long startOffset;
  public long endOffset;
  public int taskId;
  public boolean completed;

  /**
   * The id starts at 0; offsets and completed keep their defaults until set.
   */
  public Chunk(int taskId) {
    id = 0;
    this.taskId = taskId;
  }
}
