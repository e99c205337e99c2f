package com.jallalor.cly4g.activity.connectCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.Car4g;
import com.jallalor.cly4g.activity.IdentifyCar.Cly4gIdentifyCarActivity;
import com.jallalor.cly4g.activity.IdentifyCar.Cly4gIdentifyCarSuccessActivity;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.lib.datatransferplugin.transfer.BluetoothConnect;
import com.jallalor.lib.datatransferplugin.transfer.TcpSocketTransfer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.Map;

import backend.AppServer;
import backend.Device4gServer;

/** Connecting the 4G terminal over Bluetooth, then identifying the car through the gateway, as the device screen starts it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gConnectCarActivityTest {
    private static final String SN = "860000000000017";

    @After
    public void tearDown() throws Exception {
        Car4g.stop();
        Device4gServer.stop();
    }

    @Test
    public void connectsOverBluetoothAndIdentifiesTheCar() throws Exception {
        System.setProperty("io.netty.noUnsafe", "true"); // Netty's heap buffers, as on Android
        System.setProperty("io.netty.allocator.type", "unpooled");
        VehicleListBean car = Car4g.start();
        Context app = RuntimeEnvironment.getApplication();
        // The gateway knows the terminal and has its identification record; it answers the terminal's traffic with progress and result.
        AppServer.record(SN, "detected", Map.of("carSequence", car.getCarSequence(), "suggestBrands", List.of(Map.of("name", "Volkswagen", "number", "VW"))));
        Device4gServer.device(SN);
        Device4gServer.on(4, 604, "{\"code\":\"1000\",\"data\":{\"percent\":\"5/10\",\"description\":\"engine\"}}");
        Device4gServer.on(4, 601, "{\"code\":\"1000\"}");
        // The user: Bluetooth and GPS on, the terminal paired and in reach.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothDevice terminal = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(terminal).setName(SN);
        shadowOf(terminal).setBondState(BluetoothDevice.BOND_BONDED);

        Intent intent = new Intent(app, Cly4gConnectCarActivity.class).putExtra("sn", SN).putExtra("pin", "1234")
                .putExtra("vehicle_number", car.getVehicleNum()).putExtra("carSequence", car.getCarSequence()).putExtra("first_bind", false);
        Cly4gConnectCarActivity connect = Host.open(Cly4gConnectCarActivity.class, intent);
        ((CheckBox) connect.findViewById(R.id.cb_connetc_car)).setChecked(true);
        connect.findViewById(R.id.btnStartConnect).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS); // the first search starts after 5 s
        assertTrue(adapter.isDiscovering());
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, terminal));
        ShadowLooper.idleMainLooper();
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, terminal));
        ShadowLooper.idleMainLooper();

        ServerAddress.set(Device4gServer.start());
        Cly4gIdentifyCarActivity identify = Car4g.next(connect, Cly4gIdentifyCarActivity.class);
        Host.until(() -> TcpSocketTransfer.getInstance().isConnect());
        // The terminal's first bytes over Bluetooth reach the gateway, whose replies drive the screen.
        OutputStream fromTerminal = shadowOf(BluetoothConnect.getInstance().getBluetoothSocket()).getInputStreamFeeder();
        fromTerminal.write(new byte[]{0x55, 0x01});
        fromTerminal.flush();
        Host.until(identify::isFinishing);
        assertEquals("5/10", ((TextView) identify.findViewById(R.id.scan_percent_tv)).getText().toString());

        ServerAddress.set(Car4g.server);
        Cly4gIdentifyCarSuccessActivity success = Car4g.next(identify, Cly4gIdentifyCarSuccessActivity.class);
        Host.until(() -> ((TextView) success.findViewById(R.id.vehicle_info_tv)).getText().length() > 0);
        assertEquals("识别到一个品牌", ((TextView) success.findViewById(R.id.vehicle_info_tv)).getText().toString());
    }
}
