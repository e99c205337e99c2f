/*
 * Robolectric test of the home tab's car-location entry, against a local server. After gil signs
 * in, the test records a GPS fix for the user and opens the main screen on its first tab. It then
 * clicks the car-location control and opens the map screen from the started intent. The map's
 * centre must equal the fix as converted by DateNow.jiupian, and the title must read 车辆位置.
 */
package com.jallalor.bid.activity.mine.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.main.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import backend.AppServer;

/** Job 16: the home tab's car location opens the map on the car's last position that its device sent to the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CarLocationActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void homeCarLocationCentresTheMapOnTheCarsLastFix() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        Host.signedIn(app, server, "gil");
        // The fix is recorded after sign-in, as strings under gil's gps data: latitude 30.25,
        // longitude 120.16.
        AppServer.record("gil", "gps", java.util.Map.of("LATITUDE", "30.25", "LONGITUDE", "120.16"));
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        ((android.widget.RadioButton) ((android.widget.RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(0)).setChecked(true);
        ShadowLooper.idleMainLooper();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        Screens.all(home.findViewById(R.id.pullRefreshMainTain)); // the home list lays out its header
        home.findViewById(R.id.tvMainCarLocation).performClick();
        Intent opened = Screens.started(main, CarLocationActivity.class);
        assertNotNull(opened);
        CarLocationActivity screen = Host.open(CarLocationActivity.class, opened);
        TextureMapView map = screen.findViewById(R.id.bmapView_main);
        // The expected centre is the raw fix passed through DateNow.jiupian, so both coordinates
        // are compared after that conversion, within 1e-9.
        LatLng car = com.jallalor.bid.share.DateNow.jiupian(new LatLng(30.25, 120.16));
        // The wait only ends on an exact latitude match, and the assertions below then check both
        // axes.
        Host.until(() -> map.getMap().getMapStatus().target.latitude == car.latitude);
        assertEquals(car.latitude, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(car.longitude, map.getMap().getMapStatus().target.longitude, 1e-9);
        assertTrue(Host.texts(screen.findViewById(R.id.tv_title)).contains("车辆位置"));
    }
}
