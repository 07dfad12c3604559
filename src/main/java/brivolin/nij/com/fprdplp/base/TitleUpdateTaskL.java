/*
 * Runnable that hands the URL given at construction to the host fragment's callback through
 * openUrl. The callback is not null-checked, so it must be attached when run() executes.
 */
package brivolin.nij.com.fprdplp.base;

import brivolin.nij.com.fprdplp.downloads.WebViewCallback;

final class TitleUpdateTaskL
    implements Runnable
{

    TitleUpdateTaskL(BrowserFragment browserfragment, String s)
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
