/*
 * Chrome client for the browser fragment's WebView. It refuses new windows, answers page confirm
 * dialogs as cancelled, and tells the fragment's callback when a page reports a non-empty title.
 * It also drives the fragment's progress bar from load progress. It reads host.callback and
 * host.progressBar directly, so progressBar must be set before any page loads.
 */
package brivolin.nij.com.fprdplp.base;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowserChromeClient extends WebChromeClient {
    private BrowserFragment host;
    BrowserChromeClient(BrowserFragment browserfragment) {
        host = browserfragment;
    }

    /**
     * Returning true without ever sending the message with a new WebView means window.open calls
     * and target=_blank links open no window.
     */
    @Override
    public final boolean onCreateWindow(WebView webview, boolean flag, boolean flag1, Message message) {
        return true;
    }

    /**
     * Returning true tells the WebView not to show its default confirm dialog; the page's confirm
     * is answered as cancelled, so its script goes on.
     */
    @Override
    public final boolean onJsConfirm(WebView webview, String s, String s1, JsResult jsresult) {
        jsresult.cancel();
        return true;
    }

    @Override
    public final void onReceivedTitle(WebView webview, String s) {
        super.onReceivedTitle(webview, s);
        // Null or empty titles are ignored, and so is every title while no callback is attached.
        if (!TextUtils.isEmpty(s) && host.callback != null)
            host.callback.selectWebView(webview);
    }

    @Override
    public final void onProgressChanged(WebView webview, int i) {
        super.onProgressChanged(webview, i);
        host.progressBar.setProgress(i);
        // At 100 the bar is set back to 0 and hidden, so the next load starts from an empty bar.
        // Any lower value, such as 40, shows the bar at that level.
        if (i >= 100) {
            host.progressBar.setProgress(0);
            host.progressBar.setVisibility(View.GONE);
        } else {
            host.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
