/*
 * Checks CbbDevicePresenter's unbind against a MockWebServer that answers three calls in queue
 * order: success, an HTTP 500, and a refusal with result false. The fake view records each
 * callback. The test expects the success to echo the two counts passed in, and both other answers
 * to end in unCbbBindDeviceFail.
 */
package com.jallalor.cbb.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallalor.cbb.IView.ICbbDeviceView;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.core.base.ActivityLifeCycleEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CbbDevicePresenterTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Resets the address that the test pointed at the mock server.
        ServerAddress.set(null);
    }

    @Test
    public void unbindPostsTheDeviceAndHandsBackThePositionOrAFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":true,\"data\":\"ok\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"result\":false,\"data\":\"未绑定\"}")); // the server refuses the unbind
        server.start();
        // Set before JBT is configured, so the presenter's requests go to the mock server.
        ServerAddress.set(server.url("/").toString());
        JBT.init(RuntimeEnvironment.getApplication()).configure();
        CbbDevicePresenter presenter = new CbbDevicePresenter(PublishSubject.<ActivityLifeCycleEvent>create(), new ICbbDeviceView() {
            @Override public void unCbbBindDeviceSuccess(int isCbbBind, int isCly1Bind) { calls.add("unbound " + isCbbBind + " " + isCly1Bind); }
            @Override public void unCbbBindDeviceFail() { calls.add("failed"); }
        }, RuntimeEnvironment.getApplication());
        Map<String, Object> params = new HashMap<>();
        params.put("deviceSn", "CBB0001");

        // The counts 2 and 1 come back in the success callback; the later calls' counts never
        // appear because both of those calls fail.
        presenter.unBindCbbDevice(params, 2, 1);
        waitForCall(1);
        presenter.unBindCbbDevice(params, 3, 0);
        waitForCall(2);
        presenter.unBindCbbDevice(params, 4, 0);
        waitForCall(3);

        assertEquals("[unbound 2 1, failed, failed]", calls.toString());
        // takeRequest returns the first request, the successful unbind, whose path and body are
        // checked.
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath(), request.getPath().endsWith("/unbind"));
        assertTrue(request.getBody().readUtf8().contains("CBB0001"));
    }

    private void waitForCall(int count) throws InterruptedException {
        // Polls at most 300 times at 10 ms, about 3 s, idling the main looper each round so posted
        // callbacks run; on timeout it returns quietly and the assertion reports what is missing.
        for (int i = 0; i < 300 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
