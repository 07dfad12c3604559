/*
 * Drives the download engine end to end under Robolectric against an HTTP server on a loopback
 * port, checking the list row, the database, the chunk folder and the merged file at each stage.
 * Each UI test launches MainActivity and queues a URL through the list adapter. It then alternates
 * between moving the shared gate and pumping the main looper with until, because engine events
 * reach the row only through that looper. The server handler records every Range header, the bytes
 * and parts it sent for ranged requests, and how many requests are open. Tests read these to know
 * when chunks started, how much was on disk at a pause, and when every connection closed. The last
 * tests drive ChunkDownloadManager, ChunkMerger and the IPC callback proxy directly, without the
 * list.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.format.Formatter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import brivolin.nij.com.fprdplp.AppHost;
import brivolin.nij.com.fprdplp.MainActivity;
import brivolin.nij.com.fprdplp.R;
import downloader.asdlibs.chunk.ChunkDownloader;
import downloader.asdlibs.chunk.ChunkMerger;
import downloader.asdlibs.chunk.ChunkDownloadManager;
import downloader.asdlibs.database.ChunkStore;
import downloader.asdlibs.database.DownloadDatabaseHelper;
import downloader.asdlibs.database.DownloadStore;
import downloader.asdlibs.database.FileDownloadIPCCallbackStub;
import downloader.asdlibs.database.FileDownloadTransferModel;
import downloader.asdlibs.database.IDownloadService;
import downloader.asdlibs.database.IFileDownloadIPCCallback;
import downloader.asdlibs.database.model.Chunk;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.mainWorker.DownloadThread;
import downloader.asdlibs.progress.callback.ProgressDispatcher;
import shared.AdapterHolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9, 10 and 13: a download queued in the list runs through the bound download service in
 * Range-requested chunks from a local server, and its row follows it. The server sends each body
 * in thirds, the n-th once gate reaches n, so a test can hold a download at a stage.
 */
@RunWith(RobolectricTestRunner.class)
public final class DownloadEngineTest {
    /**
     * 3 MiB plus 12345, so 3158073 bytes: a length that no chunk or third divides evenly, so any
     * byte lost at a boundary shows in the whole-file comparisons.
     */
    private static final byte[] BIG = new byte[3 * 1024 * 1024 + 12345];
    /**
     * Bytes 1000 to 301006 of BIG, 300007 in all; the first test shows the engine fetches this
     * size with one Range covering the whole file.
     */
    private static final byte[] SMALL;
    /**
     * Matches the row's status text exactly as the app spells it; any other text, such as
     * Connecting or Paused, makes progress return -1s.
     */
    private static final Pattern PROGRESS = Pattern.compile("Donwloading (\\d+) % , Speed (\\d+) Kb/s");

    static {
        // A fixed seed gives the same content on every run, which the file comparisons check byte
        // for byte.
        new Random(5).nextBytes(BIG);
        SMALL = Arrays.copyOfRange(BIG, 1000, 301007);
    }

    /**
     * Every Range header received, in arrival order; server threads add to it while the test
     * thread reads it.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Bytes written for ranged requests only; compared with the bytes of chunk files to know that
     * all sent data reached the disk.
     */
    private final AtomicLong served = new AtomicLong();
    /**
     * Thirds written for ranged requests; with gate at 1 and six chunks, 6 means every chunk has
     * received its first third.
     */
    private final AtomicInteger parts = new AtomicInteger();
    /**
     * Requests currently inside answer; 0 means every response has ended or its client has gone.
     */
    private final AtomicInteger active = new AtomicInteger();
    /**
     * How many thirds of each body the server may send: 0 holds every response before its first
     * byte, and 3 lets bodies through whole. It is volatile because server threads poll it.
     */
    private volatile int gate = 3;
    private HttpServer server;
    private MainActivity activity;
    private DownloadListAdapter adapter;

