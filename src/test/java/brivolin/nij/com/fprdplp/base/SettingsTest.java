/*
 * Checks the options menu and the settings screen rows by launching the activity and reading the
 * intents it starts. Recent queries are written and counted directly through the suggestion
 * provider's two URIs, so clearing history shows up as a count of zero. started idles the main
 * looper before taking the next started intent, since some items post their work.
 * assertFeedbackMail confirms that the menu and the settings row build the same chooser around a
 * mail send intent.
 */
package brivolin.nij.com.fprdplp.base;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import brivolin.nij.com.fprdplp.AppHost;
import brivolin.nij.com.fprdplp.MainActivity;
import brivolin.nij.com.fprdplp.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public final class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri recent = Uri.parse("content://com.vastnew.ninj/suggestions");
    /**
     * Inserts go to the first URI; the count comes from querying this one with an empty argument,
     * which after a single save returns that one entry.
     */
    private final Uri suggest = Uri.parse("content://com.vastnew.ninj/search_suggest_query");

    /** Saves a recent query as SearchRecentSuggestions would and returns how many are stored. */
    private int saveQueryAndCount(String query) {
        // null skips the insert, so the call only counts.
        if (query != null) {
            ContentValues values = new ContentValues();
            values.put("display1", query);
            values.put("query", query);
            values.put("date", System.currentTimeMillis());
            app.getContentResolver().insert(recent, values);
        }
        try (Cursor c = app.getContentResolver().query(suggest, null, null, new String[]{""}, null)) {
            return c.getCount();
        }
    }

    private static MainActivity launch() {
        MainActivity activity = AppHost.start().get();
        shadowOf(activity).clearNextStartedActivities(); // the permission request
        return activity;
    }

    private Intent started(MainActivity activity) {
        // Idling lets posted click work run before the next started intent is taken.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertFeedbackMail(Intent chooser, String appName) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser's EXTRA_INTENT, with the app name as its
        // subject.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(appName, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void optionsMenuItemsStartTheirIntents() {
        MainActivity activity = launch();
        Menu menu = shadowOf(activity).getOptionsMenu();
        String market = "market://details?id=" + app.getPackageName();

        // Menu items are looked up by the numeric ids the activity gave them; each title check
        // confirms which item an id opens.
        assertEquals(app.getString(R.string.rate_title), menu.findItem(8).getTitle().toString());
        menu.performIdentifierAction(8, 0);
        Intent rate = started(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(market, rate.getDataString());

        // One query is saved first, so the count of zero after clearing shows the entry was
        // removed.
        saveQueryAndCount("cats");
        assertEquals(app.getString(R.string.clearh_title), menu.findItem(18).getTitle().toString());
        menu.performIdentifierAction(18, 0);
        assertEquals(0, saveQueryAndCount(null));

        menu.performIdentifierAction(19, 0);
        Intent share = started(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text names the app and ends with the market URI.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.app_name)));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(market));

        menu.performIdentifierAction(20, 0);
        assertFeedbackMail(started(activity), app.getString(R.string.app_name));
    }

    @Test
    public void settingsRowsShowLocationAndStartTheirIntents() {
        String key = app.getString(R.string.pkey_location);
        // A stored location appears as the row's summary; once removed, the summary falls back to
        // a path ending in "/Download".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, "/sdcard/Movies").commit();
        MainActivity activity = launch();
        assertEquals("/sdcard/Movies", summary(activity.findViewById(R.id.pref_location)));
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove(key).commit();
        MainActivity second = launch();
        View screen = second.findViewById(R.id.preference_screen); // R.id.share also names a list row's icon
        assertTrue(summary(second.findViewById(R.id.pref_location)).endsWith("/Download"));

        assertEquals(1, saveQueryAndCount("cats"));
        screen.findViewById(R.id.clearh).performClick();
        // The clear row also reports the deletion with a toast.
        assertEquals("History Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saveQueryAndCount(null));

        screen.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), started(second).getDataString());

        screen.findViewById(R.id.share).performClick();
        Intent share = started(second);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Unlike the menu's share text, this one links to the store's web page rather than the
        // market URI.
        assertEquals("I am using " + app.getString(R.string.app_name) + " , Try it Now : https://play.google.com/store/apps/details?id="
                + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.mail).performClick();
        assertFeedbackMail(started(second), app.getString(R.string.app_name));

        // With no store app, the store's web page opens in a browser.
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        // Only a browser resolves the web URL, and with checkActivities(true) the market intent
        // resolves to nothing, so the rate row falls back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.rate).performClick();
        assertEquals(web, started(second).getDataString());
    }

    private static String summary(View row) {
        // The summary is the row's second child.
        return ((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText().toString();
    }
}
