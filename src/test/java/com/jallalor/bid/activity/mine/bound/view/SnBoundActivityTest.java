/*
 * Robolectric test of the device-binding screen, run against a local server that each test starts
 * and tearDown stops. It seeds a device and signs lee in, then adds car L100 and opens the bind
 * screen with the car's frame number. The scanner result fills the SN field, and two PINs are
 * typed: a wrong one, then the seeded one. The test then checks the binding three ways: from
 * another account's service calls, from the vehicle list, and from lee's sign-in.
 */
package com.jallalor.bid.activity.mine.bound.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.cly.activity.CustomCaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Device binding job (15): the SN scanned from the device's code and the PIN typed on the bind screen tie the stocked device to the user's car; a wrong check code is refused as the app words it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SnBoundActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theScannedSnAndTypedPinBindTheDevice() throws Exception {
        String server = Host.serve();
        // The seeded SN is the one the scanner answer returns below, and PIN 4321 is the one the
        // second attempt types.
        AppServer.seed("device", Map.of("SN", "96610000AB123456", "PIN", "4321"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "lee");
        // The new car's frameNumber goes to the bind screen as its vin, which is what ties the
        // bound device to L100 in the later checks.
        com.google.gson.JsonObject car = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "lee", "ACCESSTOKEN", token, "plateNum", "L100")
                .getAsJsonObject("data");
        String frame = car.get("frameNumber").getAsString();

        // as the vehicle list opens it for a car without device
        SnBoundActivity screen = Host.open(SnBoundActivity.class, new Intent(app, SnBoundActivity.class).putExtras(bundle(frame)));
        TextView scan = screen.findViewById(R.id.linear_forget_getcode);
        assertEquals("扫描", scan.getText().toString());
        Screens.tap(scan); // the scanner reads the device's code into the SN field
        // The capture activity is not run; the test takes the intent the tap started and answers
        // it with RESULT_OK and the SN under the result extra.
        shadowOf(screen).receiveResult(Screens.started(screen, CustomCaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("result", "96610000AB123456"));
        ((EditText) screen.findViewById(R.id.editText_forget_sncode)).setText("1234");
        // PIN 1234 differs from the seeded 4321, so this first tap must end in the check-code
        // refusal, with nothing bound.
        screen.findViewById(R.id.button_Next).performClick();
        Host.until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设备校验码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.editText_forget_sncode)).setText("4321");
        screen.findViewById(R.id.button_Next).performClick();
        Host.until(() -> "绑定设备成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定设备成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A second account, max, then tries the same device; the test expects 1011 for the SN now
        // bound to lee and 1016 for an SN never seeded, so the two outcomes must stay distinct.
        Host.call(server, "SERVICE", "63", "USER", "max", "TEL", "13800000003", "PWD", "pw");
        assertEquals("1011", Host.call(server, "SERVICE", "68", "USER", "max", "SN", "96610000AB123456", "PIN", "4321").get("result").getAsString());
        assertEquals("1016", Host.call(server, "SERVICE", "68", "USER", "max", "SN", "96610000XX000000", "PIN", "4321").get("result").getAsString());

        // the car carries the device: picked in the vehicle list as a bound car (no "not bound" refusal), and in the sign-in's SN
        VehicleHomeListActivity cars = Host.open(VehicleHomeListActivity.class, new Intent(app, VehicleHomeListActivity.class)
                .putExtra(VehicleHomeListActivity.actionCode, VehicleHomeListActivity.ENTER_BOUND));
        View list = cars.findViewById(R.id.recyclerViewVehicleHomeList);
        Host.until(() -> Host.laidOut(list).contains("L100"));
        Screens.row(list, "L100").performClick();
        // The latest toast is only the failure message: if the row click refused the car, its text
        // shows why the screen did not finish.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), cars.isFinishing());
        // Signing lee in returns the SN field, which must now hold the scanned device.
        assertEquals("96610000AB123456", Host.call(server, "SERVICE", "1", "USER", "lee", "PWD", "pw").get("SN").getAsString());
    }

    /**
     * Builds the extras the vehicle list passes for a car without a device: SN_BOUND as
     * actionCode, the car's frame number as vin, and state "1".
     */
    private static Bundle bundle(String frame) {
        Bundle b = new Bundle();
        b.putInt("actionCode", SnBoundActivity.SN_BOUND);
        b.putString("vin", frame);
        b.putString("state", "1");
        return b;
    }
}
