/*
 * Checks the rate-app prompt by launching MainActivity repeatedly and reading the "rate_app"
 * shared preferences the app writes. launch() detects a new prompt by comparing the latest shown
 * AlertDialog before and after the start. The single test walks the sequence in order: no prompt
 * before enough launches and days, the Later, No thanks and Rate buttons in turn, and the stored
 * dontshowagain flag that silences later launches.
 */
package brivolin.nij.com.fprdplp.rating;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import brivolin.nij.com.fprdplp.AppHost;
import brivolin.nij.com.fprdplp.MainActivity;
import brivolin.nij.com.fprdplp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public final class RateAppHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; this is the same file the app keeps its launch count, first-launch
     * date and dontshowagain flag in.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("rate_app", 0);

    /** Launches the app and returns the prompt it shows, or null when it shows none. */
    private AlertDialog launch() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(AppHost.start().get()).clearNextStartedActivities(); // the permission request
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // If the same dialog object is still the latest, this launch showed no prompt.
        return latest == before ? null : latest;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work posted by the click, such as dismissal and preference writes, before the
        // assertions that follow.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void promptShowsAfterLaunchesAndDaysUntilAChoiceIsStored() {
        assertSame(null, launch());
        assertEquals(1, prefs.getLong("launch_count", 0));
        long first = prefs.getLong("date_first_launch", 0);
        // The first launch stores the current time, so it must lie within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - first) < 60_000);
        for (int i = 2; i <= 5; i++) {
            assertSame(null, launch()); // enough launches, but not yet 3 days since the first
        }
        // Later launches leave the first-launch date unchanged; it is written only once.
        assertEquals(first, prefs.getLong("date_first_launch", 0));
        // Moves the first launch back 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, exactly three
        // days. commit writes synchronously, so the sixth launch sees the new value.
        prefs.edit().putLong("date_first_launch", first - 3L * 24 * 60 * 60 * 1000).commit();

        AlertDialog prompt = launch();
        assertTrue(prompt.isShowing());
        String name = app.getString(R.string.app_name);
        assertEquals("If you enjoy using " + name + ", please take a moment to rate it. Thanks for your support!",
                shadowOf(prompt).getMessage().toString());
        assertEquals("Rate " + name, shadowOf(prompt).getTitle().toString());
        click(prompt, AlertDialog.BUTTON_NEUTRAL); // Later
        assertFalse(prompt.isShowing());
        // Later only dismisses: no flag is stored, so the next launch prompts again.
        assertFalse(prefs.contains("dontshowagain"));

        prompt = launch();
        assertNotSame(null, prompt);
        click(prompt, AlertDialog.BUTTON_NEGATIVE); // No thanks
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertSame(null, launch());

        // Clears the flag so the Rate path can be reached with a fresh prompt.
        prefs.edit().putBoolean("dontshowagain", false).commit();
        prompt = launch();
        click(prompt, AlertDialog.BUTTON_POSITIVE); // Rate
        assertTrue(prefs.getBoolean("dontshowagain", false));
        Intent market = shadowOf(app).getNextStartedActivity();
        // Rate opens the store page for this package; the flag set on the line before stops any
        // further prompt.
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertSame(null, launch());
    }
}
