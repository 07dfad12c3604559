/*
 * Drives media detection on the Browser page and the download dialog end to end, calling the
 * WebView clients and the script interface directly from background threads as the engine would.
 * start() clears the static holders shared between launches, launches the activity, selects the
 * Browser tab and loads a page, so each test begins with an unarmed download button. The helpers
 * step the main looper in controlled amounts: idle advances the clock, uiTasksUntilPrompt runs
 * single tasks until a new tap-target prompt appears, and latestPrompt finds that prompt among the
 * decor view's children. Queued rows are read through lastRow, which also requires the Downloads
 * list to show the shared adapter.
 */
package brivolin.nij.com.fprdplp.base;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import brivolin.nij.com.fprdplp.AppHost;
import brivolin.nij.com.fprdplp.MainActivity;
import brivolin.nij.com.fprdplp.R;
import brivolin.nij.com.fprdplp.downloads.SharedState;
import downloader.asdlibs.database.model.DownloadInfo;
import shared.AdapterHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static brivolin.nij.com.fprdplp.AppHost.find;

/**
 * Jobs 7 and 8: media that a page requests or its script reports arms the download button, whose
 * dialog queues the download in the shared list. The test plays the engine's part.
 */
@RunWith(RobolectricTestRunner.class)
public final class MediaDownloadTest {
    /**
     * Used both as the loaded page and as the first intercepted request, so that request stands
     * for the page itself.
     */
    private static final String PAGE = "http://127.0.0.1:1/page.html";
    private MainActivity activity;
    private SmartTabLayout tabs;
    private ViewPager pager;
    private View fab;
    private WebView webView;

    @Before
    public void start() {
        // These statics outlive a launch within the same JVM; clearing the adapter, the dialog and
        // the last URL keeps one test's armed media or rows from reaching the next.
        AdapterHolder.downloadAdapter = null;
        AdapterHolder.dialog = null;
        SharedState.lastUrl = "";
        activity = AppHost.start().get();
        tabs = activity.findViewById(R.id.viewpagertab);
        pager = activity.findViewById(R.id.pager);
        fab = activity.findViewById(R.id.fab);
        // The Browser page is the pager's second child; find searches that page's view tree for
        // its WebView.
        webView = find(pager.getChildAt(1), WebView.class);
        // Making the Browser page current before loading is what lets the later checks expect a
        // visible button.
        tabs.getTabAt(1).performClick();
        webView.loadUrl(PAGE);
    }