    @Before
    public void serve() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each held request its own thread. With the default executor,
        // handlers run on the server's own thread, so one request waiting on gate would stall
        // every other request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::answer);
        server.start();
    }

    @After
    public void stop() {
        // Releases any handler still waiting on gate, so its thread can finish instead of polling
        // after the test.
        gate = 3;
        server.stop(0);
        // Drops the crash-collecting handler that
        // unreachableUrlEndsQuietlyAndARepeatedNameGetsItsOwnFile installs.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** GET with Content-Length, honouring Range (counted in ranges, served and parts). */
    private void answer(HttpExchange exchange) throws IOException {
        active.incrementAndGet();
        // Any path starting with /small, including /small-1 and /small-2, serves SMALL.
        byte[] data = exchange.getRequestURI().getPath().startsWith("/small") ? SMALL : BIG;
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = data.length - 1;
        if (range != null) {
            ranges.add(range);
            // Only the form bytes=from-to, with both ends given, is parsed.
            String[] ends = range.substring("bytes=".length()).split("-");
            from = Integer.parseInt(ends[0]);
            // An end past the data is clamped to the last byte.
            to = Math.min(to, Integer.parseInt(ends[1]));
        }
        try (OutputStream body = exchange.getResponseBody()) {
            // The declared length is the range's length, so the client reads exactly to - from + 1
            // bytes.
            exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
            for (int part = 1, at = from; part <= 3; part++) {
                while (gate < part) {
                    sleep(5);
                }
                // For the whole of SMALL (0 to 300006, length 300007), the ends are 100002, 200004
                // and 300007, so the last third stops one past to and every byte is written once.
                int end = from + (to - from + 1) * part / 3;
                body.write(data, at, end - at);
                if (range != null) {
                    // Plain GETs are left out of served and parts, so the counts stay comparable
                    // with chunk files.
                    served.addAndGet(end - at);
                    parts.incrementAndGet();
                }
                at = end;
            }
        } catch (IOException gone) {
            // the client closed the connection
        } finally {
            // Decremented in finally, so a client that disconnects mid-body still brings active
            // back down.
            active.decrementAndGet();
        }
    }

    /** A launch starts a new process: no list adapter is left from an earlier test. */
    private void launch() {
        // Left set, the shared adapter from an earlier launch would be reused with its tasks.
        AdapterHolder.downloadAdapter = null;
        activity = AppHost.start().get();
        adapter = (DownloadListAdapter) ((ListView) activity.findViewById(android.R.id.list)).getAdapter();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Queues the url as BaseActivity.startDownload does and returns its row's task. */
    private DownloadInfo add(String name, String url) {
        // Several rows can share a URL; the loop keeps the last match and returns null if no row
        // holds the URL.
        adapter.addDownload(name, url, "mp4");
        DownloadInfo task = null;
        for (Object item : adapter.items) {
            if (item instanceof DownloadInfo && ((DownloadInfo) item).url.equals(url)) {
                task = (DownloadInfo) item;
            }
        }
        return task;
    }

    private static DownloadItemHolder row(DownloadInfo task) {
        // The row holder is kept as the task's tag and stays null until the row is bound, which
        // status reads as empty text.
        return (DownloadItemHolder) task.getTag();
    }

    private static String status(DownloadInfo task) {
        return row(task) == null ? "" : row(task).percentView.getText().toString();
    }

    /** Percent and speed the row shows while downloading, else -1 for both. */
    private static int[] progress(DownloadInfo task) {
        Matcher m = PROGRESS.matcher(status(task));
        return m.matches() ? new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))} : new int[] {-1, -1};
    }

    private static boolean saved(DownloadInfo task) {
        // The finished row names the folder it saved to, taken from altSaveAddress.
        return status(task).equals("saved to " + task.altSaveAddress);
    }

    private static long chunkBytes(DownloadInfo task) {
        long sum = 0;
        // Sums the sizes of all chunk files in saveAddress; the folder must exist when this is
        // called.
        for (File chunk : new File(task.saveAddress).listFiles()) {
            sum += chunk.length();
        }
        return sum;
    }

    private SQLiteDatabase db() {
        // Opens a fresh helper on each call, so every query sees what the engine last committed.
        return new DownloadDatabaseHelper(activity).getReadableDatabase();
    }

    /** The state stored in the task's row. */
    private long stored(DownloadInfo task) {
        return DatabaseUtils.longForQuery(db(), "SELECT state FROM tasks WHERE url=?", new String[] {task.url});
    }

    private static boolean alive(Class<?> type) {
        // Finds engine threads by class among all live threads, which lets tests wait for
        // DownloadThread, ChunkDownloader and ChunkMerger to end.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(type::isInstance);
    }

    private static byte[] file(DownloadInfo task, String name) throws IOException {
        return Files.readAllBytes(new File(task.altSaveAddress, name).toPath());
    }

    /** Runs the main looper, where the engine's events arrive, until done holds (about 20 s at most). */
    private static void until(BooleanSupplier done) {
        // Up to 4000 rounds of a 5 ms sleep plus looper time, so about 20 s. Each round drains the
        // main looper before done is checked again, so posted events reach the row first.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 4000);
            ShadowLooper.idleMainLooper();
            sleep(5);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void queuedFileDownloadsInParallelChunksAndItsRowFollows() throws Exception {
        launch();
        // Holding every body before its first byte keeps all chunk requests open at once.
        gate = 0;
        DownloadInfo task = add("Clip", url("/big"));
        // Six different Range headers show the big file split into six parallel chunks; the row
        // reads Connecting while no byte has arrived.
        until(() -> ranges.size() == 6 && status(task).equals("Connecting"));
        assertEquals(6, new HashSet<>(ranges).size());

        gate = 1;
        // Each chunk gets its first third, so overall progress reaches about 33 %.
        until(() -> progress(task)[0] >= 30);
        // Moves the clock a second before the next third, so the next reading has elapsed time
        // behind it and the assertion can require a positive speed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        gate = 2;
        until(() -> progress(task)[0] >= 60 && progress(task)[1] > 0);

        gate = 3;
        // Once saved, the chunks must be merged and cleaned up: the folder is empty, the chunks
        // table has no rows, the task is stored as state 5, and the row shows the full size.
        until(() -> saved(task));
        assertArrayEquals(BIG, file(task, "Clip.mp4"));
        assertEquals(0, new File(task.saveAddress).list().length);
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "chunks"));
        assertEquals(5, stored(task));
        assertEquals(Formatter.formatFileSize(activity, BIG.length), row(task).sizeView.getText().toString());

        // Cleared so the next assertion sees only the small file's requests.
        ranges.clear();
        DownloadInfo small = add("Small", url("/small"));
        until(() -> saved(small));
        // One Range from 0 to the last byte: SMALL is fetched as a single chunk.
        assertEquals(Collections.singletonList("bytes=0-" + (SMALL.length - 1)), ranges);
        assertArrayEquals(SMALL, file(small, "Small.mp4"));
    }

    @Test
    public void rowPausesOnYesAndResumesFromDiskWithLegacyNotification() throws Exception {
        launch();
        gate = 1;
        DownloadInfo task = add("Clip", url("/big"));
        // Waits until every chunk's first third is on disk and the row shows progress, so the
        // pause comes at a known byte count.
        until(() -> parts.get() == 6 && chunkBytes(task) == served.get() && progress(task)[0] > 0);

        // On a running row, the action asks with the pause dialog; its positive button confirms.
        row(task).actionView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.pause), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> status(task).contains("Paused"));
        // The service reports 3 for a paused task.
        assertEquals(3, adapter.controller.service.getState(task.getUrlHash()));
        long onDisk = chunkBytes(task);
        gate = 3;
        // Releasing the held bodies and waiting for every connection to end proves that paused
        // chunks write nothing more.
        until(() -> active.get() == 0);
        assertEquals(onDisk, chunkBytes(task));

        // Reset so the resume's count shows only the bytes fetched again.
        served.set(0);
        gate = 1;
        adapter.mode = 1;
        row(task).actionView.performClick();
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // The resumed download posts a notification under the task's url hash.
        until(() -> shadowOf(notifications).getNotification(task.getUrlHash()) != null);
        Notification shown = shadowOf(notifications).getNotification(task.getUrlHash());
        assertEquals("Clip.mp4", shadowOf(shown).getContentTitle().toString());
        assertTrue(shadowOf(shown).getContentText().toString().contains("downloading"));

        // DownloadNotifier posts at most once per 5.5 s: the end comes later than that, and its
        // events reach the main thread together, as when that thread is busy.
        sleep(5600);
        gate = 3;
        // Polls without draining the main looper, so the completion events pile up until until
        // runs them together; it waits for state 5 and for the merger thread to end.
        for (int i = 0; stored(task) != 5 || alive(ChunkMerger.class); i++) {
            assertTrue("timed out", i < 4000);
            sleep(5);
        }
        until(() -> saved(task));
        // The resume fetched only what was missing: BIG.length minus the bytes on disk at the
        // pause.
        assertEquals(BIG.length - onDisk, served.get());
        assertArrayEquals(BIG, file(task, "Clip.mp4"));
        // The notification is gone once the file is saved.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void rowPausedInAnEarlierLaunchResumesAndFollowsToTheEnd() throws Exception {
        launch();
        gate = 1;
        DownloadInfo paused = add("Clip", url("/big"));
        until(() -> parts.get() == 6 && progress(paused)[0] > 0);
        row(paused).actionView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> status(paused).contains("Paused"));
        gate = 3;
        until(() -> active.get() == 0);

        // A second launch builds the list from the database, so the task comes back paused with a
        // new row.
        launch();
        DownloadInfo task = (DownloadInfo) adapter.items.get(0);
        assertEquals("Download Paused...", status(task));
        row(task).actionView.performClick();
        until(() -> saved(task));
        assertArrayEquals(BIG, file(task, "Clip.mp4"));
        assertEquals(Formatter.formatFileSize(activity, BIG.length), row(task).sizeView.getText().toString());
    }

    @Test
    public void serviceAnswersForStoredTasksStopsAndStartsAllRunning() throws Exception {
        launch();
        gate = 1;
        DownloadInfo task = add("Clip", url("/big"));
        int id = task.getUrlHash();
        until(() -> parts.get() == 6 && chunkBytes(task) == served.get());
        IDownloadService service = adapter.controller.service;
        // 2 while running; unknown ids give -1 for state and both sizes.
        assertEquals(2, service.getState(id));
        assertEquals(BIG.length, service.getTotalSize(id));
        assertEquals(-1, service.getState(id + 1));
        assertEquals(-1, service.getTotalSize(id + 1));
        assertEquals(-1, service.getDownloadedSize(id + 1));

        service.stopTask(id);
        until(() -> status(task).contains("Paused"));
        assertEquals(3, service.getState(id));
        assertTrue(service.getDownloadedSize(id) > 0);
        // The service's count agrees with the task's own downloaded size.
        assertEquals(task.getDownloadedSize(), service.getDownloadedSize(id));

        // As after a restart mid-download: the task is stored as running and no thread runs it.
        task.state = 2;
        adapter.controller.store.save(task);
        gate = 3;
        // startAll picks up tasks stored as running, here with no thread behind them.
        service.startAll();
        until(() -> saved(task));
        assertArrayEquals(BIG, file(task, "Clip.mp4"));
        assertEquals(5, service.getState(id));
        assertEquals(BIG.length, service.getDownloadedSize(id));
    }

    @Test
    public void unreachableUrlEndsQuietlyAndARepeatedNameGetsItsOwnFile() throws Exception {
        launch();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Collects exceptions from engine threads, so a crash fails the assertions instead of the
        // run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        int closedPort;
        // The socket is closed when the try ends, leaving a port that nothing listens on when the
        // download connects.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        DownloadInfo nowhere = add("Nowhere", "http://127.0.0.1:" + closedPort + "/big");
        // Waits for the engine to give up, then drains the looper so its last events reach the
        // row.
        until(() -> !alive(DownloadThread.class) && !alive(ChunkDownloader.class));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), crashes);
        assertFalse(activity.isFinishing());
        // The row shows no percentage, no saved message and an empty bar.
        assertEquals(-1, progress(nowhere)[0]);
        assertFalse(saved(nowhere));
        assertEquals(0, row(nowhere).progressBar.getProgress());

        // A plain http URL that names https in its query.
        DownloadInfo first = add("Clip", url("/small-1?from=https"));
        until(() -> stored(first) == 5);
        // Both tasks are named Clip; the second must still end as a complete file named Clip.mp4.
        DownloadInfo second = add("Clip", url("/small-2"));
        until(() -> stored(second) == 5);
        assertArrayEquals(SMALL, file(second, "Clip.mp4"));
        assertEquals(Collections.emptyList(), crashes);
    }

    /** A stored task of SMALL in one chunk, and the chunk manager that the service runs it with. */
    private ChunkDownloadManager manager;
    /**
     * The chunk table the manager reads and writes; storedTask and wholeChunkOnDisk share it.
     */
    private ChunkStore chunkStore;

    private DownloadInfo storedTask(String name) {
        // Builds stores on the app's database directly, with no activity or list. It saves a task
        // sized to SMALL, creates its chunk rows and makes the chunk folder before the manager
        // starts.
        DownloadDatabaseHelper helper = new DownloadDatabaseHelper(RuntimeEnvironment.getApplication());
        DownloadStore tasks = new DownloadStore();
        tasks.attachDatabase(helper);
        chunkStore = new ChunkStore();
        chunkStore.open(helper);
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "engine");
        DownloadInfo task = new DownloadInfo(0, name, url("/small"), 1, 1, folder + "/.c", folder.getPath(), false, "mp4", null);
        task.size = SMALL.length;
        tasks.save(task);
        chunkStore.createChunks(task);
        new File(task.saveAddress).mkdirs();
        manager = new ChunkDownloadManager(tasks, chunkStore);
        // The dispatcher is built with null, so no list takes part.
        manager.listener = new ProgressDispatcher(null);
        return task;
    }

    private Chunk wholeChunkOnDisk(DownloadInfo task) throws IOException {
        // Writes all of SMALL as the file named by the chunk's id, as a finished chunk leaves it.
        Chunk chunk = chunkStore.loadChunks(task.urlHash).get(0);
        Files.write(new File(task.saveAddress, String.valueOf(chunk.id)).toPath(), SMALL);
        return chunk;
    }

    @Test
    public void taskWhoseChunksAreAllOnDiskIsMergedWhenStartedAgain() throws Exception {
        DownloadInfo task = storedTask("Whole.mp4");
        wholeChunkOnDisk(task);
        // The task is started directly, and its state is polled without the looper.
        manager.startTask(task, manager.listener);
        for (int i = 0; task.state != 5; i++) {
            assertTrue("timed out", i < 4000);
            sleep(5);
        }
        assertArrayEquals(SMALL, file(task, "Whole.mp4"));
        // Merged from disk without a single request to the server.
        assertEquals(Collections.emptyList(), ranges);
    }

    @Test
    public void mergeMissingAChunkFileKeepsTheChunksOnDisk() throws Exception {
        DownloadInfo task = storedTask("Cut.mp4");
        Chunk present = wholeChunkOnDisk(task);
        // A second chunk whose file was never written.
        Chunk missing = new Chunk(task.urlHash);
        missing.id = present.id + 1;
        // run is called on the test thread, so the merge has ended before the assertions.
        new ChunkMerger(task, Arrays.asList(present, missing), manager).run();
        // A failed merge leaves the present chunk's file, its stored chunk row and an unfinished
        // state.
        assertTrue(new File(task.saveAddress, String.valueOf(present.id)).exists());
        assertEquals(1, chunkStore.loadChunks(task.urlHash).size());
        assertFalse(task.state == 5);
    }

    @Test
    public void callbackProxyCarriesEachEventOverABinder() throws Exception {
        List<String> got = new ArrayList<>();
        FileDownloadIPCCallbackStub receiver = new FileDownloadIPCCallbackStub() {
            public void onStarted(FileDownloadTransferModel m) { got.add("started " + fields(m)); }
            public void onProgressIpc(FileDownloadTransferModel m, double p, long s, int i) { got.add("progress " + fields(m) + p + " " + s + " " + i); }
            public void onResumedIpc(FileDownloadTransferModel m, long a, long b) { got.add("resumed " + fields(m) + a + " " + b); }
            public void onErrorIpc(FileDownloadTransferModel m, String e) { got.add("error " + fields(m) + e); }
            public void onCompleted(FileDownloadTransferModel m) { got.add("completed " + fields(m)); }
            public void onChunkProgress(FileDownloadTransferModel m, long a, long b) { got.add("chunkProgress " + fields(m) + a + " " + b); }
            public void onPaused(FileDownloadTransferModel m) { got.add("paused " + fields(m)); }
            public void onChunkStarted(FileDownloadTransferModel m, long a, long b) { got.add("chunkStarted " + fields(m) + a + " " + b); }
            public void onCancelled(FileDownloadTransferModel m) { got.add("cancelled " + fields(m)); }
        };
        // A binder of another process: it has no local interface, so asInterface gives the proxy.
        IFileDownloadIPCCallback proxy = FileDownloadIPCCallbackStub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Hands every call to the stub's transact, so the proxy writes each call to a
                // parcel and the stub reads it back.
                return receiver.transact(code, data, reply, flags);
            }
        });
        assertFalse(proxy instanceof FileDownloadIPCCallbackStub);

        FileDownloadTransferModel m = new FileDownloadTransferModel();
        // 5 << 32 needs more than 32 bits, so the size must travel as a long; the other fields are
        // set so that none of them is left at its default.
        m.taskId = 7; m.altSavePath = "/sdcard/Download"; m.urlHash = 99; m.fileName = "Clip.mp4"; m.totalBytes = 5L << 32;
        m.state = 2; m.url = "http://127.0.0.1/c"; m.percent = 41; m.chunkCount = 6; m.notify = false;
        m.resumable = true; m.savePath = "/sdcard/.chuncks"; m.extension = "mp4"; m.priority = true;
        String f = fields(m);
        proxy.onStarted(m);
        proxy.onProgressIpc(m, 41.5, 123456789012L, 300);
        proxy.onResumedIpc(m, 10, 20);
        proxy.onErrorIpc(m, "java.io.IOException: gone");
        // A null model must arrive as null.
        proxy.onCompleted(null);
        proxy.onChunkProgress(m, 30, 40);
        proxy.onPaused(m);
        proxy.onChunkStarted(m, 50, 60);
        proxy.onCancelled(m);
        // Every event arrives once, in order, with all its arguments and every model field intact.
        assertEquals(Arrays.asList("started " + f, "progress " + f + "41.5 123456789012 300", "resumed " + f + "10 20",
                "error " + f + "java.io.IOException: gone", "completed null", "chunkProgress " + f + "30 40",
                "paused " + f, "chunkStarted " + f + "50 60", "cancelled " + f), got);
    }

    private static String fields(FileDownloadTransferModel m) {
        // Lists every field the model carries, so a field lost or swapped in the parcel changes
        // the string.
        return m == null ? "null" : Arrays.asList(m.taskId, m.altSavePath, m.urlHash, m.fileName, m.totalBytes, m.state, m.url,
                m.percent, m.chunkCount, m.notify, m.resumable, m.savePath, m.extension, m.priority) + " ";
    }
}
