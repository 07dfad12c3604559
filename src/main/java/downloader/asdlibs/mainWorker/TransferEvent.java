package downloader.asdlibs.mainWorker;

import downloader.asdlibs.database.NamedBase;

/**
 * Every instance carries the same name, event.download.transfer.
 */
public final class TransferEvent extends NamedBase {

  public TransferEvent(FileDownloadTransferModel downloadTransfer) {
    super("event.download.transfer");
  }


}
