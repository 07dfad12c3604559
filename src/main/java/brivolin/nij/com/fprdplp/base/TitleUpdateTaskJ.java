/*
 * Runnable that hands the URL given at construction to host.callback.openUrl, the path
 * BrowserViewClient uses for .mp4 links. The callback must be set when it runs.
 */
package brivolin.nij.com.fprdplp.base;

import brivolin.nij.com.fprdplp.downloads.WebViewCallback;

final class TitleUpdateTaskJ implements Runnable
{

    TitleUpdateTaskJ(BrowserFragment browserfragment, String s)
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
