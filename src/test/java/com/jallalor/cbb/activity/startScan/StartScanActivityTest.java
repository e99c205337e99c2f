/*
 * Drives the scan start screen end to end against AppServer. The backend is seeded with a box SN
 * and a release listing diagnosis and path-library sizes; then a user signs in, adds a car and
 * binds the box over HTTP, and StartScanActivity opens above MainActivity. The test closes the
 * upgrade dialog. It then plays the phone's side of Bluetooth through broadcasts about one shadow
 * device: Bluetooth turning on, discovery, a bond change while unbonded, the select dialog's retry
 * and a bonded change. The run ends when the start button is enabled.
 */
package com.jallalor.cbb.activity.startScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;
import com.jallalor.mds.sdk.bluetooth.view.BluetoothSelectDialog;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import backend.AppServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Start a scan job: the bound box's diagnosis upgrade is offered, then the box is found over Bluetooth, paired (a failed pairing is told,
 * and the list it leads to searches again) and connected.
 * Belongs in src/test/java once surefire's argLine opens java.base/java.lang, java.lang.ref and java.security: Gson reflects
 * VehicleData's Aria DownloadTask (CbbGradeResult), which JDK 17 refuses and Android allows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartScanActivityTest {
    private static final String SN = "501800001234";
    private Application app;
    /**
     * Shared by the test and tearDown; it is renamed to the box SN before discovery, so the found
     * device carries the box's serial.
     */
    private final BluetoothDevice found = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");

    @After
    public void tearDown() {
        // Skipped when the test failed before app was set; otherwise it reports the shadow device
        // as disconnected before Host.stop, so a connection made by the test does not outlive it.
        if (app != null) app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        Host.stop();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void offersTheBoxsUpgradeThenPairsAndConnectsTheBox() throws Exception {
        String server = Host.serve();
        AppServer.seed("device", Map.of("SN", SN));
        // The non-zero sizes seeded here, 2097152 + 524288 + 524288, total 3145728 bytes, which
        // equals the 3.0 MB the screen must show below.
        AppServer.seed("cbbRelease", Map.of("carBrandEN", "VW", "carCountryEN", "China",
                "diagnosisResources", Map.of("Function", Map.of("maxver", "V1.2", "filesize", 2097152), "OBDII", Map.of("maxver", "V3.0", "filesize", 524288),
                        "ANCHE", Map.of("maxver", "V1.0", "filesize", 0)),
                "pathLibraryVersions", Map.of("Function", Map.of("version", "7", "size", 524288), "OBDII", Map.of("version", "2", "size", 0), "ANCHE", Map.of("version", "1", "size", 0))));
        app = RuntimeEnvironment.getApplication();
        Host.start(app);
        JBTApplication.getInstance().delayInitSdk(); // the user accepted the privacy policy on the start screen
        // Returns the access token that the vehicle call below needs.
        String token = Host.signedIn(app, server, "erin");
        // The server's data object becomes the car bean: the bind below uses its carSequence, and
        // the screen receives it as VehicleInfo.
        VehicleListBean car = new Gson().fromJson(Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "erin", "ACCESSTOKEN", token,
                "vehicleName", "Golf 1.4T").get("data"), VehicleListBean.class);
        // Binds the box SN to the car through the CBB endpoint, routed by the ServerAddress
        // interceptor; the response is only closed, never read.
        new OkHttpClient.Builder().addInterceptor(ServerAddress.interceptor()).build().newCall(new Request.Builder().url(Config.URL_CBB + "bind")
                .post(new FormBody.Builder().add("deviceSN", SN).add("carSequence", car.getCarSequence()).build()).build()).execute().close();
        CbbDeviceInfoBean box = new CbbDeviceInfoBean();
        box.setDeviceSn(SN);

        Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        // Opened after MainActivity so it sits above the home; the extras hand over the car, the
        // box bean that carries only the SN, and the start_scan value.
        StartScanActivity screen = Host.open(StartScanActivity.class, new Intent(app, StartScanActivity.class)
                .putExtra("VehicleInfo", car).putExtra("DeviceInfo", box).putExtra("start_scan", "car_info"));
        // Waits until the latest dialog is the upgrade offer, recognised by its close image.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.image_close) != null);
        assertNotNull(JBTApplication.getInstance().getDataTransferService());
        assertEquals("3.0 MB", ((TextView) screen.findViewById(R.id.tv_download_size)).getText().toString());
        String shown = Host.texts(screen.findViewById(R.id.layout_need_update).getRootView());
        assertTrue(shown, shown.contains("[3.0 MB][立即更新][全车检测][OBD诊断]")); // the offered update, then the two scans
        ShadowDialog.getLatestDialog().findViewById(R.id.image_close).performClick();
        // With the offer dismissed and no box connected yet, scanning stays off; only the bonded
        // connection later in the test enables it.
        assertFalse(screen.findViewById(R.id.btnStartScan).isEnabled());

        // The phone's Bluetooth comes on as the app asked, the box shows up in the discovery, is paired and connects.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(found).setName(SN);
        shadowOf(found).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        // Runs the queued discovery handling before the bond broadcast, so the found device is
        // handled first.
        ShadowLooper.idleMainLooper();
        // The bond state has not been set to bonded yet, so the receiver sees the device unbonded.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, found)); // the first pairing fails
        Host.until(() -> ShadowDialog.getLatestDialog() instanceof BluetoothSelectDialog);
        View select = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("[蓝牙连接失败，请重试][确定]", Host.texts(select));
        // Confirming the failure hint turns the dialog into the device list with its skip and
        // search buttons.
        Screens.tap(select.findViewById(R.id.btnHintConfirm));
        assertTrue(Host.texts(select), Host.texts(select).contains("[跳过][搜索]"));
        Screens.tap(select.findViewById(R.id.search)); // the user searches again: the box is found and paired
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        ShadowLooper.idleMainLooper();
        // Bonded is set before the broadcast, so whatever reads the device's bond state on receipt
        // sees BOND_BONDED.
        shadowOf(found).setBondState(BluetoothDevice.BOND_BONDED);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        Host.until(() -> screen.findViewById(R.id.btnStartScan).isEnabled());

        assertTrue(screen.findViewById(R.id.btnStartScan).isEnabled());
        // The connection kind that the screen stores in shared_file once connected must be 1.
        assertEquals(1, SharedFileUtils.getInstance(app, "shared_file").getCbbConnectType());
    }
}
