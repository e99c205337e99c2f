/*
 * Runs real download tasks under Robolectric against a MockWebServer whose base URL is stored in
 * ServerAddress, and the tests expect requests made to update.example to reach that server. The
 * events helper starts a task and polls while idling the main looper so callbacks queued there
 * run, then returns the listener's event names. The download helper adds a check of the finished
 * file's text. Two client stacks are exercised, com.jallalor.okhttp and
 * com.jallalor.mds.sdk.okhttp, each initialised before its tasks run. Several tests poll a task's
 * status and its thread pool until they settle, then assert on them.
 */
package com.jallalor.okhttp.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.vin.update.okhttp.ActivePathUpdateTask;
import com.jallalor.mds.sdk.vin.update.okhttp.BrandFromVinUpdateTask;
import com.jallalor.mds.sdk.vin.update.okhttp.DsApkUpdateTask;
import com.jallalor.mds.sdk.vin.update.okhttp.ResourceUpdateTask;
import com.jallalor.okhttp.JbtOkHttp;
import com.jallalor.okhttp.db.OkHttpDownloadDB;
import com.jallalor.okhttp.model.Progress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, started once either
     * directly or inside events.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Clearing the address keeps a later test from being sent to this shut-down server.
        ServerAddress.set(null);
    }

    @Test
    public void theUpdateFileIsDownloadedAndReportedFinished() throws Exception {
        server.enqueue(new MockResponse().setBody("apk-bytes"));
        download("app.apk");
    }

    @Test
    public void anUpdateSentWithoutItsLengthIsReportedFinished() throws Exception {
        // The body comes in chunks of 4 bytes with no Content-Length, so the total size is unknown
        // while downloading.
        server.enqueue(new MockResponse().setChunkedBody("apk-bytes", 4));
        download("app2.apk");
    }

    @Test
    public void aRefusedDownloadIsAnErrorNotTheFinishedFile() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(403).setBody("denied"));
        // Only the prefix is checked because the error text carries the exception, and polling
        // stops once two events arrive.
        assertTrue(events("app4.apk").startsWith("[start, error"));
    }

    @Test
    public void aResumeAnsweredWithTheWholeFileIsNotAppendedToThePart() throws Exception {
        // The server ignores Range and always sends all 9 bytes, "apk-bytes".
        server.enqueue(new MockResponse().setBody("apk-bytes"));
        File part = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download/app3.apk");
        part.getParentFile().mkdirs();
        // A 4-byte part file, "apk-", at the path the task will write to.
        Files.write(part.toPath(), "apk-".getBytes("UTF-8"));
        JbtOkHttp.getInstance().init(RuntimeEnvironment.getApplication());
        Progress saved = new Progress();
        // tag and url are the same string, and the folder, name, path and sizes match the part
        // file, so the saved row describes this part as 4 of 9 bytes.
        saved.tag = saved.url = "http://update.example/app3.apk";
        saved.folder = part.getParent();
        saved.fileName = "app3.apk";
        saved.filePath = part.getPath();
        saved.currentSize = 4;
        saved.totalSize = 9;
        saved.status = 3;
        OkHttpDownloadDB.getInstance().replace(saved);
        // The file must come out as "apk-bytes", not "apk-apk-bytes", once the full answer
        // replaces the part.
        download("app3.apk");
    }

    /**
     * Set by onFinish and read by download and the restart test; an array lets the anonymous
     * listener assign it.
     */
    private final File[] finished = new File[1];

    /** A resumed DS update whose partial file is shorter than the saved progress continues from the file's end. */
    @Test
    public void aResumedDsUpdateContinuesFromItsPartialFile() throws Exception {
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                // Takes the start offset from the RANGE header by dropping every non-digit, so
                // "bytes=3-" gives 3 and the body "3456789". The header must carry that one number
                // only, since "bytes=3-9" would read as 39, and a request without the header would
                // throw here.
                int from = Integer.parseInt(request.getHeader("RANGE").replaceAll("\\D", ""));
                return new MockResponse().setHeader("Accept-Ranges", "bytes").setBody("0123456789".substring(from));
            }
        });
        server.start();
        ServerAddress.set(server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        com.jallalor.mds.sdk.okhttp.JbtOkHttp.getInstance().init(app);
        File apk = new File(app.getCacheDir(), "ds.apk");
        // Three bytes on disk, while the saved progress below claims six.
        Files.write(apk.toPath(), "012".getBytes("UTF-8"));
        com.jallalor.mds.sdk.okhttp.model.Progress progress = new com.jallalor.mds.sdk.okhttp.model.Progress();
        progress.tag = "ds";
        progress.url = "http://update.example/ds.apk";
        progress.folder = apk.getParent();
        progress.fileName = "ds.apk";
        progress.totalSize = 10;
        progress.currentSize = 6; // the saved progress is ahead of the 3 bytes on disk
        progress.status = com.jallalor.mds.sdk.okhttp.model.Progress.PAUSE;
        // The callback is a no-op, so the test reads the outcome from progress, whose status the
        // task must update.
        new com.jallalor.mds.sdk.vin.update.okhttp.DsApkUpdateTask(progress, null, p -> { }).start();

        // Polls up to 5 seconds (100 × 50 ms) until status is 11 or 4, then demands 11.
        for (int i = 0; i < 100 && progress.status != 11 && progress.status != 4; i++) Thread.sleep(50);
        assertEquals(11, progress.status);
        // Resuming from the file's end asks for offset 3 and appends "3456789". Resuming from the
        // saved 6 would have produced "0126789".
        assertEquals("0123456789", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    /** An update restarted while it downloads is fetched again and reported finished, with no error from the run it replaced. */
    @Test
    public void anUpdateRestartedWhileItDownloadsFinishes() throws Exception {
        // 64 KiB sent at 8 KiB per 100 ms takes about 800 ms, which leaves time to restart
        // mid-way. The second, unthrottled copy serves the restarted run.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[64 * 1024])).throttleBody(8 * 1024, 100, TimeUnit.MILLISECONDS));
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[64 * 1024])));
        server.start();
        ServerAddress.set(server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        JbtOkHttp.getInstance().init(app);
        List<String> events = new ArrayList<>();
        DownloadTask.Builder builder = new DownloadTask.Builder()
                .setUrl("http://update.example/app5.apk").setSavePath(new File(app.getCacheDir(), "download").getPath()).setFileName("app5.apk");
        builder.setProgressListener(listener(events));
        DownloadTask task = builder.build().start();
        // Waits up to 2 seconds for the first bytes so the restart hits a running download.
        for (int i = 0; i < 100 && task.progress.currentSize == 0; i++) Thread.sleep(20);
        task.restart();
        ThreadPoolExecutor pool = DownloadThreadPool.getInstance().getExecutor();
        // Waits up to 5 seconds until the pool has no active thread and status is 5.
        for (int i = 0; i < 100 && (pool.getActiveCount() > 0 || task.progress.status != 5); i++) Thread.sleep(50);
        // Runs callbacks still queued on the main looper before the events are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Two starts and one finish, so the replaced run must report neither an error nor a
        // finish.
        assertEquals("[start, start, finish]", events.toString());
        // 64 × 1024 = 65536 bytes, the full body of the second answer.
        assertEquals(64 * 1024, finished[0].length());
    }

    /** A path-library, DS, resource or VIN-library update paused while it waits for the server stays paused when the answer is then cut off. */
    @Test
    public void anUpdatePausedWhileItsAnswerIsCutOffStaysPaused() throws Exception {
        // With no permits, each request is held in dispatch until the test releases one, or for at
        // most 5 seconds.
        Semaphore answer = new Semaphore(0);
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                answer.tryAcquire(5, TimeUnit.SECONDS);
                // The answer announces 10 bytes, carries an empty body and then closes the
                // connection, so it ends short of its stated length.
                return new MockResponse().setHeader("Content-Length", "10").setSocketPolicy(SocketPolicy.DISCONNECT_AT_END);
            }
        });
        server.start();
        ServerAddress.set(server.url("/").toString());
        com.jallalor.mds.sdk.okhttp.JbtOkHttp.getInstance().init(RuntimeEnvironment.getApplication());
        com.jallalor.mds.sdk.okhttp.download.ProgressListener none = p -> { };
        // Each task gets its own tag, URL and file. The four run one after another against the
        // same server and semaphore.
        com.jallalor.mds.sdk.okhttp.model.Progress path = mdsProgress("path"), ds = mdsProgress("ds"), res = mdsProgress("res"), vin = mdsProgress("vin");
        ActivePathUpdateTask pathTask = new ActivePathUpdateTask(path, null, none);
        pauseWhileAsked(path, pathTask::start, pathTask::pause, answer);
        DsApkUpdateTask dsTask = new DsApkUpdateTask(ds, null, none);
        pauseWhileAsked(ds, dsTask::start, dsTask::pause, answer);
        ResourceUpdateTask resTask = new ResourceUpdateTask(res, null, none);
        pauseWhileAsked(res, resTask::start, resTask::pause, answer);
        BrandFromVinUpdateTask vinTask = new BrandFromVinUpdateTask(vin, null, none);
        pauseWhileAsked(vin, vinTask::start, vinTask::pause, answer);
    }

    private com.jallalor.mds.sdk.okhttp.model.Progress mdsProgress(String name) {
        com.jallalor.mds.sdk.okhttp.model.Progress progress = new com.jallalor.mds.sdk.okhttp.model.Progress();
        progress.tag = name;
        progress.url = "http://update.example/" + name + ".zip";
        progress.folder = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        progress.fileName = name + ".zip";
        progress.totalSize = -1;
        return progress;
    }

    /**
     * Starts the task and blocks in takeRequest until its request is held by the dispatcher. It
     * then pauses the task and only afterwards lets the cut-off answer go out.
     */
    private void pauseWhileAsked(com.jallalor.mds.sdk.okhttp.model.Progress progress, Runnable start, Runnable pause, Semaphore answer) throws Exception {
        start.run();
        server.takeRequest();
        pause.run();
        answer.release();
        ThreadPoolExecutor pool = com.jallalor.mds.sdk.okhttp.download.DownloadThreadPool.getInstance().getExecutor();
        // Waits up to 3 seconds (60 × 50 ms) for the mds.sdk pool to go idle; the tag is the
        // assertion message, so a failure names the task.
        for (int i = 0; i < 60 && pool.getActiveCount() > 0; i++) Thread.sleep(50);
        assertEquals(progress.tag, com.jallalor.mds.sdk.okhttp.model.Progress.PAUSE, progress.status);
    }

    private void download(String name) throws Exception {
        // Expects exactly start then finish, with the finished file holding the served body.
        assertEquals("[start, finish]", events(name));
        assertEquals("apk-bytes", new String(Files.readAllBytes(finished[0].toPath()), "UTF-8"));
    }

    private String events(String name) throws Exception {
        // Starts the server, so a test that calls this must not start it too.
        server.start();
        ServerAddress.set(server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        JbtOkHttp.getInstance().init(app);
        File folder = new File(app.getCacheDir(), "download");
        final List<String> events = new ArrayList<>();

        DownloadTask.Builder builder = new DownloadTask.Builder()
                .setUrl("http://update.example/" + name).setSavePath(folder.getPath()).setFileName(name);
        builder.setProgressListener(listener(events));
        builder.build().start();

        // Waits up to 5 seconds (100 × 50 ms), ending early at a finish or once two events are in.
        for (int i = 0; i < 100 && !events.contains("finish") && events.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // takeRequest returns the first request, which must have asked this server for /name.
        assertEquals("/" + name, server.takeRequest().getPath());
        return events.toString();
    }

    /**
     * Records event names only and leaves out progress updates, so the list can be compared as a
     * short string.
     */
    private ProgressListener<File> listener(final List<String> events) {
        return new ProgressListener<File>() {
            public void onStart(Progress progress) { events.add("start"); }
            public void onProgress(Progress progress) { }
            public void onError(Progress progress) { events.add("error " + progress.exception); }
            public void onFinish(File file, Progress progress) { events.add("finish"); finished[0] = file; }
            public void onRemove(Progress progress) { events.add("remove"); }
        };
    }
}
