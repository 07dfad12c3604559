/*
 * Scheduler with no behaviour of its own beyond DownloadScheduler's constructor.
 */
package downloader.asdlibs.progress.callback;

import downloader.asdlibs.database.DownloadScheduler;

public final class DefaultDownloadScheduler extends DownloadScheduler {

    public DefaultDownloadScheduler() {
        super();
    }
}
