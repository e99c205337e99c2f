/*
 * Robolectric tests that drive SpeedTestActivity against the test backend. The first test replaces
 * RxJava's computation scheduler with a TestScheduler, so the screen's polling advances only when
 * the test moves the clock. It then records device states on the server one after another and
 * waits for each to appear in the screen's text. The second test seeds a finished record and opens
 * the record list from the top fragment's menu handler. It then adds a second record and drags the
 * pull-to-refresh view so the list reloads. tearDown resets the RxJava hooks so the test clock
 * does not carry over into later tests.
 */
package com.jallalor.cly.module.main.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.ClyUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.AppServer;
import backend.ClyServices;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Speed test job: the chosen level goes to the device, and the device's result shows as the report; the record list
 * shows the server's records and, pulled down, a record the server got meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpeedTestActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
        // Undoes setOnComputationScheduler; without it, later tests would poll on a clock nobody
        // advances.
        RxJavaHooks.reset();
    }

    @Test
    public void levelGoesToTheDeviceAndItsResultIsReported() throws Exception {
        String server = ClyUser.signIn("ben");
        ClyUser.bind(server, "ben", "SN2001");
        TestScheduler clock = new TestScheduler(); // the 5 s polls run on the test's clock
        // Set before the screen opens, so the polling the screen starts is scheduled on the test
        // clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        SpeedTestActivity screen = Host.open(SpeedTestActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpeedTestActivity.class));
        // Chooses the 60 level, which the request later carries as PARAM "60".
        screen.findViewById(R.id.imageView_upspeed_sixty).performClick();
        ShadowLooper.idleMainLooper(); // the taps are a moment apart
        screen.findViewById(R.id.button_test).performClick();
        // Confirms the dialog that the test button raises, which lets the request go out.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_know).performClick();

        // The request reaches the server asynchronously, so this waits until ClyServices lists one
        // for ben under speedtest.
        Host.until(() -> !ClyServices.requests("ben", "speedtest").isEmpty());
        List<Map<String, Object>> asked = ClyServices.requests("ben", "speedtest");
        assertEquals("60", asked.get(0).get("PARAM"));
        View root = screen.findViewById(android.R.id.content);
        // The state is recorded under the ID of the request the app sent, so the app's poll for
        // that test finds it.
        AppServer.record("ben", "speedtest", Map.of("ID", asked.get(0).get("ID"), "STATE", "1")); // the car accelerates
        // Each check moves the clock one second; with 5 s polls, a poll fires at least every fifth
        // check until the running prompt appears.
        Host.until(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return Host.texts(root).contains("[正在测试，请保持加速]");
        });
        String running = Host.texts(root);
        // While the state is 1, the prompt shows and the 0-100 report heading does not.
        assertTrue(running, running.contains("[正在测试，请保持加速]") && !running.contains("0-100"));
        // STATE 2 with USEDTIME and RANKING ends the test; the report's heading then reads 0-60
        // because the chosen level was 60.
        AppServer.record("ben", "speedtest", Map.of("ID", asked.get(0).get("ID"), "STATE", "2", "USEDTIME", "7.4", "RANKING", "12"));
        Host.until(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return Host.texts(root).contains("[0-60]");
        });
        String shown = Host.texts(root);
        assertTrue(shown, shown.contains("[12]") && shown.contains("[7.4]"));
    }

    @Test
    public void pullingTheRecordListShowsARecordAddedOnTheServer() throws Exception {
        String server = ClyUser.signIn("cal");
        ClyUser.bind(server, "cal", "SN2002");
        AppServer.record("cal", "speedtest", Map.of("STATE", "2", "PARAM", "60", "USEDTIME", "7.4", "RANKING", "12"));
        SpeedTestActivity screen = Host.open(SpeedTestActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpeedTestActivity.class));
        ((Fragment) screen.getStack().peek()).onOptionsItemSelected(new RoboMenuItem(R.id.testrecord)); // the menu's record entry
        // listView exists only once the record fragment's view is made, so it is null-checked
        // before its rows are read.
        Host.until(() -> screen.findViewById(R.id.listView) != null && Host.laidOut(screen.findViewById(R.id.listView)).contains("7.4秒"));
        View list = screen.findViewById(R.id.listView);
        assertTrue(Host.laidOut(list), Host.laidOut(list).contains("0-60km/h"));

        AppServer.record("cal", "speedtest", Map.of("STATE", "2", "PARAM", "100", "USEDTIME", "9.1", "RANKING", "3"));
        View pulled = screen.findViewById(R.id.prl);
        long now = SystemClock.uptimeMillis(); // the finger goes down on the list, drags it down past the header and lets go
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 40, 0));
        // Ten moves from y 80 to y 440 in 40 px steps, after the down at y 40, give a 400 px drag.
        for (int y = 80; y <= 440; y += 40) pulled.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 440, 0));
        Host.until(() -> Host.laidOut(list).contains("9.1秒"));
        String shown = Host.laidOut(list);
        // Both rows must show after the reload: the new 0-100 record at 9.1 s and the earlier 0-60
        // record at 7.4 s, each written as level, four spaces, then time.
        assertTrue(shown, shown.contains("0-100km/h    9.1秒") && shown.contains("0-60km/h    7.4秒"));
    }
}
