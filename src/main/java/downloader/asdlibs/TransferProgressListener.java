/*
 * Receives download events from the remote service and mirrors them into local task records. Each
 * handled event looks up the DownloadInfo in controller.store by the entity's URL hash and copies
 * the entity's fields into it. It then sets that event's numeric state and passes the task to
 * controller.dispatcher through the matching post method. onStarted does nothing, and
 * onProgressIpc updates the fields without changing the state.
 */
package downloader.asdlibs;

import downloader.asdlibs.database.FileDownloadIPCCallbackStub;
import downloader.asdlibs.database.FileDownloadTransferModel;
import downloader.asdlibs.database.model.DownloadInfo;

final class TransferProgressListener extends FileDownloadIPCCallbackStub {

    private DownloadController controller;

    TransferProgressListener(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void onStarted(FileDownloadTransferModel entity) {

    }

    @Override
    public void onResumedIpc(FileDownloadTransferModel entity, long downloadedBytes, long totalBytes) {
        final int id = entity.getUrlHash();
        // The task for this hash must already be in controller.store, because the result is used
        // without a null check.
        final DownloadInfo task = controller.store.getTask(id);
        task.copyFrom(entity);
        // The state is set before posting, so the dispatcher receives the updated record.
        task.state = 2;
        controller.dispatcher.postResumed(task, downloadedBytes, totalBytes);
    }

    @Override
    public void onChunkProgress(FileDownloadTransferModel entity, long downloadedBytes, long totalBytes) {
        final int id = entity.getUrlHash();
        final DownloadInfo task = controller.store.getTask(id);
        task.copyFrom(entity);
        task.state = 3;
        controller.dispatcher.postChunkProgress(task, downloadedBytes, totalBytes);
    }

    @Override
    public void onProgressIpc(FileDownloadTransferModel entity, double percent, long downloaded, int speed) {
        final int id = entity.getUrlHash();
        final DownloadInfo task = controller.store.getTask(id);
        task.copyFrom(entity);
        controller.dispatcher.postProgress(task, percent, downloaded, speed);
    }

    @Override
    public void onChunkStarted(FileDownloadTransferModel entity, long downloadedBytes, long totalBytes) {
        final int id = entity.getUrlHash();
        final DownloadInfo task = controller.store.getTask(id);
        task.copyFrom(entity);
        task.state = 4;
        controller.dispatcher.postChunkStarted(task, downloadedBytes, totalBytes);
    }

    @Override
    public void onCompleted(FileDownloadTransferModel entity) {
        final int id = entity.getUrlHash();
        final DownloadInfo task = controller.store.getTask(id);
        task.copyFrom(entity);
        // onCompleted, onPaused and onChunkStarted all set state 4, so the state alone does not
        // tell these events apart; only the post method used does.
        task.state = 4;
        controller.dispatcher.postCompleted(task);

    }

    @Override
    public void onPaused(FileDownloadTransferModel entity) {
        final int id = entity.getUrlHash();
        final DownloadInfo task = controller.store.getTask(id);
        task.copyFrom(entity);
        task.state = 4;
        controller.dispatcher.postPaused(task);

    }

    @Override
    public void onCancelled(FileDownloadTransferModel entity) {
        final int id = entity.getUrlHash();
        final DownloadInfo task = controller.store.getTask(id);
        task.copyFrom(entity);
        task.state = 5;
        controller.dispatcher.postCancelled(task);

    }

    @Override
    public void onErrorIpc(FileDownloadTransferModel entity, String errMsg) {
        final int id = entity.getUrlHash();
        final DownloadInfo task = controller.store.getTask(id);
        task.copyFrom(entity);
        // The error text is wrapped in a new Exception before it goes to the dispatcher.
        task.state = 6;
        controller.dispatcher.postError(task, new Exception(errMsg));

    }
}
