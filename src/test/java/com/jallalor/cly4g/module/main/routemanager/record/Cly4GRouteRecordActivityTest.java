/*
 * Covers the trips screen of a 4G car in three tests. The first lists recorded drives with their
 * totals and opens a track from a tapped drive. The second opens the track screen with an empty
 * drive id. The third feeds the device replay screen through a shared static track. The first test
 * uses records stored under the car sequence, while the third places a parsed track in
 * Cly4GConfig.track before the screen starts. tearDown clears that field and stops the car, so the
 * order of the tests does not matter.
 */
package com.jallalor.cly4g.module.main.routemanager.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.Car4g;
import com.jallalor.cly4g.bean.Cly4gJBTTrack;
import com.jallalor.cly4g.config.Cly4GConfig;
import com.jallalor.cly4g.module.main.routemanager.record.track.Cly4gTrackActivity;
import com.jallalor.cly4g.module.main.routemanager.record.track.Cly4gTrackNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.AppServer;

/** Trips job: the week's drives the 4G device uploaded are listed with their sums (use per 100 km from the sums); a tapped drive opens its track, one point long. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4GRouteRecordActivityTest {

    @After
    public void tearDown() {
        Cly4GConfig.track = null; // the device replay case hands its track through this shared field
        Car4g.stop();
    }

    @Test
    public void listsTheWeeksDrivesAndOpensATrack() throws Exception {
        VehicleListBean car = Car4g.start();
        SharedFileUtils.setTodayTrip(true); // the user's setting: open on the last days' trips
        AppServer.record(car.getCarSequence(), "drive", Map.of("travelId", "T2", "startLocationAddress", "Office", "endLocationAddress", "Shop",
                "travelDistance", 30.0, "mileage", 30.0, "travelTime", 1800, "fuelConsume", 2.3, "fuelConsume100", 7.67, "fuelCost", 17.25, "speedUp", 1));
        AppServer.record(car.getCarSequence(), "drive", Map.of("travelId", "T1", "startLocationAddress", "Home", "endLocationAddress", "Office",
                "travelDistance", 12.5, "mileage", 12.5, "travelTime", 1500, "fuelConsume", 1.0, "fuelConsume100", 8.0, "fuelCost", 7.5, "speedUp", 2));
        AppServer.record(car.getCarSequence(), "gps", Map.of("travelId", "T1", "latitude", 31.2, "longitude", 121.5, "speed", "0", "collectTime", "2026-01-05 08:00:00"));
        Cly4GRouteRecordActivity screen = Host.open(Cly4GRouteRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), Cly4GRouteRecordActivity.class));
        View list = screen.findViewById(R.id.pullRefreshMainTain);
        Host.until(() -> Host.laidOut(list).contains("Office"));
        String shown = Host.texts(list);
        // Worked totals: time 1800 + 1500 s = 3300 s = 55 min, fuel 2.3 + 1.0 = 3.3 L, distance
        // 30.0 + 12.5 = 42.5 km. Use per 100 km is therefore 3.3 / 42.5 × 100 ≈ 7.76, not the mean
        // 7.835 of the drives' own 7.67 and 8.0. Cost is 17.25 + 7.5 = 24.75 and speed-ups are 1 +
        // 2 = 3. The list text must start with these sums and then show the 12.5 km drive.
        assertTrue(shown, shown.matches("\\[55分钟]\\[3\\.3L]\\[7\\.76L]\\[24\\.75元]\\[3]\\[0]\\[42\\.5].*\\[行驶 12\\.5km].*\\[Office].*\\[Home].*"));

        ((RecyclerView) list).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is the row after the one holding the sums; tapping it must lead to the new
        // track screen.
        Cly4gTrackNewActivity track = Car4g.next(screen, Cly4gTrackNewActivity.class);
        View replay = track.getWindow().getDecorView();
        // Waits for the drive's 12.5 km to appear, since the track loads on the paused looper.
        Host.until(() -> Host.texts(replay).contains("[12.5km]"));
        assertTrue(Host.texts(replay), Host.texts(replay).contains("[12.5km]"));
    }

    @Test
    public void replayOfNoCheckedTravelIdClosesWithANote() throws Exception {
        Car4g.start();
        // the ids launch() passes when the checked drives have none
        Cly4gTrackNewActivity track = Host.open(Cly4gTrackNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Cly4gTrackNewActivity.class).putExtra("travelId", ""));
        // An empty travelId makes the screen finish at once instead of loading a track.
        assertTrue(track.isFinishing());
        // The toast is the only visible outcome of that case.
        assertEquals("无行驶轨迹", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeviceReplayShowsAOnePointTrack() throws Exception {
        Car4g.start();
        // Gson reads this lenient JSON with unquoted names; a single track point is enough for the
        // screen to show the distance.
        Cly4GConfig.track = new Gson().fromJson("{travelId:T1,travelDistance:12.5,tracks:[{latitude:31.2,longitude:121.5}]}", Cly4gJBTTrack.class);
        Cly4gTrackActivity screen = Host.open(Cly4gTrackActivity.class, new Intent(Cly4gTrackActivity.ACTION_TRACKREPLAY)
                .setClass(RuntimeEnvironment.getApplication(), Cly4gTrackActivity.class)); // as gotoTracksReplay starts it
        View replay = screen.getWindow().getDecorView();
        // No wait is needed, because the track comes from the static field and not from a server
        // reply.
        assertTrue(Host.texts(replay), Host.texts(replay).contains("12.5"));
    }
}
