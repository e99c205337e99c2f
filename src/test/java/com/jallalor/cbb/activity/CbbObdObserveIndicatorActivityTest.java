/*
 * Drives the OBD lamp check from the scan screen against the in-process AppServer. The test signs
 * in, adds a car and opens the scan screen with car, box and start_scan extras. It first opens the
 * find-OBD page, then picks petrol in the fuel dialog to open the lamp check. From there it
 * follows the OBD position help page to its bundled asset, and records lamp-off. Each started
 * intent is taken from a shadow and opened with Host. The lamp-off record must be saved once in
 * the check records database.
 */
package com.jallalor.cbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.cbb.activity.startScan.StartScanActivity;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;
import com.jallalor.mds.sdk.nmobd.CheckRecordsTable;
import com.jallalor.mds.sdk.nmobd.DBCheckRecordsManager;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** OBD lamp job: the fuel type picked on the scan screen opens the lamp check; the help pages (where the OBD port is, OBD topics) and the lamp-off record, kept in the check records. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CbbObdObserveIndicatorActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void thePickedFuelTypeOpensTheLampCheckWithItsHelpAndTheLampOffRecord() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "erin");
        VehicleListBean car = new Gson().fromJson(Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "erin", "ACCESSTOKEN", token,
                "vehicleName", "Golf 1.4T").get("data"), VehicleListBean.class);
        // Only the SN is set on the box.
        CbbDeviceInfoBean box = new CbbDeviceInfoBean();
        box.setDeviceSn("501800001234");
        Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        // start_scan is car_info, passed together with the car and box extras.
        StartScanActivity scan = Host.open(StartScanActivity.class, new Intent(app, StartScanActivity.class)
                .putExtra("VehicleInfo", car).putExtra("DeviceInfo", box).putExtra("start_scan", "car_info"));

        scan.findViewById(R.id.tv_find_obd).performClick();
        CbbFindObdActivity findObd = Host.open(CbbFindObdActivity.class, shadowOf(scan).getNextStartedActivity());
        // The find-OBD page shows its own title string.
        assertEquals(findObd.getString(R.string.cbb_find_obd), ((TextView) findObd.findViewById(R.id.tv_top_title)).getText().toString());

        scan.findViewById(R.id.btnStartScanOBD).performClick();
        // The click's dialog is posted to the paused looper, so it is idled before the latest
        // dialog is looked up.
        ShadowLooper.idleMainLooper();
        // press is the helper shared from BindDeviceActivityTest.
        BindDeviceActivityTest.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), scan.getString(R.string.cbb_sure)); // petrol, checked first
        Intent opened = shadowOf(scan).getNextStartedActivity();
        assertEquals(CbbObdObserveIndicatorActivity.class.getName(), opened.getComponent().getClassName());
        CbbObdObserveIndicatorActivity lamp = Host.open(CbbObdObserveIndicatorActivity.class, opened);
        // The information block is shown when the lamp check opens.
        assertEquals(View.VISIBLE, lamp.findViewById(R.id.llInformation).getVisibility());

        lamp.findViewById(R.id.llUseHelp).performClick();
        // The help menu is a popup window, found as the application's latest popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rlObdPosition).performClick();
        ObdHelpWedActivity help = Host.open(ObdHelpWedActivity.class, shadowOf(lamp).getNextStartedActivity());
        // The help page loads from the app's assets rather than over the network.
        assertEquals("file:///android_asset/OBDPosition.html", shadowOf((WebView) help.findViewById(R.id.wvAnCheInfo)).getLastLoadedUrl());
        try (java.io.InputStream page = help.getAssets().open("OBDPosition.html")) { // the page the web view opens, shipped with the app
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h3>OBD接口位置</h3>"));
        }

        lamp.findViewById(R.id.btFaultLampOff).performClick();
        CbbObdCheckRecordsActivity record = Host.open(CbbObdCheckRecordsActivity.class, shadowOf(lamp).getNextStartedActivity());
        // Lamp-off marks the check as not qualified and shows the OBD fault lamp failure text.
        assertTrue(((CheckBox) record.findViewById(R.id.cbCheckNoQualified)).isChecked());
        assertEquals("OBD故障指示器不合格", ((TextView) record.findViewById(R.id.tvCheckContent)).getText().toString());
        java.util.List<CheckRecordsTable> saved = DBCheckRecordsManager.getInstance().getCheckRecords(); // kept for the records upload
        // Exactly one record, whose result is the failure value.
        assertEquals(1, saved.size());
        assertEquals("不合格", saved.get(0).getCheckResult());
        // The database file is written under MMKVUtils' diagnosis program path.
        assertTrue(new java.io.File(MMKVUtils.INSTANCE.getDiagnosisProgramPath() + "checkRecords.db").exists());
    }
}
