/*
 * Keeps remote settings as strings in private preferences and reads them back through typed
 * getters that parse the stored text on every call. getInstance hands out one object per
 * application context. fetchConfig copies every key of a JSON answer into the same preferences on
 * a background thread. Getters return the old values until that thread commits and the new ones
 * after it. Callers can poll ready to learn whether a fetch is still in flight.
 */
package brivolin.nij.com.fprdplp.update;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Scanner;

/**
 * One per application. Values live in the "remote_config" preferences as strings under their JSON
 * keys; the defaults search without YouTube, show no banner, ad rows or interstitials, and prompt
 * for a rating after 5 launches and 3 days. fetchConfig reads a JSON object from the URL stored
 * under "configUrl" (empty by default: nothing is fetched) on its own thread, with ready true
 * meanwhile.
 */
public final class RemoteConfig implements Runnable {
    /**
     * Replaced whenever getInstance is called with a different application context; only read and
     * written inside the synchronized getInstance.
     */
    private static RemoteConfig instance;

    /**
     * Volatile, so a thread polling it sees the fetch thread's final false without any locking.
     */
    public volatile boolean ready;
    private final SharedPreferences prefs;
    private final Context app;

    private RemoteConfig(Context context) {
        app = context;
        prefs = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    /** One per application, so a new application (a new run of the app) reads its own values. */
    public static synchronized RemoteConfig getInstance(Context context) {
        // Compares by identity against the application context, so calls from any activity of the
        // same run reuse one instance.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new RemoteConfig(context.getApplicationContext());
        }
        return instance;
    }

    public void fetchConfig() {
        // With no URL stored, nothing is fetched and ready keeps whatever value it had.
        if (prefs.getString("configUrl", "").isEmpty()) {
            return;
        }
        // Set before the thread starts, so a caller checking ready right after fetchConfig already
        // sees the fetch as running.
        ready = true;
        new Thread(this).start();
    }

    /**
     * The fetch itself: every key of the answer is stored; on any failure the stored values stay.
     */
    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(prefs.getString("configUrl", "")).openConnection();
            // Each limit is 5000 ms, so a stalled server ends the attempt after about five seconds
            // per phase.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body throws and is caught below.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            SharedPreferences.Editor editor = prefs.edit();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every value, numbers and booleans included, is stored as its string form, e.g. 7
                // becomes "7" and true becomes "true", which is what text, flag and number read
                // back.
                editor.putString(key, String.valueOf(json.get(key)));
            }
            // commit writes synchronously on this background thread, so the values are saved
            // before ready turns false.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, so ready returns to false after every attempt.
            ready = false;
        }
    }

    private String text(String key, String def) {
        return prefs.getString(key, def);
    }

    private boolean flag(String key) {
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other stored
        // text, or a missing key, reads as false.
        return Boolean.parseBoolean(text(key, "false"));
    }

    private long number(String key, long def) {
        // A stored value that is not a plain integer, such as "5.0", makes Long.parseLong throw
        // NumberFormatException to the caller.
        return Long.parseLong(text(key, String.valueOf(def)));
    }

    public String getCountryCode() {
        return text("countryCode", "");
    }

    public boolean isStateCheck() {
        return flag("stateCheck");
    }

    /** True stops the rate prompt logic for this launch. */
    public boolean checkUpdate() {
        return flag("checkUpdate");
    }

    public boolean isDontShowAgain() {
        return flag("dontShowAgain");
    }

    /** The stored first-launch time that counts as unset. */
    public long getDateFirstLaunch() {
        return number("dateFirstLaunch", 0);
    }

    public long getLaunchUntilPrompt() {
        return number("launchUntilPrompt", 5);
    }

    /** Time to wait after the first launch before the rate prompt, in milliseconds. */
    public long getCurrentTimeMillis() {
        // The default is 3 × 24 × 60 × 60 × 1000 = 259200000 ms, which is three days.
        return number("currentTimeMillis", 3L * 24 * 60 * 60 * 1000);
    }

    public boolean isYoutubeAllowed() {
        return flag("youtubeAllowed");
    }

    public String getSearchUrl() {
        return text("searchUrl", "");
    }

    public boolean isCustomSearchEnabled() {
        return flag("customSearchEnabled");
    }

    /** True lets every link load in the WebView, YouTube ones too. */
    public boolean isStateAr() {
        return flag("stateAr");
    }

    public int loadInt(String key, int def) {
        // The cast keeps only the low 32 bits, so a stored value beyond int range wraps around.
        return (int) number(key, def);
    }

    /** True loads native ad rows. */
    public boolean isNavStopped() {
        return flag("navStopped");
    }

    /** True puts banner rows in the list. */
    public boolean isNav2Stopped() {
        return flag("nav2Stopped");
    }

    public int getItemsPerAd() {
        // Never below 1: a stored 0 or -3 both give 1.
        return (int) Math.max(1, number("itemsPerAd", 5));
    }

    public boolean isVideoStopped() {
        return flag("videoStopped");
    }

    public String getAdBanner() {
        return text("adBanner", "");
    }

    /** True on every n-th count when "showAds" is n; 0 never shows. */
    public boolean shouldShowAds(long count) {
        long every = number("showAds", 0);
        // For example, with "showAds" at 3, counts 3, 6 and 9 show and 4 does not; count 0 also
        // matches whenever the setting is positive.
        return every > 0 && count % every == 0;
    }

    public boolean shouldShowV2Ads(long count) {
        // Same rule as shouldShowAds, read from "showV2Ads" instead.
        long every = number("showV2Ads", 0);
        return every > 0 && count % every == 0;
    }
}
