/*
 * Checks which server result codes raise a TOKEN_ERROR EvenTag on the default EventBus. The test
 * object subscribes itself and collects the value of each such event. answer() makes the mock
 * server reply with a given code to every request and runs one licence call synchronously. It then
 * idles the main looper so that main-thread posts are delivered. A second test checks that the 4G
 * client's sign interceptor does not resend a request that was answered with 2222.
 */
package com.jallalor.cly.sdk.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.SignHttpCallBack;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.mds.sdk.obd.ObdSdkConfigInit;
import com.jallalor.mds.sdk.vin.network.interceptor.CommonParamInterceptorForCly4g;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;

/** Server answers 1111/2222 (HttpCallBack, through the app's TokenInterceptor) and 1111/1010 (SignHttpCallBack) raise "tokenError". */
@RunWith(RobolectricTestRunner.class)
public class TokenErrorTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Values of TOKEN_ERROR events only; onEvent ignores every other tag.
     */
    private final List<String> errors = new ArrayList<>();

    @Subscribe
    public void onEvent(EvenTag tag) {
        if (EvenTag.TOKEN_ERROR.equals(tag.getTag())) errors.add(String.valueOf(tag.getVal()));
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        ServerAddress.set(server.url("/").toString());
        JBT.init(RuntimeEnvironment.getApplication()).configure();
        // Registers after the host is configured; tearDown unregisters so later tests do not keep
        // delivering events to this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        ServerAddress.set(null);
        server.shutdown();
    }

    private void answer(String code, HttpCallBack<BaseBean> callBack) throws InterruptedException {
        // every request gets the code; the app's re-sign-in (TokenInterceptor, SERVICE 101) finds no token (so the tests
        // before, each creating the application and so adding its TokenInterceptor once more, don't multiply the re-sign-ins)
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is cloned because reading a Buffer consumes it, which would leave it
                // empty for anything that reads it afterwards.
                if (request.getBody().clone().readUtf8().contains("SERVICE=101")) return new MockResponse().setBody("{\"result\":\"1001\"}");
                return new MockResponse().setBody("{\"result\":\"" + code + "\",\"message\":\"m\"}");
            }
        });
        // blockingSubscribe returns only after the call has finished, so the callback has already
        // been called by the next line.
        JbtHttpCreator.getHttpStore().addlicenseInfosNewCar(new WeakHashMap<>()).blockingSubscribe(callBack);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tokenCodesRaiseTheTokenErrorEvent() throws Exception {
        List<String> codes = new ArrayList<>();
        HttpCallBack<BaseBean> plain = new HttpCallBack<BaseBean>() {
            public void onResponse(BaseBean t) { }
            public void onErrors(String result, String errMsg) { codes.add(result); }
        };
        SignHttpCallBack<BaseBean> signed = new SignHttpCallBack<BaseBean>() {
            public void onResponse(BaseBean t) { }
            public void onErrors(String result, String errMsg) { codes.add(result); }
        };
        answer("1111", plain);
        answer("2222", plain);
        answer("8888", plain);
        answer("1010", signed);
        // on 2222 the app's TokenInterceptor raises the event itself and hands the caller its token-error body
        assertEquals("[1111, 1111, 8888, 1010]", codes.toString());
        // containsAll checks presence only, not order or how many times each code was raised.
        assertTrue(errors.containsAll(Arrays.asList("1111", "2222", "1010")));
        // 8888 still reaches onErrors but raises no event.
        assertFalse(errors.contains("8888"));
    }

    /** The 4G client's sign interceptor hands back a 2222 answer without sending the signed request again. */
    @Test
    public void the4gClientSendsARequestAnswered2222Once() throws Exception {
        ObdSdkConfigInit.init(); // the signing formats, as the SDK start sets them
        server.enqueue(new MockResponse().setBody("{\"result\":\"2222\"}"));
        // Two answers are queued, so a resend would have found one; the request count at the end
        // shows it was not sent again.
        server.enqueue(new MockResponse().setBody("{\"result\":\"2222\"}"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CommonParamInterceptorForCly4g())
                .addInterceptor(ServerAddress.interceptor()).build();
        try (Response response = client.newCall(new Request.Builder().url("https://api.fence.example/v1")
                .post(new FormBody.Builder().add("method", "m").build()).build()).execute()) {
            // The 2222 body reaches the caller unchanged.
            assertEquals("{\"result\":\"2222\"}", response.body().string());
        }
        assertEquals(1, server.getRequestCount());
    }
}
