/*
 * Runnable that passes its stored URL to host.callback.openUrl. host.webView and host.callback
 * must be non-null when run() executes, since neither is checked.
 */
package brivolin.nij.com.fprdplp.base;

import brivolin.nij.com.fprdplp.downloads.WebViewCallback;

final class TitleUpdateTaskK implements Runnable
{

    TitleUpdateTaskK(BrowserFragment browserfragment, String s)
    {
        host = browserfragment;
        url = s;
    }

    @Override
    public final void run()
    {
        WebViewCallback callback = host.callback;
        host.webView.getTitle();
        callback.openUrl(url);
    }

    private BrowserFragment host;
    private String url;
}
