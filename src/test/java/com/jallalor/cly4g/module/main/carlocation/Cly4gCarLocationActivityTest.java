/*
 * Checks that the car location screen shows a car started through Car4g together with the time of
 * the GPS fix recorded for it on the app server. The fix is stored under the car's sequence and
 * the screen is opened through Host. The test then waits for the formatted time before matching
 * the whole text of the window.
 */
package com.jallalor.cly4g.module.main.carlocation;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.Car4g;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import backend.AppServer;

/** Car location job: the screen shows the current car and the time of the last fix its 4G device uploaded. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gCarLocationActivityTest {

    @After
    public void tearDown() {
        // Undoes Car4g.start so no car state carries into the next test.
        Car4g.stop();
    }

    @Test
    public void showsTheCarAndTheTimeOfItsLastFix() throws Exception {
        VehicleListBean car = Car4g.start();
        // A fixed epoch-millisecond value, so the expected text can be derived from the same
        // number below.
        long fix = 1765000000000L;
        AppServer.record(car.getCarSequence(), "gps", Map.of("latitude", "31.2", "longitude", "121.4", "collectTime", fix));
        Cly4gCarLocationActivity screen = Host.open(Cly4gCarLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), Cly4gCarLocationActivity.class));
        View shown = screen.getWindow().getDecorView();
        // Formats the same millis in the test JVM's default zone, with the pattern the screen is
        // expected to show.
        String time = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(fix));
        Host.until(() -> Host.texts(shown).contains(time));
        // The pattern fixes the order: the car's model name first, then the labelled fix time,
        // then the car's identifier. The full window text serves as the failure message.
        assertTrue(Host.texts(shown), Host.texts(shown).matches(".*\\[Golf].*\\[最近一次定位时间： " + time + "].*\\[A4G001].*"));
    }
}
