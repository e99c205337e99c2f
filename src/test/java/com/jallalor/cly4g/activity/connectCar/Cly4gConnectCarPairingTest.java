/*
 * Covers the terminal's first connect, where pairing happens. The terminal starts unbonded and its
 * only RFCOMM socket is used up, so pairing completes but no link opens. The bond change is
 * announced with the platform broadcast, the main looper runs a second, and no activity may have
 * been started from the connect screen.
 */
package com.jallalor.cly4g.activity.connectCar;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.CheckBox;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** The terminal's first connect, which pairs it; a class of its own, as the Bluetooth connection is one per process. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gConnectCarPairingTest {
    /**
     * The same terminal SN as the other connect test; it is kept in its own class because the
     * Bluetooth connection is one per process.
     */
    private static final String SN = "860000000000017";

    @After
    public void tearDown() {
        Car4g.stop();
    }

    @Test
    public void aPairingWhoseLinkFailsIsNotReportedConnected() throws Exception {
        VehicleListBean car = Car4g.start();
        BluetoothDevice terminal = Car4g.terminal(SN);
        shadowOf(terminal).setBondState(BluetoothDevice.BOND_NONE); // first use: the terminal pairs now
        terminal.createRfcommSocketToServiceRecord(UUID.randomUUID()).close(); // its link can't be opened (Robolectric hands out one socket)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cly4gConnectCarActivity.class).putExtra("sn", SN).putExtra("pin", "1234")
                .putExtra("vehicle_number", car.getVehicleNum()).putExtra("carSequence", car.getCarSequence()).putExtra("first_bind", false);
        Cly4gConnectCarActivity connect = Host.open(Cly4gConnectCarActivity.class, intent);
        ((CheckBox) connect.findViewById(R.id.cb_connetc_car)).setChecked(true);
        connect.findViewById(R.id.btnStartConnect).performClick();
        Car4g.inReach(terminal);
        // The bond state is changed before the broadcast, so that the bond state read after the
        // broadcast arrives is already bonded.
        shadowOf(terminal).setBondState(BluetoothDevice.BOND_BONDED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, terminal));
        // One second of main-looper time lets the bond handling and the failed link attempt run
        // before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(connect).getNextStartedActivity()); // no identification without a link
    }
}
