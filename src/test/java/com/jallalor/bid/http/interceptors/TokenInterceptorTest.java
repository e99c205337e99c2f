/*
 * Checks that TokenInterceptor handles an expired token. A MockWebServer answers in turn with
 * RESULT 1111, a sign-in reply carrying a new token, and a final reply. The test asserts that the
 * client sees the final reply, that three requests reached the server, and that the retried
 * request carries the new token and a sign. ServerAddress points at the mock server and is reset
 * afterwards.
 */
package com.jallalor.bid.http.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.configurations.ServerAddress;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pending until com.jallalor.bid.http and com.jallalor.bid.utils are on the compile list. */
@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {
    /**
     * A new server exists for each test instance, and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Clears the address so later tests do not send requests to this test's mock server.
        ServerAddress.set(null);
    }

    /** RESULT 1111 signs in again (SERVICE 101) and resends the request, signed, with the new token. */
    @Test
    public void expiredTokenSignsInAgainAndResends() throws Exception {
        // The replies are served in order: expired token, then the sign-in answer with new-token,
        // then the answer to the resent request.
        server.enqueue(new MockResponse().setBody("{\"RESULT\":\"1111\"}"));
        server.enqueue(new MockResponse().setBody("{\"RESULT\":\"1000\",\"accesstoken\":\"new-token\",\"accesstoken_valid_time\":\"99\"}"));
        server.enqueue(new MockResponse().setBody("{\"RESULT\":\"1000\",\"message\":\"ok\"}"));
        // The server must be started before url() is called, because the address is only known
        // once it is started.
        server.start();
        ServerAddress.set(server.url("/").toString());
        SharedFileUtils.setToken("old-token");
        // The request names another host; ServerAddress.interceptor, added after TokenInterceptor
        // and set to the mock address, is what makes the requests land on the mock server.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).addInterceptor(ServerAddress.interceptor()).build();

        Response response = client.newCall(new Request.Builder().url("https://api-bid-ssl.carcloud.example/v1/")
                .post(new FormBody.Builder().add("method", "ims.bid.user.messageList").build()).build()).execute();

        assertTrue(response.body().string().contains("ok"));
        // Exactly three requests: one try, one sign-in and one resend, with no further retry.
        assertEquals(3, server.getRequestCount());
        // The first request, the expired one, is skipped; the next one taken is the sign-in.
        server.takeRequest();
        assertTrue(server.takeRequest().getBody().readUtf8().contains("SERVICE=101"));
        RecordedRequest resent = server.takeRequest();
        String body = resent.getBody().readUtf8();
        assertTrue(body.contains("ACCESSTOKEN=new-token"));
        assertTrue(body.contains("sign="));
        // The new token is also stored, so later requests use it without signing in again.
        assertEquals("new-token", SharedFileUtils.getToken());
    }
}
