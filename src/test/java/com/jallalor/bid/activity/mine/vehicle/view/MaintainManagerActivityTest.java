package com.jallalor.bid.activity.mine.vehicle.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;


/** Maintenance manager job: the car's mileage, the last maintenance and the maintenance records kept on the server are shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MaintainManagerActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void showsMileageAndRecords() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "paul");
        Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "paul", "ACCESSTOKEN", token, "plateNum", "P1", "mileage", "12000");
        Host.call(server, "method", "ims.bid.clock.addMaintainRecord", "username", "paul", "ACCESSTOKEN", token,
                "mileage", "10000", "maintainStore", "Shop 7", "spend", "300", "time", "1700000000000");

        MaintainManagerActivity screen = Host.open(MaintainManagerActivity.class, new Intent(app, MaintainManagerActivity.class));
        View list = screen.findViewById(R.id.pullRefreshMainTain);
        Host.until(() -> Screens.all(list).contains("Shop 7"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[12000KM]") && shown.contains("[10000KM]") && shown.contains("[10000km]"));
    }
}
