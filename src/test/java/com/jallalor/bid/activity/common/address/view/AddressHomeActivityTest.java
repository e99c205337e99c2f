/*
 * Two address book tests against the local backend. The first saves an address through the API and
 * waits for it to appear in the list. Editing it must open the map picker with location and centre
 * on the saved coordinates, and the picker's city field must open the city list. The second uses a
 * user with no addresses and expects the empty view. It feeds the new-address form a picker result
 * whose district the server does not know, drags the district wheel by one row, saves, and reads
 * the stored address back from the server.
 */
package com.jallalor.bid.activity.common.address.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.MapAddressPickerActivity;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.AppServer;


/** Settings job (addresses): the address book opened from the mine tab shows the addresses the user saved on the server; editing one opens the
 * map picker on its position, whose city opens the city list; a new user's book shows it has none; a new one, its fields empty and prompting, keeps the district picked. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddressHomeActivityTest {

    /**
     * Stops the host and its backend after each test.
     */
    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheSavedAddresses() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "olga");
        // Saved straight through the API, so the list must come from the server. The coordinates
        // are the ones the map picker is checked against later.
        Host.call(server, "method", "ims.bid.address.save", "username", "olga", "ACCESSTOKEN", token, "linkman", "Olga", "contact", "13900000002",
                "province", "P", "city", "C", "region", "R", "street", "S", "address", "No. 8", "defaultState", "1", "latitude", "31.4912", "longitude", "120.3119");

        AddressHomeActivity screen = Host.open(AddressHomeActivity.class, new Intent(app, AddressHomeActivity.class).putExtra(AddressHomeActivity.actionCode, 1));
        View list = screen.findViewById(R.id.pullRefreshMainTain);
        // The list loads asynchronously; waiting on the name avoids reading it before the rows
        // exist.
        Host.until(() -> Screens.all(list).contains("Olga"));
        String shown = Host.texts(list);
        // Phone and address are checked as separate texts; the address row reads "PCRS No. 8" from
        // the saved parts.
        assertTrue(shown, shown.contains("[13900000002]") && shown.contains("[PCRS No. 8]"));

        Screens.row(list, "Olga").findViewById(R.id.imgAddressEdit).performClick(); // editing it opens the map picker on its position
        AddressEditActivity edit = Host.open(AddressEditActivity.class, Screens.started(screen, AddressEditActivity.class));
        edit.findViewById(R.id.tvAddress).performClick();
        MapAddressPickerActivity picker = Host.open(MapAddressPickerActivity.class, Screens.started(edit, MapAddressPickerActivity.class));
        MyLocationData at = ((TextureMapView) picker.findViewById(R.id.mapView)).getMap().getLocationData();
        // Compared exactly: the saved coordinate strings must arrive as these same doubles, both
        // as location data and as the map centre.
        assertTrue(at.latitude + "," + at.longitude, at.latitude == 31.4912 && at.longitude == 120.3119);
        LatLng centre = ((TextureMapView) picker.findViewById(R.id.mapView)).getMap().getMapStatus().target; // the pin stands on it
        assertTrue(centre.latitude + "," + centre.longitude, centre.latitude == 31.4912 && centre.longitude == 120.3119);
        Screens.tap(picker.findViewById(R.id.tvCity));
        assertTrue(Screens.started(picker, com.jallalor.bid.activity.city.view.CityPickerNewActivity.class) != null);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNewAddressKeepsTheDistrictTurnedToOnTheWheel() throws Exception {
        String server = Host.serve();
        // Three districts of city 330100 are seeded in this order. The test expects a one-row drag
        // from where the wheel opens to land on the second one, 拱墅区 with 330105.
        for (String[] area : new String[][]{{"330102", "上城区"}, {"330105", "拱墅区"}, {"330106", "西湖区"}})
            AppServer.seed("area", Map.of("cityCode", "330100", "areaCode", area[0], "areaName", area[1]));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "olga");
        AddressHomeActivity home = Host.open(AddressHomeActivity.class, new Intent(app, AddressHomeActivity.class).putExtra(AddressHomeActivity.actionCode, 1));
        View none = home.findViewById(R.id.pullRefreshMainTain); // a new user has no address yet: the empty view, not the network error
        Host.until(() -> Screens.all(none).contains("[暂无数据]"));
        assertTrue(Screens.all(none), Screens.all(none).contains("[暂无数据]") && !Screens.all(none).contains("网络异常"));
        home.findViewById(R.id.btnAddressAdd).performClick();
        AddressEditActivity edit = Host.open(AddressEditActivity.class, shadowOf(home).getNextStartedActivity());
        String prompts = "";
        // Collects the hints of the four fields in order, so the assertion checks each prompt.
        for (int id : new int[]{R.id.edtName, R.id.edtContact, R.id.tvAddress, R.id.edtAddressDetail}) prompts += "[" + ((TextView) edit.findViewById(id)).getHint() + "]";
        assertEquals("[请输入联系人][请输入联系人电话][请选择上门地址][请输入详细地址]", prompts);
        assertTrue(Host.texts(edit.findViewById(android.R.id.content)).contains("[设为默认][OFF]")); // the default toggle says what it sets
        Screens.tap(edit.findViewById(R.id.tvAddress)); // the empty address field, by its prompt
        // the map picker answers with a point whose district the server no longer knows: the district wheel opens
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("LocationAddress",
                "{\"province\":\"浙江省\",\"city\":\"杭州市\",\"cityId\":\"330100\",\"region\":\"旧区\",\"regionId\":\"330199\","
                        + "\"street\":\"文三路\",\"address\":\"文三路90号\",\"latLng\":{\"latitude\":30.28,\"longitude\":120.13}}"));
        // Waits until a dialog exists, holds a WheelView and has been laid out. The row height and
        // touch positions below need a non-zero height.
        WheelView[] wheel = new WheelView[1];
        Host.until(() -> ShadowDialog.getLatestDialog() != null && (wheel[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView())) != null
                && wheel[0].getHeight() > 0);

        // the user drags the wheel up by one row, slowly, and lets go
        int row = ((ViewGroup) wheel[0].getChildAt(0)).getChildAt(0).getHeight(), x = wheel[0].getWidth() / 2, y = wheel[0].getHeight() - row / 2;
        // The first move passes the touch slop by 1 px so the wheel treats it as a drag, and the
        // next move goes one further row. For row 40, slop 8 and height 200, y = 180 and the moves
        // go 180, 171, 132, 132, with the lift at 132.
        int slop = ViewConfiguration.get(edit).getScaledTouchSlop();
        // One down time shared by all events, as in a single gesture.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - slop - 1}, {MotionEvent.ACTION_MOVE, y - slop - row},
                {MotionEvent.ACTION_MOVE, y - slop - row}, {MotionEvent.ACTION_UP, y - slop - row}};
        // The events are 500 ms apart, and the last move repeats the same point. Release comes
        // with no speed, so the wheel settles rather than flings.
        for (int i = 0; i < moves.length; i++) wheel[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 500L * i, moves[i][0], x, moves[i][1], 0));
        // Lets the wheel's settling run before the pick is confirmed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Confirming the dialog writes the chosen district back into the form.
        ShadowDialog.getLatestDialog().findViewById(com.jallalor.ui.R.id.submitBtn).performClick();

        ((TextView) edit.findViewById(R.id.edtName)).setText("Olga");
        ((TextView) edit.findViewById(R.id.edtContact)).setText("13900000002");
        ((TextView) edit.findViewById(R.id.edtAddressDetail)).setText("3楼");
        edit.findViewById(R.id.btnSave).performClick();
        // The screen finishes after a successful save; waiting on it ensures the server has the
        // address before it is read.
        Host.until(edit::isFinishing);
        // Reads the list straight from the server, so the check covers what was stored and not
        // just what was shown.
        String saved = Host.call(server, "method", "ims.bid.address.list", "username", "olga", "ACCESSTOKEN", token).toString();
        assertTrue(saved, saved.contains("\"region\":\"拱墅区\"") && saved.contains("\"regionId\":\"330105\""));
    }

    /**
     * Depth-first search of the view tree for the first WheelView; returns null if there is none.
     */
    private static WheelView find(View view) {
        if (view instanceof WheelView) return (WheelView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WheelView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
