package com.jallalor.cly.module.main.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.ClyUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.AppServer;
import backend.ClyServices;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Speed test job: the chosen level goes to the device, and the device's result shows as the report. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpeedTestActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
        RxJavaHooks.reset();
    }

    @Test
    public void levelGoesToTheDeviceAndItsResultIsReported() throws Exception {
        String server = ClyUser.signIn("ben");
        ClyUser.bind(server, "ben", "SN2001");
        TestScheduler clock = new TestScheduler(); // the 5 s polls run on the test's clock
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        SpeedTestActivity screen = Host.open(SpeedTestActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpeedTestActivity.class));
        screen.findViewById(R.id.imageView_upspeed_sixty).performClick();
        ShadowLooper.idleMainLooper(); // the taps are a moment apart
        screen.findViewById(R.id.button_test).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_know).performClick();

        Host.until(() -> !ClyServices.requests("ben", "speedtest").isEmpty());
        List<Map<String, Object>> asked = ClyServices.requests("ben", "speedtest");
        assertEquals("60", asked.get(0).get("PARAM"));
        AppServer.record("ben", "speedtest", Map.of("ID", asked.get(0).get("ID"), "STATE", "2", "USEDTIME", "7.4", "RANKING", "12"));
        View root = screen.findViewById(android.R.id.content);
        Host.until(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return Host.texts(root).contains("[0-60]");
        });
        String shown = Host.texts(root);
        assertTrue(shown, shown.contains("[12]") && shown.contains("[7.4]"));
    }
}
