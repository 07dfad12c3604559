/*
 * Checks what the download list shows for tasks already stored when the app starts, and what its
 * row and toolbar actions do. Each test saves tasks through a DownloadController's database, each
 * with a 3000-byte file in the public Downloads folder. It then relaunches MainActivity so the
 * list is read from those rows. Clicks go through the real views, and dialogs are taken from the
 * shadow and pressed. The main looper is idled after each step so the effects land before the
 * list, the stored tasks and the files on disk are checked.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import brivolin.nij.com.fprdplp.AppHost;
import brivolin.nij.com.fprdplp.MainActivity;
import brivolin.nij.com.fprdplp.R;
import downloader.asdlibs.DownloadController;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.progress.callback.ProgressDispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public final class StoredDownloadsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used only for its database, which these tests fill and read directly.
     */
    private final DownloadController tasks = new DownloadController(app);
    private final File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);

    /** Stores a task in the given state with a file of its own, as a finished or paused download leaves it. */
    private void store(String name, int state) throws IOException {
        // The 3000 zero bytes match the stored size, so the row's size label can be checked;
        // finished tasks are stored at 100 percent and the rest at 40.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(new byte[3000]);
        }
        DownloadInfo task = new DownloadInfo(0, name, "http://127.0.0.1:9/" + name, state, 1, folder + "/.c", folder.getPath(), false, "mp4", null);
        task.state = state;
        task.size = 3000;
        task.percent = state == 5 ? 100 : 40;
        tasks.database.save(task);
    }

    /** Starts the app anew once an earlier launch is gone (its list page drops the shared adapter), so the list is read from the database. */
    private static MainActivity relaunch() {
        AppHost.start().pause().stop().destroy();
        MainActivity activity = AppHost.start().get();
        // Runs the work the launch posted, so the list rows are bound before anyone reads them.
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clearNextStartedActivities(); // what the launch itself started
        return activity;
    }

    private static View row(MainActivity activity, String name) {
        ListView list = activity.findViewById(android.R.id.list);
        // Searches only the views the list has laid out, matching by title; null means the name is
        // not shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.title))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rows(MainActivity activity) {
        return ((ListView) activity.findViewById(android.R.id.list)).getAdapter().getCount();
    }

    private static AlertDialog click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        // Returns the latest dialog; if the click opened none, this is an earlier dialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private boolean storedTask(String name) {
        // Matches stored tasks by name, so it tells whether a removal reached the database.
        for (DownloadInfo task : tasks.database.getAll()) {
            if (task.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchListsStoredRowsThatOpenAndShare() throws IOException {
        store("done.mp4", 5);
        store("half.mp4", 3);
        MainActivity activity = relaunch();
        // One row per stored task, finished or paused.
        assertEquals(2, rows(activity));
        View done = row(activity, "done.mp4");
        assertEquals("saved to " + folder.getPath(), text(done, R.id.message));
        assertEquals(Formatter.formatFileSize(activity, 3000), text(done, R.id.size));
        assertEquals("Download Paused...", text(row(activity, "half.mp4"), R.id.message));

        // The open and share actions both point at the file itself, not at the folder.
        Uri file = Uri.fromFile(new File(folder, "done.mp4"));
        done.findViewById(R.id.Img_clic).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/mp4", open.getType());
        assertEquals(file, open.getData());

        done.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser and carries the file as its stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void completedRowShowsThumbnailAndDurationElsePlaceholder() throws IOException {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // an empty picture file decodes to none, as on a device
        store("bad.mp4", 4);
        store("clip.mp4", 4);
        String path = new File(folder, "clip.mp4").getPath();
        // 125000 ms is 125 s, which the row shows as 02:05.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // the framework takes its thumbnail frame from the middle of the video: 62.5 s, in microseconds
        ShadowMediaMetadataRetriever.addFrame(path, 62_500_000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        MainActivity activity = relaunch();
        DownloadListAdapter adapter = (DownloadListAdapter) ((ListView) activity.findViewById(android.R.id.list)).getAdapter();
        // Every row is saved as state 5 and passed through a dispatcher to the adapter's listener;
        // bad.mp4 has no metadata, so it gets no thumbnail.
        ProgressDispatcher engine = new ProgressDispatcher(adapter.taskListener);
        for (int i = 0; i < adapter.getCount(); i++) {
            DownloadInfo task = (DownloadInfo) adapter.getItem(i);
            task.state = 5; // the engine stores the task complete, then posts it
            tasks.database.save(task);
            engine.postCancelled(task);
        }
        ShadowLooper.idleMainLooper();
        assertThumbnailAndDuration(row(activity, "clip.mp4"));
        View none = row(activity, "bad.mp4");
        // Without a frame, the row keeps the mp4 placeholder drawable.
        assertEquals(R.drawable.mp4, shadowOf(((ImageView) none.findViewById(R.id.imageview)).getDrawable()).getCreatedFromResId());

        activity = relaunch(); // the thumbnail and duration were stored with the task
        assertThumbnailAndDuration(row(activity, "clip.mp4"));
        // with bad.mp4 removed from the list, clip.mp4 takes over its row view
        press(click(row(activity, "bad.mp4").findViewById(R.id.remove)), AlertDialog.BUTTON_POSITIVE);
        assertThumbnailAndDuration(row(activity, "clip.mp4"));
    }

    private static void assertThumbnailAndDuration(View row) {
        assertTrue(((ImageView) row.findViewById(R.id.imageview)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, row.findViewById(R.id.duration).getVisibility());
        assertEquals("02:05", text(row, R.id.duration));
    }

    @Test
    public void deleteDialogRemovesRowKeepingOrDeletingTheFile() throws IOException {
        store("keep.mp4", 5);
        store("gone.mp4", 5);
        MainActivity activity = relaunch();

        AlertDialog dialog = click(row(activity, "keep.mp4").findViewById(R.id.remove));
        assertEquals(app.getString(R.string.delete), shadowOf(dialog).getMessage().toString());
        // Neutral is Cancel and leaves both the row and the stored task.
        assertEquals(app.getString(R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(2, rows(activity));
        assertTrue(storedTask("keep.mp4"));

        dialog = click(row(activity, "keep.mp4").findViewById(R.id.remove));
        assertEquals("Remove from list", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button removes the row and the task but keeps the file.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertNull(row(activity, "keep.mp4"));
        assertFalse(storedTask("keep.mp4"));
        assertTrue(new File(folder, "keep.mp4").exists());

        dialog = click(row(activity, "gone.mp4").findViewById(R.id.remove));
        assertEquals("Delete file too", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button removes the row and the task and deletes the file as well.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, rows(activity));
        assertFalse(storedTask("gone.mp4"));
        assertFalse(new File(folder, "gone.mp4").exists());
    }

    @Test
    public void clearDataAsksThenRemovesEveryRowAndTask() throws IOException {
        store("one.mp4", 5);
        store("two.mp4", 3);
        MainActivity activity = relaunch();

        AlertDialog dialog = click(activity.findViewById(R.id.cleard));
        assertEquals(app.getString(R.string.deleteall), shadowOf(dialog).getMessage().toString());
        // Declining the confirmation leaves every row and stored task.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, rows(activity));
        assertTrue(storedTask("two.mp4"));

        press(click(activity.findViewById(R.id.cleard)), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows(activity));
        assertTrue(tasks.database.getAll().isEmpty());
        // Confirming empties the list and the database and shows the toast.
        assertEquals("All Video Deleted", ShadowToast.getTextOfLatestToast());

        // An earlier launch closing after this one started drops the shared list adapter.
        store("three.mp4", 5);
        ActivityController<MainActivity> earlier = AppHost.start();
        MainActivity later = AppHost.start().get();
        earlier.pause().stop().destroy();
        // Clearing in the later launch must still empty the database after the earlier one is
        // destroyed.
        press(click(later.findViewById(R.id.cleard)), AlertDialog.BUTTON_POSITIVE);
        assertTrue(tasks.database.getAll().isEmpty());
    }
}
