package com.jallalor.cly.module.main.message.messagesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.ClyUser;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.module.main.message.MessageActivity;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Message settings (from the messages screen's menu): the push server's switches are shown; turning messages off stops push on the phone, and the changed switches and level go to the push server on leaving. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageSettingFragmentTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    public void changedSettingsStopPushHereAndGoToThePushServer() throws Exception {
        String server = ClyUser.signIn("hal");
        JBTApplication.getInstance().delayInitSdk(); // the user accepted the privacy policy on the start screen
        ClyUser.bind(server, "hal", "SN7001");
        VehicleListBean car = new VehicleListBean();
        car.setSn("SN7001");
        SharedFileUtils.setVehicleMessage(car); // the home's default car
        MessageActivity screen = Host.open(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        shadowOf(screen).clickMenuItem(R.id.settings);
        Host.until(() -> screen.findViewById(R.id.switchStart) != null && ((CompoundButton) screen.findViewById(R.id.switchStart)).isChecked());
        assertTrue(((CompoundButton) screen.findViewById(R.id.switchAccident)).isChecked()); // the server's switches start on
        assertTrue(Host.texts(screen.findViewById(R.id.switchStart).getRootView()).contains("[点火提醒]")); // each switch says what it turns on
        assertEquals("[低][中][高]", Host.texts(screen.findViewById(R.id.radioGroupShock))); // the shock levels in the order of their values

        assertTrue(((CompoundButton) screen.findViewById(R.id.switchNewMessage)).isChecked()); // messages are received until turned off
        assertFalse(SharedFileUtils.getInstance(screen).getBoolean("jpush_stopped", false));
        screen.findViewById(R.id.switchNewMessage).performClick();
        assertTrue(SharedFileUtils.getInstance(screen).getBoolean("jpush_stopped", false));
        screen.findViewById(R.id.switchStart).performClick();
        screen.findViewById(R.id.radioMh).performClick();
        screen.onBackPressed(); // leaving the settings saves them
        Host.until(() -> "0".equals(pushSetting().get("FIREUPSWITCH").getAsString()));
        JsonObject sent = pushSetting();
        assertEquals("0", sent.get("FIREUPSWITCH").getAsString());
        assertEquals("1", sent.get("ACCIDENTSWITCH").getAsString());
        assertEquals("2", sent.get("VIBRATIONLEVEL").getAsString());
    }

    /** The user's settings as the push server holds them. */
    private static JsonObject pushSetting() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerAddress.interceptor()).build();
        Request request = new Request.Builder().url("http://push-server.example:5567").post(new FormBody.Builder().add("SERVICE", "6").add("USERNAME", "hal").build()).build();
        try (Response response = client.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
