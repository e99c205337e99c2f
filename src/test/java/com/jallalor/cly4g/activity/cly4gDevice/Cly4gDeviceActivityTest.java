/*
 * Checks the device home screen for a device bound by SN; Car4g.start sets up each test and
 * Car4g.stop tears it down. The first test binds the SN through service 68 on Car4g.server, keeps
 * the bound car, opens the screen, confirms unbinding in its dialog, then calls service 113 on the
 * same SN to show the binding is gone. The second test clears the kept vehicle and checks the
 * safety check's toast.
 */
package com.jallalor.cly4g.activity.cly4gDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.AppServer;

/** Device home job (a device bound by SN): the screen names the device kind, and unbinding it frees the SN on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gDeviceActivityTest {

    @After
    public void tearDown() {
        Car4g.stop();
    }

    @Test
    public void showsTheBoundDeviceAndUnbindsIt() throws Exception {
        VehicleListBean car = Car4g.start();
        // The device must be in the server's stock before the bind call, or service 68 would not
        // answer "1000".
        AppServer.seed("device", Map.of("SN", "9820001", "PIN", "123456"));
        assertEquals("1000", Host.call(Car4g.server, "SERVICE", "68", "USER", "dave", "SN", "9820001", "PIN", "123456").get("result").getAsString());
        // The SN and its state are set before the car is kept, since the screen reads the kept
        // vehicle when it opens.
        car.setSn("9820001"); // as the SN bind screen keeps the bound car before it opens the device home
        car.setSnState(1);
        SharedFileUtils.setVehicleMessage(car);
        Cly4gDeviceActivity screen = Host.open(Cly4gDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), Cly4gDeviceActivity.class));
        assertEquals("2G", ((TextView) screen.findViewById(R.id.tv_cly_type)).getText().toString());

        screen.findViewById(R.id.tv_top_right).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是的");
        Host.until(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The same unbind call now answers "1130" instead of succeeding, which proves the screen's
        // unbind reached the server.
        assertEquals("1130", Host.call(Car4g.server, "SERVICE", "113", "USER", "dave", "SN", "9820001").get("result").getAsString()); // 解绑失败: no longer bound
    }

    @Test
    public void withNoCarKeptTheSafetyCheckSaysSo() throws Exception {
        Car4g.start();
        SharedFileUtils.setVehicleMessage(null); // no current vehicle kept
        Cly4gDeviceActivity screen = Host.open(Cly4gDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), Cly4gDeviceActivity.class));
        screen.findViewById(R.id.tvMainCheckSafe).performClick();
        assertEquals("未加载到车辆信息", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly; it returns that view's
     * performClick() result. A matching view whose click returns false lets the loop go on to
     * later siblings, and false overall means no match was clicked.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
