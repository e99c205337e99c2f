/*
 * Drives box binding end to end against the in-process AppServer: a device SN is seeded, a user
 * signs in and a car is added through the request API. The screens are then driven by clicks and
 * dialog presses until the platform's own vehicle list shows the result. The tests cover a normal
 * bind, a box already bound to another car, an unreachable platform, and the guide pager's timer.
 * The static press helper clicks a dialog button by its text and is shared with the OBD lamp test.
 * tearDown stops Host after each test.
 */
package com.jallalor.cbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.cbb.activity.startScan.StartScanActivity;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.AppServer;

/** Bind the box job: a car picked on CbbAddCarActivity, the box's SN typed on BindDeviceActivity, the platform binds them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BindDeviceActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void thePickedCarIsBoundToTheTypedBoxAndTheScanScreenOpens() throws Exception {
        String server = Host.serve();
        // The SN is seeded so the platform knows this box; binding only refers to it.
        AppServer.seed("device", Map.of("SN", "501800001234"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "erin");
        // The add call returns the new car under data, kept as JSON text and parsed later into a
        // VehicleListBean.
        String car = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "erin", "ACCESSTOKEN", token,
                "vehicleName", "Golf 1.4T").get("data").toString();

        CbbAddCarActivity addCar = Host.open(CbbAddCarActivity.class, new Intent(app, CbbAddCarActivity.class));
        addCar.findViewById(R.id.btn_add_car_layout).performClick();
        Intent choose = shadowOf(addCar).getNextStartedActivity();
        assertEquals(CarVehicleMaintainServiceActivity.class.getName(), choose.getComponent().getClassName());
        // receiveResult hands the picker's result back with RESULT_C0DE, as if the user had chosen
        // this car.
        shadowOf(addCar).receiveResult(choose, CarVehicleMaintainServiceActivity.RESULT_C0DE,
                new Intent().putExtra("vehicleListBean", new Gson().fromJson(car, VehicleListBean.class)));
        // The chosen car's vehicleName appears as the model, which shows the result was read.
        assertEquals("Golf 1.4T", ((TextView) addCar.findViewById(R.id.tv_car_model)).getText().toString());
        addCar.findViewById(R.id.btnBindDevice).performClick();

        // The bind screen is opened from the intent the add-car screen started, so it gets the car
        // that screen passes on.
        BindDeviceActivity bind = Host.open(BindDeviceActivity.class, shadowOf(addCar).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.edit_input_sn)).setText("501800001234");
        bind.findViewById(R.id.btnBindDevice).performClick();
        // Binding asks for confirmation first; the request is only sent once the confirm text is
        // pressed.
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bind.getString(R.string.cbb_sure));
        // peek leaves the intent queued, so getNextStartedActivity can still take it below.
        Host.until(() -> shadowOf(bind).peekNextStartedActivity() != null);

        Intent scan = shadowOf(bind).getNextStartedActivity();
        assertEquals(StartScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan screen gets the typed SN inside the DeviceInfo extra.
        assertEquals("501800001234", ((CbbDeviceInfoBean) scan.getSerializableExtra("DeviceInfo")).getDeviceSn());
        String cars = Host.call(server, "method", "ims.bid.passport.vehicle.list", "username", "erin", "ACCESSTOKEN", token).toString();
        // The binding is checked through the platform's own list, with deviceType 3 as the
        // platform returns it.
        assertTrue(cars, cars.contains("\"device\":[{\"deviceType\":3,\"sn\":\"501800001234\"}]"));
    }

    @Test
    public void aBoxBoundToAnotherCarIsRefusedWithThePlatformsReason() throws Exception {
        String server = Host.serve();
        AppServer.seed("device", Map.of("SN", "501800001234"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "erin");
        VehicleListBean[] cars = new VehicleListBean[2];
        // Two cars are added for the same user, so the box can be offered to both.
        for (int i = 0; i < 2; i++) cars[i] = new Gson().fromJson(Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "erin",
                "ACCESSTOKEN", token, "vehicleName", "car" + i).get("data"), VehicleListBean.class);

        // The first bind succeeds and its screen finishes; the second, for the other car, must be
        // refused.
        for (VehicleListBean car : cars) { // the home screen's intent for a car without a box
            BindDeviceActivity bind = Host.open(BindDeviceActivity.class, new Intent(app, BindDeviceActivity.class).putExtra("VehicleInfo", car));
            ((EditText) bind.findViewById(R.id.edit_input_sn)).setText("501800001234");
            bind.findViewById(R.id.btnBindDevice).performClick();
            press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bind.getString(R.string.cbb_sure));
            // Each pass waits either for the screen to finish or for the platform's reason toast,
            // whichever comes.
            Host.until(() -> bind.isFinishing() || "设备已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        }

        // The refusal shows the platform's reason text itself.
        assertEquals("设备已被绑定", ShadowToast.getTextOfLatestToast());
        String shown = Host.call(server, "method", "ims.bid.passport.vehicle.list", "username", "erin", "ACCESSTOKEN", token).toString();
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one counts
        // occurrences: one occurrence gives two parts, so the count is 1.
        assertEquals(shown, 1, shown.split("501800001234", -1).length - 1);
    }

    @Test
    public void aBindThePlatformCannotBeReachedForIsTold() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "erin");
        VehicleListBean car = new Gson().fromJson(Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "erin",
                "ACCESSTOKEN", token, "vehicleName", "Golf 1.4T").get("data"), VehicleListBean.class);
        // The server is stopped after the car is added but before the bind, so only the bind
        // request fails.
        AppServer.stop(); // the platform goes out of reach

        BindDeviceActivity bind = Host.open(BindDeviceActivity.class, new Intent(app, BindDeviceActivity.class).putExtra("VehicleInfo", car));
        ((EditText) bind.findViewById(R.id.edit_input_sn)).setText("501800001234");
        bind.findViewById(R.id.btnBindDevice).performClick();
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bind.getString(R.string.cbb_sure));
        // The wait ends only when the connection-failure toast is shown.
        Host.until(() -> "连接服务器失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("连接服务器失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGuideTurnsToTheOtherPageEveryTwoSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        // An empty VehicleListBean is enough here, since the test only watches the guide pager.
        BindDeviceActivity bind = Host.open(BindDeviceActivity.class, new Intent(app, BindDeviceActivity.class).putExtra("VehicleInfo", new VehicleListBean()));
        ViewPager pager = bind.findViewById(R.id.viewPager);

        // After two seconds the pager has moved from page 0 to page 1.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem()); // back to the first of the two pages, the last one is not kept twice as long
    }

    /** The user taps the dialog's button with this text. */
    static boolean press(View view, String text) {
        // contentEquals compares the button's CharSequence text with the given text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        // The tree is searched depth first and stops at the first click that returns true; a match
        // whose click returns false lets the search go on.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (press(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
