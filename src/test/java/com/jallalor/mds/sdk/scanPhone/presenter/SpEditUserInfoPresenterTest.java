/*
 * Checks the head-image upload of SpEditUserInfoPresenter against a MockWebServer that answers
 * three requests in order. The first is a signing call that returns an upload URL and a file URL,
 * the second is the PUT of the image bytes, and the third is a scan call whose new image URL
 * reaches the view. The test waits for the view's call, then reads the recorded requests in the
 * same order.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.obd.ObdSdkConfigInit;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SpEditUserInfoPresenterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Queued responses are served in request order, so the order of the three enqueues fixes which
     * step gets which reply.
     */
    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Clears the address so later tests don't reach the stopped server.
        ServerAddress.set(null);
    }

    @Test
    public void headImageIsSignedPutToTheSignedUrlThenScanned() throws Exception {
        // The PUT to this upload URL is expected at this server with path /put/a.png, while its
        // Host header still names obs.example.
        server.enqueue(new MockResponse().setBody("{\"result\":\"10000\",\"data\":{\"uploadUrl\":\"http://obs.example/put/a.png\",\"fileUrl\":\"http://obs.example/a.png\"}}"));
        // An empty reply with the default status answers the PUT.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse().setBody("{\"result\":\"10000\",\"data\":[{\"newImageUrl\":\"http://cdn.example/a.png\"}]}"));
        server.start();
        ServerAddress.set(server.url("/").toString());
        ObdSdkConfigInit.init(); // the signing formats, as the SDK start sets them
        File image = folder.newFile("a.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(image.getPath());
        media.setFileName("a.png");

        new SpEditUserInfoPresenter(new SpView(calls)).uploadHeadImage(media);
        // Up to 300 rounds of 10 ms, idling the main looper so the view callback posted there can
        // run.
        for (int i = 0; i < 300 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[head http://cdn.example/a.png]", calls.toString());
        // Discards the signing request to reach the PUT.
        server.takeRequest();
        RecordedRequest put = server.takeRequest();
        // The image is three bytes sent as image/png, so the body size is 3.
        assertEquals("PUT /put/a.png obs.example image/png 3", put.getMethod() + " " + put.getPath() + " "
                + put.getHeader("Host") + " " + put.getHeader("Content-Type") + " " + put.getBodySize());
        // the app signs every request (CommonParamInterceptor)
        assertTrue(server.takeRequest().getBody().readUtf8().startsWith("method=ds.picture.antispam.scan&type=1&urlList=%5B%22http%3A%2F%2Fobs.example%2Fa.png%22%5D" + "&ranstr="));
    }
}
