/*
 * Callbacks that the dispatch tasks call on the UI thread with a URL and title, plus methods to
 * attach, select and detach a WebView.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.webkit.WebView;

public interface WebViewCallback{

		void saveTitle(String url, String title);

		void openUrlWithTitle(String url, String title);

		void updateTitle(String url, String title);

		void openUrl(String url);

		void detachWebView(WebView webView);

		void selectWebView(WebView webView);

		void attachWebView(WebView webView);
	}
