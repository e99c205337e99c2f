package com.jallalor.okhttp.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.okhttp.JbtOkHttp;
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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ServerAddress.set(null);
    }

    @Test
    public void theUpdateFileIsDownloadedAndReportedFinished() throws Exception {
        server.enqueue(new MockResponse().setBody("apk-bytes"));
        download("app.apk");
    }

    @Test
    public void anUpdateSentWithoutItsLengthIsReportedFinished() throws Exception {
        server.enqueue(new MockResponse().setChunkedBody("apk-bytes", 4));
        download("app2.apk");
    }

    private void download(String name) throws Exception {
        server.start();
        ServerAddress.set(server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        JbtOkHttp.getInstance().init(app);
        File folder = new File(app.getCacheDir(), "download");
        final List<String> events = new ArrayList<>();
        final File[] finished = new File[1];

        DownloadTask.Builder builder = new DownloadTask.Builder()
                .setUrl("http://update.example/" + name).setSavePath(folder.getPath()).setFileName(name);
        builder.setProgressListener(new ProgressListener<File>() {
            public void onStart(Progress progress) { events.add("start"); }
            public void onProgress(Progress progress) { }
            public void onError(Progress progress) { events.add("error " + progress.exception); }
            public void onFinish(File file, Progress progress) { events.add("finish"); finished[0] = file; }
            public void onRemove(Progress progress) { events.add("remove"); }
        });
        builder.build().start();

        for (int i = 0; i < 100 && !events.contains("finish") && events.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[start, finish]", events.toString());
        assertEquals("apk-bytes", new String(Files.readAllBytes(finished[0].toPath()), "UTF-8"));
        assertEquals("/" + name, server.takeRequest().getPath());
    }
}
