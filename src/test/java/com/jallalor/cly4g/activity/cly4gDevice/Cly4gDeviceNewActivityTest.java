/*
 * Opens the 4G device home screen after Car4g.bind4g and checks what its pull-to-refresh list
 * shows from records seeded through AppServer: voltage, an odometer split into six digit views,
 * the online state and the latest message. The first test also checks that the six digit views sit
 * on one row from left to right. The second opens the screen with no vehicle kept and expects its
 * toast.
 */
package com.jallalor.cly4g.activity.cly4gDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.Car4g;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.AppServer;

/** Device home job (4G device): the screen shows the device's state, its odometer digits in a row, and its latest messages from the gateway. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gDeviceNewActivityTest {

    @After
    public void tearDown() {
        Car4g.stop();
    }

    /**
     * A fixed screen size, which the final row check depends on.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheDevicesStateAndMessages() throws Exception {
        VehicleListBean car = Car4g.bind4g(Car4g.start(), "4G0001", "123456");
        // totalMileage 48213.9 is expected as six digits 0,4,8,2,1,3: the fraction dropped and one
        // leading zero added to fill six places.
        AppServer.record(car.getCarSequence(), "condition", Map.of("state", Map.of("online", true, "voltage", "12.6", "totalMileage", "48213.9")));
        AppServer.record(car.getCarSequence(), "message", Map.of("msgType", "1", "msgId", "M1", "content", "battery low", "createTime", "2026-12-15 08:00"));
        Cly4gDeviceNewActivity screen = Host.open(Cly4gDeviceNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), Cly4gDeviceNewActivity.class));
        View list = screen.findViewById(R.id.pullRefreshMainTain);
        // Waits until the message row is laid out, since the condition and the message arrive
        // separately.
        Host.until(() -> Host.laidOut(list).contains("battery low"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[--℃]")); // no coolant temperature reported
        assertTrue(shown, shown.matches(".*\\[12\\.6V].*\\[0]\\[4]\\[8]\\[2]\\[1]\\[3].*\\[车里眼在线].*battery low].*")); // the odometer reads 048213 km
        int[] before = null;
        // Ids from tvMile6 down to tvMile1 must appear left to right: each digit shares the
        // previous one's y and has a greater x; the first has nothing to compare with.
        for (int digit : new int[]{R.id.tvMile6, R.id.tvMile5, R.id.tvMile4, R.id.tvMile3, R.id.tvMile2, R.id.tvMile1}) { // on one line, left to right
            int[] at = new int[2];
            list.findViewById(digit).getLocationInWindow(at);
            assertTrue(at[0] + "," + at[1], before == null || at[1] == before[1] && at[0] > before[0]);
            before = at;
        }
    }

    @Test
    public void opensWithNoCarKept() throws Exception {
        Car4g.start();
        SharedFileUtils.setVehicleMessage(null); // no current vehicle kept
        Host.open(Cly4gDeviceNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), Cly4gDeviceNewActivity.class));
        // The toast is read right after opening, so the screen must show it while it opens.
        assertEquals("未获取到车辆信息", ShadowToast.getTextOfLatestToast());
    }
}
