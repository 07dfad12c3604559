/*
 * Checks that a JSON config fetched at app start is stored in the "remote_config" preferences and
 * changes the search URL and rate prompt. A local HttpServer answers /config with whatever answer
 * holds and counts its requests. Storing configUrl before a launch directs that launch's fetch to
 * the local server. Each later start fetches again, and a body that is not JSON leaves the earlier
 * stored values in effect.
 */
package brivolin.nij.com.fprdplp.update;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import brivolin.nij.com.fprdplp.AppHost;
import brivolin.nij.com.fprdplp.MainActivity;
import brivolin.nij.com.fprdplp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static brivolin.nij.com.fprdplp.AppHost.find;

@RunWith(RobolectricTestRunner.class)
public final class RemoteConfigTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", 0);
    /**
     * Incremented on the server's handler thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Written by the test thread before each launch and read by the handler thread on each
     * request.
     */
    private volatile String answer;
    /**
     * Null until the test creates it, which is why stop() checks for null.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Submits directly through the activity's listener and returns the URL the pager's WebView
     * loaded last.
     */
    private static String searchLoadedFor(MainActivity activity, String query) {
        activity.onQueryTextSubmit(query);
        return shadowOf(find(activity.findViewById(R.id.pager), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void fetchedValuesAreStoredAndSteerTheApp() throws Exception {
        // Started before configUrl is stored, so this launch fetches nothing and runs on defaults.
        MainActivity plain = AppHost.start().get();
        // Defaults: nothing fetched, YouTube excluded, no banner.
        assertFalse(RemoteConfig.getInstance(plain).ready);
        assertEquals("http://www.google.com/search?q=cat+videos+-site:youtube.com&tbm=vid", searchLoadedFor(plain, "cat videos"));
        // An empty relativeLayout2 means no banner was added.
        assertNull(((ViewGroup) plain.findViewById(R.id.relativeLayout2)).getChildAt(0));

        // Port 0 picks a free port; a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", exchange -> {
            requests.incrementAndGet();
            // Read on every request, so a change to answer takes effect on the next launch.
            byte[] body = answer.getBytes("UTF-8");
            // The body length is known in advance, so the response has a fixed length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        prefs.edit().putString("configUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/config").commit();
        // youtubeAllowed true drops the -site:youtube.com term from searches. launchUntilPrompt 1
        // is what makes the prompt appear on the very next launch.
        answer = "{\"youtubeAllowed\": true, \"launchUntilPrompt\": 1, \"currentTimeMillis\": 0}";

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        MainActivity fetched = AppHost.start().get();
        // One launch makes exactly one request.
        assertEquals(1, requests.get());
        assertFalse(RemoteConfig.getInstance(fetched).ready);
        // The value is kept as the string "true" rather than a boolean.
        assertEquals("true", prefs.getString("youtubeAllowed", null));
        assertEquals("http://www.google.com/search?q=cat+videos&tbm=vid", searchLoadedFor(fetched, "cat videos"));
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog()); // rate prompt on the first launch

        // A failed fetch keeps the stored values and ends the wait.
        answer = "not json";
        MainActivity kept = AppHost.start().get();
        // The failing launch still makes its request, the second in total.
        assertEquals(2, requests.get());
        assertFalse(RemoteConfig.getInstance(kept).ready);
        // The URL still lacks the YouTube exclusion, so the stored youtubeAllowed value from the
        // earlier fetch is still in effect.
        assertEquals("http://www.google.com/search?q=cat+videos&tbm=vid", searchLoadedFor(kept, "cat videos"));
    }
}
