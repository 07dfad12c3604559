/*
 * The static fields are shared by every instance and by BrowserFragment, so deduplication spans
 * all pages in the process. Each script method checks its string with isNewUrl, and only when it
 * is new runs a Dispatch*Runnable on the calling thread.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * The object the page script reports to. Each report hands its URL on once (lastUrl, reset when a
 * page finishes) through its Dispatch*Runnable, which reaches the callback on the UI thread of
 * context, an Activity; the report's page title is kept in cachedTitle until the callback takes it.
 */
public final class SharedState {
    public static String cachedTitle = "";
    public static String lastUrl = "";

    public Context context;
    public WebViewCallback callback;

    public SharedState(Context context, WebViewCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * True when url is set and differs from the last one handed on; it then becomes lastUrl.
     */
    public static synchronized boolean isNewUrl(String url) {
        // For example, with lastUrl "a", isNewUrl("a") is false and isNewUrl("b") is true, leaving
        // "b"; a later "a" is new again, since only the previous string is kept.
        if (url == null || url.isEmpty() || url.equals(lastUrl)) {
            return false;
        }
        // static synchronized locks SharedState.class, so the script thread and the request thread
        // cannot both take the same string as new.
        lastUrl = url;
        return true;
    }

    /** sources is a JSON array of the page's video URLs; the first becomes the download. */
    @JavascriptInterface
    public void saveTitle(String sources, String title) {
        // The whole JSON string is the key, so the same sources in a different order count as new.
        if (isNewUrl(sources)) {
            // The title is stored before dispatch, so it is already set when the callback looks
            // for it.
            cachedTitle = title;
            new DispatchSaveRunnable(this, sources, title).run();
        }
    }

    @JavascriptInterface
    public void openUrlWithTitle(String url, String title) {
        if (isNewUrl(url)) {
            cachedTitle = title;
            new DispatchOpenRunnable(this, url, title).run();
        }
    }

    @JavascriptInterface
    public void updateTitle(String url, String title) {
        if (isNewUrl(url)) {
            cachedTitle = title;
            new DispatchUpdateRunnable(this, url, title).run();
        }
    }

    @JavascriptInterface
    public void openUrl(String url) {
        if (isNewUrl(url)) {
            // No title is reported here, and cachedTitle keeps its previous value.
            new DispatchUrlRunnable(this, url, "").run();
        }
    }
}
