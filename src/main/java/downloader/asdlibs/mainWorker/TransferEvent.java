package downloader.asdlibs.mainWorker;

import downloader.asdlibs.database.NamedBase;

/**
 * Every instance carries the same name, event.download.transfer, and the transfer message it was
 * made for.
 */
public final class TransferEvent extends NamedBase {

  public final TransferMessage downloadTransfer;

  public TransferEvent(TransferMessage downloadTransfer) {
    super("event.download.transfer");
    this.downloadTransfer = downloadTransfer;
  }


}
