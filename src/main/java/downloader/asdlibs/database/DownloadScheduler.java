/*
 * Base scheduler whose constructor builds a thread pool with 3 core threads, at most 30 threads
 * and a 10-second idle timeout, a HashMap and a main-looper Handler.
 */
package downloader.asdlibs.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadScheduler {

    public DownloadScheduler() {
        new ThreadPoolExecutor(3, 30, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        new HashMap();
        new Handler(Looper.getMainLooper());
    }
}
