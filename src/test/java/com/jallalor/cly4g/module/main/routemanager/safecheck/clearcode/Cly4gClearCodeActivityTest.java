/*
 * Runs a full fault code clear from the activity. The setup is a car bound to a terminal serial, a
 * Bluetooth terminal for it, and a local 4G gateway that answers types 773 and 771 with canned
 * JSON. The activity gets the faulty systems and the report id as extras. The terminal is then
 * brought in reach and made to respond. The test waits for the activity to finish before checking
 * the result screen's count.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.Car4g;
import com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode.result.Cly4gClearCodeSuccessActivity;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import backend.Device4gServer;

/** Clearing the fault codes the safety check found: the terminal over Bluetooth, the gateway's 773/771 replies, the result screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gClearCodeActivityTest {
    /**
     * Serial used both to bind the car and to create its Bluetooth terminal, so the two must stay
     * equal.
     */
    private static final String SN = "860000000000018";

    @After
    public void tearDown() {
        Car4g.stop();
    }

    @Test
    public void clearsOverTheTerminalAndShowsTheResult() throws Exception {
        Car4g.bind4g(Car4g.start(), SN, "1234");
        BluetoothDevice terminal = Car4g.terminal(SN);
        Device4gServer.on(4, 773, "{\"code\":\"1000\",\"data\":{\"systemId\":7,\"success\":true}}");
        Device4gServer.on(4, 771, "{\"code\":\"1000\",\"data\":\"R9\"}");
        // Replies are registered first; then the gateway starts and its address becomes the app's
        // server address.
        ServerAddress.set(Device4gServer.start());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cly4gClearCodeActivity.class)
                .putExtra("FaultData", "[{\"systemId\":7,\"systemName\":\"ABS\"}]").putExtra("reportId", "");
        Cly4gClearCodeActivity clear = Host.open(Cly4gClearCodeActivity.class, intent);
        // These two steps come after the screen opens; the clear runs once the terminal is in
        // reach and answering.
        Car4g.inReach(terminal);
        Car4g.terminalTalks();
        Host.until(clear::isFinishing);

        Cly4gClearCodeSuccessActivity success = Car4g.next(clear, Cly4gClearCodeSuccessActivity.class);
        // The count of one matches the single system passed in FaultData.
        assertEquals("共清除1个故障系统", ((TextView) success.findViewById(R.id.all_clear_textview)).getText().toString());
    }
}
