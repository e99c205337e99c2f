/*
 * Runs the 4G terminal's whole connect path: the connect screen with its extras, the Bluetooth
 * terminal, the identify screen, then the success screen. ServerAddress is switched twice: to
 * Device4gServer before the identify screen talks, so its TCP traffic gets the canned 604 and 601
 * replies, and back to Car4g.server before the success screen, which reads the detected record
 * kept by AppServer. Moving either switch past the screen that uses it would point that screen at
 * the wrong server. The identify screen's wake lock is checked once it has finished and been
 * paused.
 */
package com.jallalor.cly4g.activity.connectCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.Car4g;
import com.jallalor.cly4g.activity.IdentifyCar.Cly4gIdentifyCarActivity;
import com.jallalor.cly4g.activity.IdentifyCar.Cly4gIdentifyCarSuccessActivity;
import com.jallalor.common.configurations.ServerAddress;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;
import java.util.Map;

import backend.AppServer;
import backend.Device4gServer;

/** Connecting the 4G terminal over Bluetooth, then identifying the car through the gateway, as the device screen starts it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gConnectCarActivityTest {
    /**
     * The same SN keys the detected record, the Bluetooth terminal and the connect screen's
     * extras.
     */
    private static final String SN = "860000000000017";

    @After
    public void tearDown() {
        Car4g.stop();
    }

    @Test
    public void connectsOverBluetoothAndIdentifiesTheCar() throws Exception {
        VehicleListBean car = Car4g.start();
        BluetoothDevice terminal = Car4g.terminal(SN);
        // The gateway's identification record, and its answers to the terminal's traffic: progress, then the result.
        AppServer.record(SN, "detected", Map.of("carSequence", car.getCarSequence(), "suggestBrands", List.of(Map.of("name", "Volkswagen", "number", "VW"))));
        Device4gServer.on(4, 604, "{\"code\":\"1000\",\"data\":{\"percent\":\"5/10\",\"description\":\"engine\"}}");
        // The 601 reply with code 1000 is the result that finishes the identify screen, which is
        // what the wait below relies on.
        Device4gServer.on(4, 601, "{\"code\":\"1000\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cly4gConnectCarActivity.class).putExtra("sn", SN).putExtra("pin", "1234")
                .putExtra("vehicle_number", car.getVehicleNum()).putExtra("carSequence", car.getCarSequence()).putExtra("first_bind", false);
        Cly4gConnectCarActivity connect = Host.open(Cly4gConnectCarActivity.class, intent);
        CheckBox ready = connect.findViewById(R.id.cb_connetc_car);
        assertEquals("我已插好设备并打开点火开关", ready.getText().toString());
        assertFalse(connect.findViewById(R.id.btnStartConnect).isEnabled()); // starting waits for the tick
        ready.setChecked(true);
        assertTrue(connect.findViewById(R.id.btnStartConnect).isEnabled());
        connect.findViewById(R.id.btnStartConnect).performClick();
        // The terminal comes into reach only after the click, as the connect step begins once the
        // button is pressed.
        Car4g.inReach(terminal);

        ServerAddress.set(Device4gServer.start());
        Cly4gIdentifyCarActivity identify = Car4g.next(connect, Cly4gIdentifyCarActivity.class);
        Car4g.terminalTalks();
        Host.until(identify::isFinishing);
        // The percent comes straight from the canned 604 body, "5/10".
        assertEquals("5/10", ((TextView) identify.findViewById(R.id.scan_percent_tv)).getText().toString());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(identify); // the finished screen is left
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld()); // the screen may turn off again

        // Back to the app server, which holds the detected record with its one suggested brand.
        ServerAddress.set(Car4g.server);
        Cly4gIdentifyCarSuccessActivity success = Car4g.next(identify, Cly4gIdentifyCarSuccessActivity.class);
        TextView shown = success.findViewById(R.id.vehicle_info_tv);
        Host.until(() -> shown.getText().length() > 0);
        // One entry in suggestBrands gives this one-brand text.
        assertEquals("识别到一个品牌", shown.getText().toString());
    }
}
