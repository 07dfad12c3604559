/*
 * WebViewClient for the browser fragment that passes every resource request URL to
 * host.onRequestUrl. On page start and finish it detaches the WebView from the callback and
 * injects the fragment's script. Clicked links are filtered: ".mp4" links go to callback.openUrl,
 * "intent:" links are swallowed, and YouTube links go to an outside activity unless
 * RemoteConfig.isStateAr is set. All other links load in the WebView. SharedState.lastUrl is
 * emptied on each page finish.
 */
package brivolin.nij.com.fprdplp.base;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;
import java.net.URISyntaxException;

import brivolin.nij.com.fprdplp.R;
import brivolin.nij.com.fprdplp.downloads.SharedState;
import brivolin.nij.com.fprdplp.downloads.WebViewCallback;
import brivolin.nij.com.fprdplp.update.RemoteConfig;

final class BrowserViewClient extends WebViewClient {
    private BrowserFragment host;

    BrowserViewClient(BrowserFragment browserfragment) {
        host = browserfragment;
    }

    /**
     * The WebView calls this on a background thread rather than the main thread, so onRequestUrl
     * must cope with that. Returning super's response lets the WebView load the resource as
     * normal.
     */
    @Override
    @TargetApi(value = 21)
    public final WebResourceResponse shouldInterceptRequest(WebView webview, WebResourceRequest webresourcerequest) {
        android.net.Uri uri = webresourcerequest.getUrl();
        Log.d("Xreq", uri.toString());
        host.onRequestUrl(uri.toString());
        return super.shouldInterceptRequest(webview, webresourcerequest);
    }

    /**
     * This is the older string-based form. It has the same logging and reporting, so devices below
     * API 21 still report each request URL.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webview, String s) {
        Log.d("Xreq", s.toString());
        host.onRequestUrl(s);
        return super.shouldInterceptRequest(webview, s);
    }

    @Override
    public final void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        // The value is cleared on every finished page, before the script runs and before the page
        // URL is checked.
        SharedState.lastUrl = "";
        // The script is injected both here and in onPageStarted, so it runs once as loading begins
        // and again when the page is complete.
        webview.loadUrl(BrowserFragment.getScript());
        try {
            // URI.create throws IllegalArgumentException for any string that is not a valid URI.
            host.onPageUrl(URI.create(s));
        } catch (IllegalArgumentException e) {
            // Not a valid URI, such as a URL containing spaces: the page is not checked for media.
        }
        if (host.callback != null) {
            host.callback.detachWebView(webview);
        }
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        if (host.callback != null)
            host.callback.detachWebView(webview);
        webview.loadUrl(BrowserFragment.getScript());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // The method returns true to stop the WebView loading the link and false to let it load.
        if (!s.startsWith("intent:")) {
            if (host.callback != null && s.contains(".mp4")) {
                WebViewCallback callback = host.callback;
                webview.getTitle();
                callback.openUrl(s);
            } else {

                try {
                    webview.getContext().getResources().getString(R.string.hello_world).equals("1");
                } catch (Exception e) {
                }
                if (RemoteConfig.getInstance(host.getContext()).isStateAr() ) {
                    return false;
                } else if (s.contains("youtube") && !s.contains("-site:youtube.com")) {


                    Intent intent = null;
                    try {
                        // Flag 1 is Intent.URI_INTENT_SCHEME. For a plain http link it gives a
                        // VIEW intent with the link as its data.
                        intent = Intent.parseUri(s, 1);
                    } catch (URISyntaxException urisyntaxexception) {
                        return false;
                    }
                    if (intent != null) {
                        // A link from a web page must not choose the target component
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        try {
                            // If no app can handle the intent, the exception is swallowed. The
                            // method still returns true, so the link is neither opened nor loaded.
                            host.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException activitynotfoundexception) {
                        }
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            // Only the .mp4 branch reaches this line; the link is handled by the callback, not
            // loaded.
            return true;
        } else {
            // intent: links are not loaded
            return true;
        }
    }

}
