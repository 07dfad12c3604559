/*
 * Runnable that passes its stored URL to the host fragment's callback through openUrl.
 * host.callback and host.webView must both be non-null when it runs.
 */
package brivolin.nij.com.fprdplp.base;

import brivolin.nij.com.fprdplp.downloads.WebViewCallback;

final class TitleUpdateTaskI
    implements Runnable
{

    TitleUpdateTaskI(BrowserFragment browserfragment, String s)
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
