/*
 * Checks that the monitor tab of the route manager shows the live values a bound 4G device
 * uploaded. A car is started and bound to a device id, and a monitor record is stored under that
 * device id rather than the car sequence. The tab is then chosen by clicking its icon. The test
 * waits for the voltage text before asserting speed and voltage with their units.
 */
package com.jallalor.cly4g.module.main.routemanager.monitor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.main.routemanager.RouteManagerActivity;
import com.jallalor.cly4g.Car4g;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** 4G monitor job: on the route manager of a car with a 4G device, the monitor tab shows the live data the device uploads. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gMonitorFragmentTest {

    @After
    public void tearDown() {
        Car4g.stop();
    }

    @Test
    public void monitorTabShowsTheDrivingCarsLiveData() throws Exception {
        // The device id given here is the key the monitor record below must be stored under.
        Car4g.bind4g(Car4g.start(), "4G0001", "123456");
        AppServer.record("4G0001", "monitor", Map.of("monitorLocationInfo", Map.of("latitude", "31.2", "longitude", "121.4", "gpsVaild", true),
                "monitorBaseInfo", Map.of("online", true, "currentSpeed", "63", "voltage", "12.6")));
        RouteManagerActivity screen = Host.open(RouteManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), RouteManagerActivity.class));
        // Switches to the monitor tab; the values are only looked for after this click.
        screen.findViewById(R.id.imageView_manager_monitor).performClick();
        View shown = screen.getWindow().getDecorView();
        // The paused looper runs the loading only while the test waits, so the assertion comes
        // after the voltage appears.
        Host.until(() -> Host.texts(shown).contains("12.6"));
        // Speed must appear before voltage, each with its unit added to the raw "63" and "12.6".
        assertTrue(Host.texts(shown), Host.texts(shown).matches(".*\\[63km/h\\].*\\[12\\.6V\\].*"));
    }
}
