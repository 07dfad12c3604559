/*
 * Builds the page view in code: a progress bar above a WebView with JavaScript on, its own view
 * and chrome clients, and a SharedState exposed to scripts under SCRIPT_INTERFACE. Media is found
 * two ways. onRequestUrl and onPageUrl match URL paths against MEDIA_TYPES, and getScript has the
 * page report its video sources. Both ways pass through SharedState.isNewUrl, which drops a string
 * equal to the last one handed on. The callback may arrive before or after the view exists, so
 * onCreateView and setWebViewCallback both attach the WebView.
 */
package brivolin.nij.com.fprdplp.base;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.net.URI;
import java.util.Locale;

import brivolin.nij.com.fprdplp.downloads.SharedState;
import brivolin.nij.com.fprdplp.downloads.WebViewCallback;

/**
 * The Browser page: a WebView under a horizontal progress bar. A media file the page requests, or
 * the video sources the injected script reports to SharedState, reach the callback on the UI
 * thread, which arms the download button.
 */
public final class BrowserFragment extends Fragment {
    /** Name under which the page script reaches the SharedState report methods. */
    static final String SCRIPT_INTERFACE = "MediaReport";
    /** Media file endings; the one at index i is handed on by the i-th of TitleUpdateTaskG..M. */
    private static final String[] MEDIA_TYPES = {".mp4", ".m4v", ".3gp", ".webm", ".mkv", ".mov", ".flv"};

    WebViewCallback callback;
    WebView webView;
    ProgressBar progressBar;
    private SharedState state;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans the width at its own
        // height.
        layout.addView(progressBar, new LinearLayout.LayoutParams(-1, -2));
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
        // Built with the callback current at creation; setWebViewCallback later replaces
        // state.callback in place.
        state = new SharedState(getActivity(), callback);
        webView.addJavascriptInterface(state, SCRIPT_INTERFACE);
        // Height 0 with weight 1 gives the WebView all the height the progress bar leaves.
        layout.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1f));
        if (callback != null) {
            callback.attachWebView(webView);
        }
        return layout;
    }

    /**
     * Null until the page's view has been created.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * The callback also receives the script's reports, and is given the WebView at once if it
     * exists.
     */
    public void setWebViewCallback(WebViewCallback callback) {
        this.callback = callback;
        // state exists only after onCreateView; before that, onCreateView hands the callback to it
        // when creating it.
        if (state != null) {
            state.callback = callback;
        }
        if (webView != null && callback != null) {
            callback.attachWebView(webView);
        }
    }

    /**
     * Called for every resource the page requests, off the UI thread. A media file arms the
     * download button once per URL; pages, scripts and images arm nothing.
     */
    void onRequestUrl(String url) {
        String path = Uri.parse(url).getPath();
        for (int i = 0; path != null && i < MEDIA_TYPES.length; i++) {
            // Locale.ROOT keeps the lower-casing the same whatever the device language.
            if (path.toLowerCase(Locale.ROOT).endsWith(MEDIA_TYPES[i])) {
                // isNewUrl comes last, so lastUrl changes only when there is a callback and a
                // WebView to act on.
                if (callback != null && webView != null && SharedState.isNewUrl(url)) {
                    ((Activity) webView.getContext()).runOnUiThread(mediaTask(i, url));
                }
                // Returns after the first matching ending even if the URL was not new, so one URL
                // selects at most one task.
                return;
            }
        }
    }

    /**
     * A finished page whose own address is a media file arms the button like a request.
     */
    void onPageUrl(URI uri) {
        onRequestUrl(uri.toString());
    }

    private Runnable mediaTask(int type, String url) {
        switch (type) {
            case 0: return new TitleUpdateTaskG(this, url);
            case 1: return new TitleUpdateTaskH(this, url);
            case 2: return new TitleUpdateTaskI(this, url);
            case 3: return new TitleUpdateTaskJ(this, url);
            case 4: return new TitleUpdateTaskK(this, url);
            case 5: return new TitleUpdateTaskL(this, url);
            // default serves index 6, .flv, the last entry of MEDIA_TYPES.
            default: return new TitleUpdateTaskM(this, url);
        }
    }

    /**
     * Has the page report the http(s) sources of its video elements as a JSON array, with its
     * title, to SharedState.saveTitle; a page without any reports nothing.
     */
    static String getScript() {
        // It returns at once if the interface is absent, prefers currentSrc over src, and sends a
        // source listed twice on the page only once.
        return "javascript:(function(){var r=window." + SCRIPT_INTERFACE + ";if(!r)return;var s=[];"
                + "var v=document.querySelectorAll('video,video source');"
                + "for(var i=0;i<v.length;i++){var u=v[i].currentSrc||v[i].src;"
                + "if(u&&u.indexOf('http')==0&&s.indexOf(u)<0)s.push(u);}"
                + "if(s.length)r.saveTitle(JSON.stringify(s),document.title);})()";
    }
}
