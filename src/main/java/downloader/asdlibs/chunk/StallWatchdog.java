/*
 * Ticks every 100 ms until interrupted, adding each tick to a count that is never reset and
 * comparing it with the timeout given at construction.
 */
package downloader.asdlibs.chunk;

// monitores a chunk downloader

public final class StallWatchdog extends Thread {

  private int interval = 100;
  private int timeout = 3 * 1000;
  private ChunkDownloader owner;
  private int elapsed = 0;

  public StallWatchdog(final int timeout, final ChunkDownloader owner) {
    super();
    this.timeout = timeout;
    this.owner = owner;
  }

  @Override
  public final void run() {
    while(!currentThread().isInterrupted()) {
      try {
        Thread.sleep(interval);
      } catch (final InterruptedException ignore) {
        // An interrupt during sleep arrives as this exception, which clears the flag the loop
        // tests, so returning here ends the thread.
        return;
      }

      synchronized(this) {
        elapsed += interval;
        if (elapsed > timeout) {
          // timeout reached; the owner is not interrupted

          new Exception();

        }
      }

    }
  }
}