    @Test
    public void mediaRequestArmsButtonAndDialogQueuesIt() throws Exception {
        // With the choreographer paused, animation frames advance only through the explicit idle
        // calls below.
        ShadowChoreographer.setPaused(true);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        webView.getWebChromeClient().onReceivedTitle(webView, "Clips");
        // The page, a script and an image are intercepted first; the checks after show that none
        // of them arms the button or adds a prompt.
        for (String url : new String[] {PAGE, "http://127.0.0.1:1/app.js", "http://127.0.0.1:1/logo.png"}) {
            // shouldInterceptRequest runs off the UI thread, so any UI change it causes has to be
            // posted to the main looper and appears only once that runs.
            offUiThread(() -> client.shouldInterceptRequest(webView, request(url)));
        }
        ShadowLooper.idleMainLooper();
        assertFalse(fab.isSelected());
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        assertNull(latestPrompt());

        // Upper-case extension followed by a query string: the clip still arms the button, and the
        // row queued later gets a lower-case ".mp4" name.
        String clip = "http://127.0.0.1:1/media/Clip.MP4?t=1";
        offUiThread(() -> client.shouldInterceptRequest(webView, request(clip)));
        View prompt = uiTasksUntilPrompt(null);
        assertTrue(fab.isSelected());
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The prompt's accessibility text joins the two strings with ". ", which is how the test
        // reads what the prompt says.
        assertEquals(activity.getString(R.string.newdownload) + ". " + activity.getString(R.string.pressdownload),
                prompt.createAccessibilityNodeInfo().getText().toString());
        // Four 16 ms steps, about 64 ms of clock, must move the button sideways; a translation of
        // zero would mean its animation never started.
        for (int frame = 0; frame < 4; frame++) {
            idle(16);
        }
        assertNotEquals(0f, fab.getTranslationX(), 0f);

        // The same clip again before the page finishes yields no new prompt, so a repeat of the
        // last reported URL is ignored.
        offUiThread(() -> client.shouldInterceptRequest(webView, request(clip)));
        ShadowLooper.idleMainLooper();
        assertSame(prompt, latestPrompt());
        // onPageFinished loads the detection script into the WebView, and afterwards the same clip
        // produces a fresh prompt, so finishing a page clears the record of the last clip.
        client.onPageFinished(webView, PAGE);
        assertEquals(BrowserFragment.getScript(), shadowOf(webView).getLastLoadedUrl());
        offUiThread(() -> client.shouldInterceptRequest(webView, request(clip)));
        ShadowLooper.idleMainLooper();
        assertNotSame(prompt, latestPrompt());

        // Leaving the Browser tab hides the armed button and coming back shows it again.
        tabs.getTabAt(0).performClick();
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        tabs.getTabAt(1).performClick();
        assertEquals(View.VISIBLE, fab.getVisibility());

        // The title is read before the click because the dialog's input must start out holding it.
        String title = webView.getTitle();
        fab.performClick();
        // Nothing shows at 99 ms and a dialog shows by 129 ms, so the dialog opens after a delay
        // between those bounds.
        idle(99);
        assertNull(ShadowDialog.getLatestDialog());
        idle(30);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.pattern_bg_blue, shadowOf(((ImageView) dialog.findViewById(R.id.header_pattern))
                .getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.newdownloads), text(dialog, R.id.header_title));
        assertEquals(title, text(dialog, R.id.input));
        assertEquals("Download", text(dialog, R.id.positive));
        assertEquals("Cancel", text(dialog, R.id.negative));
        // A second tap while the dialog is up must not open another one; after 200 ms the latest
        // dialog is still the same object.
        fab.performClick();
        idle(200);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        ((EditText) dialog.findViewById(R.id.input)).setText("My clip");
        dialog.findViewById(R.id.positive).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // A successful download switches the pager to the Downloads page, index 0.
        assertEquals(0, pager.getCurrentItem());
        DownloadInfo row = lastRow();
        // The typed "My clip" becomes "My_clip.mp4": the space turns into an underscore and the
        // clip's extension is appended in lower case.
        assertEquals("My_clip.mp4", row.name);
        assertEquals(clip, row.url);
    }

    @Test
    public void scriptReportsArmButtonAndDialogCancels() throws Exception {
        // The script is a javascript: URL that refers to window.<interface name>, so it reaches
        // the object registered under SCRIPT_INTERFACE.
        assertTrue(BrowserFragment.getScript().startsWith("javascript:"));
        assertTrue(BrowserFragment.getScript().contains("window." + BrowserFragment.SCRIPT_INTERFACE + ";"));
        // The registered interface is the SharedState object, so the reports below call the same
        // methods that page script would.
        SharedState state = (SharedState) shadowOf(webView).getJavascriptInterface(BrowserFragment.SCRIPT_INTERFACE);
        String first = "http://127.0.0.1:1/a.mp4";
        // Four report entry points, each of which must arm the button; saveTitle takes a JSON
        // array of two URLs, and the final check shows that its first entry is the one queued.
        Runnable[] reports = {
            () -> state.openUrlWithTitle("http://127.0.0.1:1/w.mp4", "Clips"),
            () -> state.updateTitle("http://127.0.0.1:1/u.mp4", "Clips"),
            () -> state.openUrl("http://127.0.0.1:1/o.mp4"),
            () -> state.saveTitle("[\"" + first + "\",\"http://127.0.0.1:1/b.mp4\"]", "Clips"),
        };
        View prompt = null;
        // With the Downloads tab current, every report arms the button (selected) but leaves it
        // hidden.
        tabs.getTabAt(0).performClick();
        for (Runnable report : reports) {
            // No prompt appears until UI tasks run, then exactly one new prompt does; sending the
            // same report again adds none.
            offUiThread(report);
            assertSame(prompt, latestPrompt());
            prompt = uiTasksUntilPrompt(prompt);
            assertTrue(fab.isSelected());
            assertNotEquals(View.VISIBLE, fab.getVisibility());
            offUiThread(report);
            ShadowLooper.idleMainLooper();
            assertSame(prompt, latestPrompt());
        }
        tabs.getTabAt(1).performClick();
        assertEquals(View.VISIBLE, fab.getVisibility());

        // The row count before the cancelled and the empty-name attempts, both of which must leave
        // it unchanged.
        int rows = AdapterHolder.downloadAdapter.getCount();
        fab.performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        fab.performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("");
        dialog.findViewById(R.id.positive).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(rows, AdapterHolder.downloadAdapter.getCount());
        assertEquals(1, pager.getCurrentItem());

        fab.performClick();
        idle(100);
        // Accepting the default name queues the first URL of saveTitle's array, the last report
        // sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(first, lastRow().url);
    }

    /** The newest row of the Downloads list, which must show the one shared adapter. */
    private DownloadInfo lastRow() {
        // The Downloads page is the pager's first child.
        ListView list = find(pager.getChildAt(0), ListView.class);
        assertSame(AdapterHolder.downloadAdapter, list.getAdapter());
        // Scanning from the end skips any item that is not a DownloadInfo and returns the newest
        // one; an empty list fails the test.
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
            if (list.getAdapter().getItem(i) instanceof DownloadInfo) {
                return (DownloadInfo) list.getAdapter().getItem(i);
            }
        }
        throw new AssertionError("no row listed");
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the UI thread's tasks one by one until a new prompt shows, so its effects can be seen. */
    private View uiTasksUntilPrompt(View old) {
        // At most 20 tasks, so a prompt that never appears fails the assertion instead of
        // spinning; running one task at a time lets the test check state right after the prompt is
        // added.
        for (int i = 0; i < 20 && latestPrompt() == old; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNotSame(old, latestPrompt());
        assertTrue(latestPrompt().isAttachedToWindow());
        return latestPrompt();
    }

    /** The prompt view that the tap target prompt last added to the window. */
    private View latestPrompt() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View latest = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Later matches overwrite earlier ones, so the last PromptView child added wins; with
            // none the result is null.
            if (decor.getChildAt(i).getClass().getSimpleName().equals("PromptView")) {
                latest = decor.getChildAt(i);
            }
        }
        return latest;
    }

    /** Runs the engine's call on a thread of its own, as the WebView does. */
    private static void offUiThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        // Joining makes the engine's call finish before the test goes on, so only its posts to the
        // main looper are left pending.
        thread.join();
    }

    private static WebResourceRequest request(String url) {
        // A minimal GET for a sub-resource with no redirect, no gesture and no headers; only the
        // URL differs between calls.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
