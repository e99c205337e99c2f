/*
 * Sends SpMePresenter's personal-data request three times to a local MockWebServer that holds
 * three queued replies, and checks what each reply makes the view do. The presenter's view
 * callbacks run on the main looper, so after each request waitForCall polls the shared calls list
 * while idling that looper. The recorded entries then show, in order, the parsed figures, a logout
 * on result 20021, and the server message with its code on 50001.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.obd.ObdSdkConfigInit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SpMePresenterTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Undoes the address pointed at this test's server once the server is shut down.
        ServerAddress.set(null);
    }

    @Test
    public void personalDataIsParsedForTheViewAndAnExpiredLoginLogsOut() throws Exception {
        // MockWebServer serves queued replies in order, one per request, so the loop below must
        // make exactly three requests, one per reply.
        server.enqueue(new MockResponse().setBody("{\"result\":\"10000\",\"data\":{\"completeOrderToday\":3,\"todayIncome\":12.5,\"detectIndex\":7}}"));
        server.enqueue(new MockResponse().setBody("{\"result\":\"20021\",\"message\":\"token\"}"));
        server.enqueue(new MockResponse().setBody("{\"result\":\"50001\",\"message\":\"busy\"}"));
        server.start();
        ServerAddress.set(server.url("/").toString());
        ObdSdkConfigInit.init(); // the signing formats, as the SDK start sets them
        SpMePresenter presenter = new SpMePresenter(new SpView(calls));

        for (int i = 0; i < 3; i++) {
            presenter.getUserPersonalData();
            // Waiting for i + 1 entries before the next request keeps each reply matched to the
            // request that asked for it.
            waitForCall(i + 1);
        }
        assertEquals("[data 3 12.5 7, loginOut, serverErr busy(50001)]", calls.toString());
        // the app signs every request (CommonParamInterceptor)
        assertTrue(server.takeRequest().getBody().readUtf8().startsWith("method=ds.user.personal.data" + "&ranstr="));
    }

    private void waitForCall(int count) throws InterruptedException {
        // Waits at most 200 × 10 ms, about 2 s, idling the main looper each turn so posted
        // callbacks run; on timeout it returns quietly and leaves the failure to the assertion.
        for (int i = 0; i < 200 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
