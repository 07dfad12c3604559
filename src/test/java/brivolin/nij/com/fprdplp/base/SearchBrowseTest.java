/*
 * Exercises the floating search bar, the routing of typed queries to URLs and the Browser page's
 * WebView callbacks by acting on the real views after a Robolectric launch. start() can run twice
 * in one test to relaunch the activity and see what was kept, and it clears the activity starts
 * recorded during launch so later checks see only those the test causes. assertRows reads
 * suggestions by binding each adapter row afresh after waiting for the background filter, and
 * submit types text, presses Enter and returns the last URL handed to the WebView. Routing follows
 * flags in the "remote_config" preferences, which the tests write directly.
 */
package brivolin.nij.com.fprdplp.base;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import adabter.FloatingSearchView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import brivolin.nij.com.fprdplp.AppHost;
import brivolin.nij.com.fprdplp.MainActivity;
import brivolin.nij.com.fprdplp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static brivolin.nij.com.fprdplp.AppHost.find;

/**
 * Jobs 2, 3, 5 (search-bar menu) and 6: the floating search bar, query routing and the Browser
 * page, driven as a user and the browser engine would.
 */
@RunWith(RobolectricTestRunner.class)
public final class SearchBrowseTest {
    /**
     * The default URL for "cat videos": spaces become "+", a clause excluding one video site is
     * added, and video results are requested.
     */
    private static final String CAT = "http://www.google.com/search?q=cat+videos+-site:youtube.com&tbm=vid";
    private MainActivity activity;
    private FloatingSearchView bar;
    private EditText input;
    private RecyclerView list;
    private ViewPager pager;
    private WebView webView;

