package com.jallalor.cly4g.module.main.routemanager.carcondition;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.Car4g;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** 4G condition job: the month page sums this month's drives that the 4G device uploaded; average speed and use per 100 km from the sums, the top speed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gCarconditionActivityTest {

    @After
    public void tearDown() {
        Car4g.stop();
    }

    @Test
    public void monthPageSumsThisMonthsDrives() throws Exception {
        VehicleListBean car = Car4g.start();
        AppServer.record(car.getCarSequence(), "drive", Map.of("travelId", "T1", "mileage", 12.5, "fuelConsume", 1.2, "travelTime", 900,
                "avgSpeed", 50.0, "maxSpeed", 96.0, "fuelConsume100", 9.6));
        AppServer.record(car.getCarSequence(), "drive", Map.of("travelId", "T2", "mileage", 7.5, "fuelConsume", 0.6, "travelTime", 900,
                "avgSpeed", 30.0, "maxSpeed", 61.0, "fuelConsume100", 8.0));
        Cly4gCarconditionActivity screen = Host.open(Cly4gCarconditionActivity.class, new Intent(RuntimeEnvironment.getApplication(), Cly4gCarconditionActivity.class));
        View shown = screen.findViewById(R.id.rvCarCondition); // the month page's list, the first of the pager
        Host.until(() -> Host.laidOut(shown).contains("20.0km"));
        assertTrue(Host.texts(shown), Host.texts(shown).startsWith("[1.80L][20.0km][--][9.0L/100km][40.0km/h][96.0km/h]"));
    }
}
