/*
 * Checks how remote-config flags place ad rows among downloads and how the interstitial counters
 * stored in "rate_app" advance. Downloads are saved straight into the controller's database before
 * launch, so the launch lists them, and each test starts with a cleared static adapter. rows
 * renders every item through the adapter, writing B for banner items and the title otherwise. The
 * interstitial test calls the adapter's counting method and the static show methods, reading the
 * stored counts after each call.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import brivolin.nij.com.fprdplp.AppHost;
import brivolin.nij.com.fprdplp.MainActivity;
import brivolin.nij.com.fprdplp.R;
import downloader.asdlibs.DownloadController;
import downloader.asdlibs.database.model.DownloadInfo;
import shared.AdapterHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public final class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences config = app.getSharedPreferences("remote_config", 0);
    private final SharedPreferences counts = app.getSharedPreferences("rate_app", 0);

    /** A launch starts a new process: no list adapter is left from an earlier test. */
    @Before
    public void newProcess() {
        // Without this, the static holder would still carry the adapter built by an earlier test.
        AdapterHolder.downloadAdapter = null;
    }

    /** The download list as a launch shows it: B for a banner row, else the download's name. */
    private static String rows(MainActivity activity) {
        ListView list = activity.findViewById(android.R.id.list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AdView) {
                // For a banner item the row view returned by the adapter must be the banner's
                // parent.
                assertSame(row, ((View) item).getParent());
                shown.append("B ");
            } else {
                shown.append(((TextView) row.findViewById(R.id.title)).getText()).append(' ');
            }
        }
        return shown.toString().trim();
    }

    @Test
    public void adRowsKeepEveryDownloadRowInOrder() {
        DownloadController store = new DownloadController(app);
        // Four downloads are saved before launch, in name order.
        for (String name : new String[]{"d1.mp4", "d2.mp4", "d3.mp4", "d4.mp4"}) {
            DownloadInfo task = new DownloadInfo(0, name, "http://127.0.0.1:9/" + name, 5, 1, "", "", false, "mp4", null);
            task.state = 5;
            store.database.save(task);
        }
        // With itemsPerAd 3, banners sit at positions 0, 3 and 6 of the seven rows, and the banner
        // container gets a child.
        config.edit().putString("nav2Stopped", "true").putString("itemsPerAd", "3").putString("TAG_stopban", "0").commit();
        ActivityController<MainActivity> banners = AppHost.start();
        assertEquals("B d1.mp4 d2.mp4 B d3.mp4 d4.mp4 B", rows(banners.get()));
        assertNotNull(((ViewGroup) banners.get().findViewById(R.id.relativeLayout2)).getChildAt(0));
        banners.pause().stop().destroy();

        // navStopped with TAG_stopban 1 shows no ad rows and leaves the banner container empty.
        config.edit().putString("navStopped", "true").putString("TAG_stopban", "1").commit();
        MainActivity natives = AppHost.start().get();
        assertEquals("d1.mp4 d2.mp4 d3.mp4 d4.mp4", rows(natives)); // the stand-in serves no native ad
        assertNull(((ViewGroup) natives.findViewById(R.id.relativeLayout2)).getChildAt(0));
    }

    @Test
    public void interstitialCountersCountEveryCall() {
        MainActivity activity = AppHost.start().get();
        DownloadListAdapter adapter = (DownloadListAdapter) ((ListView) activity.findViewById(android.R.id.list)).getAdapter();
        DownloadListAdapter.interstitial = null;
        // Each call counts one, so two calls ending at 3 mean one count was stored before them.
        adapter.onCountAds();
        adapter.onCountAds();
        assertEquals(3, counts.getLong("countads", 0));
        assertNull(DownloadListAdapter.interstitial); // showV2Ads 0: never

        // showV2Ads 4: countads goes 3, 4, 5 and only the second of these calls sets an
        // interstitial.
        config.edit().putString("showV2Ads", "4").putString("showAds", "2").commit();
        adapter.onCountAds();
        assertNull(DownloadListAdapter.interstitial);
        adapter.onCountAds();
        assertNotNull(DownloadListAdapter.interstitial); // the 4th count
        assertEquals(5, counts.getLong("countads", 0));
        // Showing the interstitial counts too, raising countads to 6.
        DownloadListAdapter.showInterstitial(activity);
        assertEquals(6, counts.getLong("countads", 0));

        // showInterstitialV2 counts under its own key with showAds 2: only the second call sets an
        // interstitial, countadss ends at 3 and countads stays at 6.
        DownloadListAdapter.interstitial = null;
        DownloadListAdapter.showInterstitialV2(activity);
        assertNull(DownloadListAdapter.interstitial);
        DownloadListAdapter.showInterstitialV2(activity);
        assertNotNull(DownloadListAdapter.interstitial); // the 2nd count of its own key
        assertEquals(3, counts.getLong("countadss", 0));
        assertEquals(6, counts.getLong("countads", 0));
    }
}