    private void start() {
        activity = AppHost.start().get();
        bar = activity.findViewById(R.id.search);
        input = find(bar, EditText.class);
        list = find(bar, RecyclerView.class);
        pager = activity.findViewById(R.id.pager);
        // find returns the first WebView under the pager, which belongs to the Browser page.
        webView = find(pager, WebView.class);
        shadowOf(activity.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void searchBarFiltersRecordsAndOpensResults() throws Exception {
        start();
        MenuItem clear = bar.getMenu().findItem(R.id.menu_clear);
        // Focusing activates the bar and opens the list of built-in sites in sorted order, with
        // the clear item still hidden.
        input.requestFocus();
        assertTrue(bar.isActivated());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertRows("[Dailymotion, Internet Archive, TED, Vimeo]");
        assertFalse(clear.isVisible());
        // Filtering trims and ignores case, so "  ted " leaves only TED, and any text makes the
        // clear item visible.
        input.setText("  ted ");
        assertTrue(clear.isVisible());
        assertRows("[TED]");
        bar.getMenu().performIdentifierAction(R.id.menu_clear, 0);
        assertEquals("", input.getText().toString());
        assertFalse(clear.isVisible());

        input.setText("cat videos");
        // Submitting deactivates the bar, hides the list and the clear item, replaces the text
        // with the resulting URL and switches to the Browser page, index 1.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertFalse(bar.isActivated());
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(clear.isVisible());
        assertEquals(CAT, input.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(CAT, shadowOf(webView).getLastLoadedUrl());

        ((SmartTabLayout) activity.findViewById(R.id.viewpagertab)).getTabAt(0).performClick();
        input.requestFocus();
        input.setText("Ted");
        assertRows("[TED]");
        // Tapping the suggestion submits the row's label, so the URL carries "TED" although "Ted"
        // was typed.
        list.getChildAt(0).performClick();
        String ted = "http://www.google.com/search?q=TED+-site:youtube.com&tbm=vid";
        assertFalse(bar.isActivated());
        assertEquals(ted, input.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(ted, shadowOf(webView).getLastLoadedUrl());

        // The history file is written off the UI thread; polling up to 500 times at 10 ms, about 5
        // s, waits until it holds the TED URL before relaunching.
        File saved = new File(activity.getFilesDir(), "bookmarks.dat");
        for (int i = 0; i < 500 && !(saved.isFile() && new String(Files.readAllBytes(saved.toPath())).contains(ted)); i++) {
            Thread.sleep(10);
        }
        // After relaunch the typed "cat videos" and the tapped TED join the built-in sites in
        // case-insensitive order, with TED listed twice because history and built-in entries are
        // kept apart.
        start();
        input.requestFocus();
        assertRows("[cat videos, Dailymotion, Internet Archive, TED, TED, Vimeo]");
    }

    @Test
    public void queriesRouteBySchemeYoutubeAndCustomSearch() {
        start();
        // Plain text becomes a search URL, a URL with a scheme loads unchanged and stays in the
        // bar, and a video-site watch URL loads nothing, leaving the previous URL as the last one
        // loaded.
        assertEquals(CAT, submit("cat videos"));
        assertEquals("http://example.com/a", submit("http://example.com/a"));
        assertEquals("http://example.com/a", input.getText().toString());
        assertEquals("http://example.com/a", submit("https://m.youtube.com/watch?v=1"));

        // With custom search enabled, the query is appended to searchUrl with "+" for spaces and
        // without the exclusion clause.
        activity.getSharedPreferences("remote_config", 0).edit().putString("searchUrl", "http://127.0.0.1:1/find?q=")
                .putString("customSearchEnabled", "true").commit();
        assertEquals("http://127.0.0.1:1/find?q=cat+videos", submit("cat videos"));
        // youtubeAllowed leaves the custom search URL as it is.
        activity.getSharedPreferences("remote_config", 0).edit().putString("youtubeAllowed", "true").commit();
        assertEquals("http://127.0.0.1:1/find?q=dogs", submit("dogs"));
        activity.getSharedPreferences("remote_config", 0).edit().putString("customSearchEnabled", "false").commit();
        // Once custom search is off, youtubeAllowed still being true gives the default search URL
        // without the exclusion clause.
        assertEquals("http://www.google.com/search?q=cat+videos&tbm=vid", submit("cat videos"));
    }

    @Test
    public void voiceSearchStartsRecognizerOrToastsWithoutOne() {
        start();
        // The voice item starts a speech recognizer with the prompt string and shows no toast.
        bar.getMenu().performIdentifierAction(R.id.menu_tts, 0);
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        assertEquals(activity.getString(R.string.speech_prompt), speech.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        assertNull(ShadowToast.getTextOfLatestToast());

        // With checkActivities(true), Robolectric fails a start that no activity resolves, and the
        // app answers with the not-supported toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        bar.getMenu().performIdentifierAction(R.id.menu_tts, 0);
        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browserPageFollowsProgressTitlesLinksAndBack() {
        start();
        SmartTabLayout tabs = activity.findViewById(R.id.viewpagertab);
        View fab = activity.findViewById(R.id.fab);
        tabs.getTabAt(1).performClick();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebChromeClient chrome = webView.getWebChromeClient();
        ProgressBar progress = find(pager.getChildAt(1), ProgressBar.class);
        // Progress below 100 shows the bar with that value, and 100 hides it entirely.
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        String page = "http://127.0.0.1:1/page.html";
        webView.loadUrl(page);
        // onJsConfirm returns true and cancels the result, so a page's confirm dialog is answered
        // without showing any UI.
        JsResult confirm = Shadow.newInstanceOf(JsResult.class);
        assertTrue(chrome.onJsConfirm(webView, page, "Leave?", confirm));
        assertTrue(shadowOf(confirm).wasCancelled());
        // The script is injected for any finished URL, even one with a space in it.
        client.onPageFinished(webView, "http://127.0.0.1:1/a page.html");
        assertEquals(BrowserFragment.getScript(), shadowOf(webView).getLastLoadedUrl());
        webView.loadUrl(page);
        // A direct media link is consumed rather than loaded, so the page stays the last URL
        // loaded.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:1/clip.mp4"));
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        tabs.getTabAt(0).performClick();
        tabs.getTabAt(1).performClick();
        assertEquals(View.VISIBLE, fab.getVisibility());
        // After a title arrives the bar shows the page URL, and a tab round trip leaves the button
        // INVISIBLE where it was VISIBLE before.
        chrome.onReceivedTitle(webView, "Page");
        assertEquals(page, input.getText().toString());
        tabs.getTabAt(0).performClick();
        tabs.getTabAt(1).performClick();
        assertEquals(View.INVISIBLE, fab.getVisibility());
        // The bundled home page leaves the bar empty rather than showing its file URL.
        webView.loadUrl("file:///android_asset/home.html");
        chrome.onReceivedTitle(webView, "Home");
        assertEquals("", input.getText().toString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://scan/#Intent;scheme=zxing;end"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Ordinary pages and search URLs return false, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, page));
        assertFalse(client.shouldOverrideUrlLoading(webView, CAT));
        String video = "https://www.youtube.com/watch?v=1";
        // A video-site watch URL is handed out through ACTION_VIEW; once stateAr is "true" it
        // returns false and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, video));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(video, outside.getDataString());
        activity.getSharedPreferences("remote_config", 0).edit().putString("stateAr", "true").commit();
        assertFalse(client.shouldOverrideUrlLoading(webView, video));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back with history goes back once and keeps the activity; without history it finishes the
        // activity.
        shadowOf(webView).setCanGoBack(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** Types the text into the bar and presses Enter; gives the URL the page loaded last. */
    private String submit(String text) {
        // Only the Enter down event is sent here, and that alone is enough to submit.
        input.requestFocus();
        input.setText(text);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Waits for the filter thread, then compares the suggestion rows as the list binds them. */
    private void assertRows(String expected) throws InterruptedException {
        List<CharSequence> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Retries up to 300 times with 10 ms sleeps, about 3 s, while filtering runs on another
        // thread; each pass idles the main looper to deliver results, then rebuilds the row list.
        for (int i = 0; i < 300 && !expected.equals(rows.toString()); i++) {
            Thread.sleep(i == 0 ? 0 : 10);
            ShadowLooper.idleMainLooper();
            rows.clear();
            for (int r = 0; r < adapter.getItemCount(); r++) {
                // Rows are created and bound straight from the adapter, with view type 0 and
                // TextView item views assumed, so layout of the RecyclerView plays no part.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(row, r);
                rows.add(((TextView) row.itemView).getText());
            }
        }
        assertEquals(expected, rows.toString());
    }
}
