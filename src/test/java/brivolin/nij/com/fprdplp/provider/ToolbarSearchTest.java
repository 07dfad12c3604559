/*
 * Drives the toolbar SearchView of a started MainActivity and checks two results: the URL its
 * pager's WebView last loaded, and the rows in the suggestions adapter's cursor.
 * startSuggestionServer must run before the activity starts, because it sets JVM-wide proxy
 * properties and the default TLS socket factory that the app's https requests then use. stop
 * undoes both, so later tests in the same JVM see the defaults again. assertSuggestions types text
 * and polls until the rows arrive, because suggestions are fetched off the main thread.
 */
package brivolin.nij.com.fprdplp.provider;

import android.app.SearchableInfo;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.SearchRecentSuggestions;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import brivolin.nij.com.fprdplp.AppHost;
import brivolin.nij.com.fprdplp.MainActivity;
import brivolin.nij.com.fprdplp.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static brivolin.nij.com.fprdplp.AppHost.find;

/**
 * Job 4: the toolbar SearchView submits like the search bar; its suggestions are the recent queries,
 * or for typed text the suggestion server's. That server is played on 127.0.0.1 behind the JVM's
 * https proxy setting, with a certificate made for its host name that this JVM is told to trust
 * (Conscrypt off, so the JDK's TLS serves both ends).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public final class ToolbarSearchTest {
    /**
     * Used as both the certificate's CN and its DNS subject alternative name, so hostname
     * verification passes for requests addressed to this host.
     */
    private static final String HOST = "suggestqueries.google.com";
    /**
     * Captured when the test instance is built, before startSuggestionServer replaces the default,
     * so stop() can restore the JVM-wide factory afterwards.
     */
    private final SSLSocketFactory defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
    /**
     * Set by startSuggestionServer; closing it in stop() makes the blocked accept() throw, and the
     * serving thread's loop then ends on isClosed().
     */
    private ServerSocket proxy;

    /**
     * The proxy properties and default factory are process-wide, so they are reset even though
     * Robolectric resets Android state between tests.
     */
    @After
    public void stop() throws Exception {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
        proxy.close();
    }

    @Test
    public void toolbarSearchSubmitsAndSuggestsRecentAndServerQueries() throws Exception {
        // Started first, so the proxy settings and the trusted TLS factory are already in place
        // when the app makes any suggestion request.
        startSuggestionServer();
        MainActivity activity = AppHost.start().get();
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.menu_searc);
        SearchView searchView = (SearchView) item.getActionView();
        // The host's part: the window is shown and the search manager hands over the searchable.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ClassParameter.from(boolean.class, true));
        // GET_META_DATA is needed so info.metaData is filled in; getActivityMetaData reads the
        // activity's searchable configuration from it.
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
        // Builds the SearchableInfo from that meta-data for user 0 and gives it to the SearchView,
        // which connects the view to the suggestions source.
        searchView.setSearchableInfo(ReflectionHelpers.<SearchableInfo>callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, activity), ClassParameter.from(ActivityInfo.class, info), ClassParameter.from(int.class, 0)));
        item.expandActionView();
        // Runs the work posted while the action view expanded, so the SearchView is ready before
        // queries are set.
        ShadowLooper.idleMainLooper();
        WebView webView = find(activity.findViewById(R.id.pager), WebView.class);

        // submit=true takes the submit path: "cat videos" becomes q=cat+videos, followed by
        // -site:youtube.com and tbm=vid, as the next assertion shows.
        searchView.setQuery("cat videos", true);
        assertEquals("http://www.google.com/search?q=cat+videos+-site:youtube.com&tbm=vid", shadowOf(webView).getLastLoadedUrl());
        // The server echoes q unchanged, yet the expected rows are lower case, so the typed "Ca &
        // Co" reaches the server lowercased. The "&" must also arrive percent-encoded: otherwise
        // the server's regex would stop at it and return rows for "ca " instead.
        assertSuggestions(searchView, "Ca & Co", "[ca & co videos, ca & co music]");
        // Clicks position 1, the second row "ca & co music", with null parent and view. The loaded
        // URL then encodes "&" as %26.
        find(searchView, AutoCompleteTextView.class).getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("http://www.google.com/search?q=ca+%26+co+music+-site:youtube.com&tbm=vid", shadowOf(webView).getLastLoadedUrl());
        // waitForSave is reached by reflection and blocks until queued recent-query saves are
        // written. Without it, the next cursor might not yet hold the query just submitted.
        ReflectionHelpers.callInstanceMethod(new SearchRecentSuggestions(activity, MyProvider.authority, 1), "waitForSave");
        // Empty text lists the recent queries instead of server suggestions, newest first: the
        // clicked suggestion, then the first submitted query.
        assertSuggestions(searchView, "", "[ca & co music, cat videos]");
    }

    /** Types the text as a user would and waits for the suggestion rows the SearchView gets. */
    private static void assertSuggestions(SearchView searchView, String text, String expected) throws InterruptedException {
        // submit=false only changes the text, which starts the asynchronous suggestion lookup
        // without loading a page.
        searchView.setQuery(text, false);
        List<String> rows = new ArrayList<>();
        // Polls at most 300 times 10 ms, about 3 seconds, and stops as soon as the rows match.
        for (int i = 0; i < 300 && !expected.equals(rows.toString()); i++) {
            Thread.sleep(10);
            // Idling the main looper delivers the new cursor to the adapter; without it the old
            // cursor would be read forever.
            ShadowLooper.idleMainLooper();
            Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
            // Rows are re-read from scratch each round, because the adapter may have swapped in a
            // different cursor.
            rows.clear();
            // moveToPosition returns false past the last row, which ends the scan; a null cursor
            // leaves the list empty.
            for (int r = 0; cursor != null && cursor.moveToPosition(r); r++) {
                // suggest_text_1 is the standard search-suggestion column that holds each row's
                // display text.
                rows.add(cursor.getString(cursor.getColumnIndex("suggest_text_1")));
            }
        }
        // On timeout this reports the last rows seen against the expected text.
        assertEquals(expected, rows.toString());
    }

    /**
     * An https proxy on 127.0.0.1 that answers CONNECT itself and then serves, over TLS, the JSON
     * the suggestion server gives: [query, [query + " videos", query + " music"]].
     */
    private void startSuggestionServer() throws Exception {
        // nanoTime makes the file name unique per run; the .p12 extension gives a PKCS12 keystore.
        File keys = new File(System.getProperty("java.io.tmpdir"), "suggest-" + System.nanoTime() + ".p12");
        // Runs keytool from the running JDK to create an RSA key pair with a self-signed
        // certificate for HOST. waitFor blocks until the keystore file is written; its merged
        // output is never read.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(),
                "-storepass", "secret", "-keyalg", "RSA", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST)
                .redirectErrorStream(true).start().waitFor();
        // KeyStore.getInstance(File, char[]) detects the store type from the file contents.
        KeyStore store = KeyStore.getInstance(keys, "secret".toCharArray());
        // The store is already loaded into memory, so the temporary file is no longer needed.
        keys.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store serves as the server's key material and as the client's only trust
        // anchor, so the self-signed certificate is accepted and nothing else is.
        trust.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        // Port 0 picks a free port, the backlog is 5, and only the loopback address is bound.
        proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // Serves one connection at a time, each in turn through CONNECT, TLS and a single
        // response.
        new Thread(() -> {
            while (!proxy.isClosed()) {
                try (Socket socket = proxy.accept()) {
                    BufferedReader head = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads the request head up to its blank line. Nothing past it is buffered,
                    // because the client waits for the 200 reply before starting TLS. At end of
                    // stream, readLine returns null and the resulting exception is caught below.
                    while (!head.readLine().isEmpty()) {
                        // CONNECT suggestqueries.google.com:443 and its headers
                    }
                    // After this reply, the client begins its TLS handshake on the same socket.
                    socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
                    // Layers TLS over the accepted socket. autoClose is false, so closing the TLS
                    // socket leaves the raw socket to try-with-resources.
                    SSLSocket server = (SSLSocket) tls.getSocketFactory().createSocket(socket, null, socket.getPort(), false);
                    server.setUseClientMode(false);
                    // Only the first decrypted line is needed, the request line of the form "GET
                    // ...?q=... HTTP/1.1".
                    String request = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
                    // Captures q's value up to the next "&" or space, then decodes it; for example
                    // q=ca+%26+co gives "ca & co". If q is absent, replaceAll leaves the whole
                    // line.
                    String q = URLDecoder.decode(request.replaceAll(".*[?&]q=([^& ]*).*", "$1"), "UTF-8");
                    // For q "ca & co" this builds ["ca & co",["ca & co videos","ca & co music"]].
                    String json = "[\"" + q + "\",[\"" + q + " videos\",\"" + q + " music\"]]";
                    // No Content-Length is sent: "Connection: close" and closing the socket mark
                    // where the body ends.
                    server.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n" + json).getBytes("UTF-8"));
                    server.close();
                } catch (Exception e) {
                    // closed at the end of the test, or a client that gave up
                }
            }
        }).start();
        // With these properties, HttpsURLConnection tunnels every https request through CONNECT to
        // the local port instead of the real host.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        // Client connections then verify the server with this context's trust managers.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }
}
