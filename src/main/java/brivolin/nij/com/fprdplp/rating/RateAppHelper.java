/*
 * Counts app launches in the rate_app preferences and decides whether to show a rating dialog.
 * showRateDialogIfNeeded refreshes RemoteConfig through prepareConfig, stops if checkUpdate is
 * true or dontshowagain is set, and otherwise prompts once the launch and time thresholds from
 * RemoteConfig are met. The dialog's listeners share its editor.
 */
package brivolin.nij.com.fprdplp.rating;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import brivolin.nij.com.fprdplp.R;
import brivolin.nij.com.fprdplp.update.RemoteConfig;

public final class RateAppHelper {
    private static String content = "";

    public static boolean isUseNewFlagSet(Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Reports whether the stored usenewe value is non-zero; showRateDialogIfNeeded sets it to
        // 0 in its editor on every call.
        return prefs.getLong("usenewe", 0) != 0;
    }

    public static void showRateDialogIfNeeded(Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The increment is saved only by a later commit; an early return with no deploy commit
        // leaves the stored count unchanged.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
        prefs.getLong("gg_countnewwtt1", 0);
        boolean deploy = prepareConfig(ctx, editor);
        // When prepareConfig returns true, the country code, the flag values and the new launch
        // count are committed at once.
        if (deploy) {
            editor.putString("con", content);
            editor.putLong("usenewe", 0);
            editor.putLong("gg_countnewwtt1", 1);
            editor.commit();
        }
        editor.putLong("usenewe", 0);
        editor.putLong("gg_countnewwtt1", 1);
        if ((!RemoteConfig.getInstance(ctx).checkUpdate())) {
        } else {
            return;
        }
        // RemoteConfig's isDontShowAgain supplies the value only while the key has never been
        // written.
        if (prefs.getBoolean("dontshowagain", RemoteConfig.getInstance(ctx).isDontShowAgain())) {
            return; //Rate dialog disabled.
        }

        // A stored start time equal to RemoteConfig's getDateFirstLaunch is replaced by the
        // current time, which starts the waiting period.
        if (date_firstLaunch == RemoteConfig.getInstance(ctx).getDateFirstLaunch()) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_first_launch", date_firstLaunch);
        }
        //Wait at least launch_until_prompt times, before prompting...
        if ((launch_count >= RemoteConfig.getInstance(ctx).getLaunchUntilPrompt())) {
            //Wait at least the configured time after the first launch before prompting...
            if (System.currentTimeMillis() >= date_firstLaunch + RemoteConfig.getInstance(ctx).getCurrentTimeMillis()) {
                // Reached only once both thresholds are met: for example, a stored count of 2
                // becomes 3 and passes a getLaunchUntilPrompt of 3, and the waiting time has
                // passed.
                Dialog rateDialog = new Dialog(ctx);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setMessage(ctx.getResources().getString(R.string.pease) + ctx.getString(R.string.app_name) + ctx.getResources().getString(R.string.please))
                        .setTitle("Rate " + ctx.getString(R.string.app_name))
                        .setIcon(ctx.getApplicationInfo().icon)
                        .setCancelable(false)
                        .setPositiveButton(ctx.getResources().getString(R.string.rate), new RateClickListener(editor, ctx))
                        .setNeutralButton(ctx.getResources().getString(R.string.Later), new LaterClickListener())
                        .setNegativeButton(ctx.getResources().getString(R.string.tahnks), new DontShowAgainListener(editor));

                AlertDialog alert = builder.create();
                alert.show();
            }
        }
        // Commits the launch count and any new first-launch time, whether or not the dialog was
        // shown.
        editor.commit();
    }

    private static boolean prepareConfig(Context ctx, SharedPreferences.Editor editor) {
        try {
            RemoteConfig.getInstance(ctx).fetchConfig();
            // Spins until RemoteConfig's ready field reads false, then reads the country code.
            while (RemoteConfig.getInstance(ctx).ready) {
            }
            content = RemoteConfig.getInstance(ctx).getCountryCode();
            editor.putLong("gg_countnewwtt1", 1);
            if (RemoteConfig.getInstance(ctx).isStateCheck()) return true;
        } catch (Exception e) {
        }
        // Any exception from the config calls makes this return false.
        return false;
    }

}
