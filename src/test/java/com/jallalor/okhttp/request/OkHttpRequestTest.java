/*
 * Posts form parameters through OkHttpRequest to a MockWebServer reached through ServerAddress and
 * checks which callback each answer reaches: a 200 body goes to onSuccess as text, 402 to
 * onTokenError and 500 to onError. The post helper clears answers, sends the request and polls
 * while idling the main looper until one callback has been recorded. Responses are queued in the
 * order the three posts consume them.
 */
package com.jallalor.okhttp.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class OkHttpRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> answers = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ServerAddress.set(null);
    }

    /**
     * onRequestComplete records nothing, so only the deciding callback shows in answers.
     */
    private void post(Map<String, Object> params) throws InterruptedException {
        answers.clear();
        OkHttpRequest.getInstance().post("http://api.example/service", params, new BaseOkHttpCallback<String>() {
            public void onRequestFailure(Request request, IOException e) { answers.add("failure"); }
            public void onRequestComplete(Response response) { }
            public void onSuccess(Response response, String s) { answers.add("success " + s); }
            public void onError(Response response, int code, Exception e) { answers.add("error " + code); }
            public void onTokenError(Response response, int code) { answers.add("token " + code); }
        });
        // Waits up to 2 seconds (100 × 20 ms) and stops at the first recorded answer.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void formPostAnswersWithTheBodyOrTheTokenOrHttpError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"RESULT\":\"0\"}"));
        server.enqueue(new MockResponse().setResponseCode(402));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        ServerAddress.set(server.url("/").toString());
        Map<String, Object> params = new HashMap<>();
        params.put("SERVICE", "5");

        post(params);
        assertEquals("[success {\"RESULT\":\"0\"}]", answers.toString());
        // The first recorded request belongs to the first post, and its body is form-encoded as
        // SERVICE=5.
        assertEquals("SERVICE=5", server.takeRequest().getBody().readUtf8());
        post(params);
        // 402 is kept apart from other HTTP errors and goes only to onTokenError.
        assertEquals("[token 402]", answers.toString());
        post(params);
        assertEquals("[error 500]", answers.toString());
    }
}
