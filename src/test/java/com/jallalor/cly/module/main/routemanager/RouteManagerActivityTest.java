/*
 * Covers the routes screen and its track replay against the in-process AppServer backend. Records
 * for the signed-in user are stored with AppServer.record, the screen opens through Host, and
 * Host.until waits on the paused looper for the async loads. The first test lists today's drive,
 * checks its mileage total and follows the item click into TrackActivity, whose replay must show
 * the drive's times and figures. The second opens the monitor view on a record whose
 * hard-acceleration count is empty.
 */
package com.jallalor.cly.module.main.routemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.ClyUser;
import com.jallalor.cly.module.trackactivity.TrackActivity;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.utils.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Routes and track replay jobs: today's drives are listed with their totals; a drive replays its gps track with its figures. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RouteManagerActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    public void todaysDriveIsListedAndReplaysItsTrack() throws Exception {
        ClyUser.signIn("cid");
        Application app = RuntimeEnvironment.getApplication();
        SharedFileUtils.setVehicleMessage(new VehicleListBean()); // the home's default car, an old (2G) device
        SharedFileUtils.setTodayTrip(true); // Mine settings: open on today's drives
        // Records carry today's date so the today-only listing includes them.
        String day = DateUtils.getDate();
        AppServer.record("cid", "drive", Map.of("TIME", day + " 08:30:00", "DEPARTURETIME", day + " 08:00:00", "ARRIVALTIME", day + " 08:30:00",
                "MILEAGE", "30", "FUELCONSUMPTION", "2.4", "TRAVELTIME", "1800", "IDLELONG", "60", "FUELCOSTS", "18", "HUNDREDKILOMETERS", "8"));
        // m takes the values 10 and 20. That gives two points, at 08:10 and 08:20, with latitudes
        // 22.51 and 22.52 and speeds 50 and 60, both inside the 08:00 to 08:30 drive.
        for (int m = 10; m <= 20; m += 10)
            AppServer.record("cid", "gps", Map.of("TIME", day + " 08:" + m + ":00", "LATITUDE", 22.5 + m / 1000.0, "LONGITUDE", 113.9, "SPEED", 40 + m));

        RouteManagerActivity screen = Host.open(RouteManagerActivity.class, new Intent(app, RouteManagerActivity.class));
        ListView list = screen.findViewById(R.id.pull_refresh_list);
        Host.until(() -> list.getCount() > 0);
        // Host.texts wraps each text in brackets; removing them leaves the total, the mileage 30
        // shown with one decimal.
        assertEquals("30.0", Host.texts(screen.findViewById(R.id.textView_manager_record_drive_miles_total)).replaceAll("[\\[\\]]", ""));
        list.performItemClick(null, 0, 0);
        // Peeking does not consume the intent, so the get below still receives the replay request.
        Host.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent replay = shadowOf(app).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), replay.getComponent().getClassName());

        TrackActivity track = Host.open(TrackActivity.class, replay);
        View root = track.findViewById(android.R.id.content);
        Host.until(() -> Host.texts(root).contains("至"));
        String shown = Host.texts(root);
        // The times must be joined by the separator, and the figures must show with one decimal,
        // such as the fuel value 2.4.
        assertTrue(shown, shown.contains("[" + day + " 08:00:00 至  " + day + " 08:30:00]") && shown.contains("[60.0]") && shown.contains("[2.4]"));
    }

    @Test
    public void monitorShowsADriveWhoseHardAccelerationCountIsEmpty() throws Exception {
        ClyUser.signIn("cid");
        SharedFileUtils.setVehicleMessage(new VehicleListBean());
        SharedFileUtils.setTodayTrip(true);
        AppServer.record("cid", "monitor", Map.of("STATUS", "0", "OIL100KM", "8", "OIL", "40", "RPM", "800",
                "HARDACCELERATIONTIMES", "", "RAPIDDECELERATIONTIMES", "2"));
        RouteManagerActivity screen = Host.open(RouteManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), RouteManagerActivity.class));
        screen.findViewById(R.id.imageView_manager_monitor).performClick();
        // The null check covers the moment before the monitor view exists; the text shows its data
        // has arrived.
        Host.until(() -> screen.findViewById(R.id.textView_real_rewingdown) != null
                && "2次".equals(((TextView) screen.findViewById(R.id.textView_real_rewingdown)).getText().toString()));
        // The empty count string must show as zero.
        assertEquals("0次", ((TextView) screen.findViewById(R.id.textView_real_rewingup)).getText().toString());
    }
}
