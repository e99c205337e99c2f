/*
 * Checks ClySDK's sign-in and session storage against a MockWebServer, which serves queued answers
 * in the order they were enqueued. setUp points ServerAddress at the mock and initialises the SDK.
 * tearDown logs out, clears the address and stops the server. The test logs in, checks the sent
 * form and the car fields, and fetches the vehicle archive. It then restarts the SDK to check that
 * the session was stored, and logs out to check that it was cleared.
 */
package com.jallalor.cly.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.VehicleArc;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ClySDKAccountTest {
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        ServerAddress.set(server.url("/").toString());
        ClySDK.getInstance().init(context);
    }

    @After
    public void tearDown() throws Exception {
        ClySDK.getInstance().logout();
        ServerAddress.set(null);
        server.shutdown();
    }

    @Test
    public void loginSavesTheSessionForTheNextStartAndLogoutClearsIt() throws Exception {
        // The first queued answer is the login reply, carrying the SN and the car fields the SDK
        // keeps.
        server.enqueue(new MockResponse().setBody(
                "{\"RESULT\":\"1000\",\"SN\":\"SN7\",\"CarModel\":\"42\",\"Vehicle\":\"Audi A4\",\"RegisrationNum\":\"B123\"}"));
        // The second answer serves the user info request that the login goes on to make.
        server.enqueue(new MockResponse().setBody("{\"RESULT\":\"1000\",\"NAME\":\"Li\"}"));
        IClySDK sdk = ClySDK.getInstance();
        AtomicReference<LoginInfo> answer = new AtomicReference<>();
        sdk.login("user1", "pwd1", new Callback<LoginInfo>() {
            @Override
            public void onNext(LoginInfo info) {
                answer.set(info);
            }
        });
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper so the callback posted
        // there can run.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String body = server.takeRequest().getBody().readUtf8();
        // The password is sent as MD5Utils' digest of pwd1.
        assertTrue(body, body.contains("SERVICE=1") && body.contains("USER=user1")
                && body.contains("PWD=" + MD5Utils.encryptionMD5("pwd1")));
        assertEquals("42", sdk.getCarModelId());
        assertEquals("Audi A4", sdk.getCarModel());
        server.takeRequest(); // the user info the sign-in asks for
        // Enqueued only after both login requests were taken, so this answer goes to the archive
        // request.
        server.enqueue(new MockResponse().setBody("{\"RESULT\":\"1000\",\"MODELS\":\"Audi A4 2.0T\"}"));
        AtomicReference<VehicleArc> arc = new AtomicReference<>();
        sdk.getVehicleArc(new Callback<VehicleArc>() {
            @Override
            public void onNext(VehicleArc a) {
                arc.set(a);
            }
        });
        for (int i = 0; i < 500 && arc.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("42", sdk.getCarModelId()); // the archive's model name keeps the model's id

        // unInit followed by init makes the SDK reload its state, as on a new app start.
        sdk.unInit();
        sdk.init(context);
        assertTrue(sdk.isLogin());
        assertEquals("user1", sdk.getUser());
        assertEquals("SN7", sdk.getSn());
        assertEquals("42", sdk.getCarModelId());

        sdk.logout();
        // After logout, a fresh init finds no session, so the signed-in state and user are gone.
        sdk.init(context);
        assertFalse(sdk.isLogin());
        assertNull(sdk.getUser());
    }
}
