/*
 * Walks the fence job across four screens from seeded gps and fenceAlert records: the car's marker
 * on the fence map, adding a fence "Home" with a 500 m radius, its rows on the fence list and on
 * the manager, and the seeded alert on the record screen. Each step waits with Host.until for the
 * asynchronous load before asserting, and each later screen is reached with Car4g.next from the
 * screen that started it. A second test opens the record screen with no car kept and expects its
 * refresh to settle.
 */
package com.jallalor.cly4g.activity.electronic.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.Car4g;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Fence job: a fence added around the car's position is listed, with its radius, on the fence screen and its manager; its alerts on the record screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ElectronicFenceActivityTest {

    @After
    public void tearDown() {
        Car4g.stop();
    }

    @Test
    public void addedFenceIsListedAndManagedAndItsAlertsRecorded() throws Exception {
        VehicleListBean car = Car4g.start();
        // Both records are seeded before any screen opens, because each screen loads them when
        // shown.
        AppServer.record(car.getCarSequence(), "gps", Map.of("latitude", "31.2", "longitude", "121.4"));
        AppServer.record(car.getCarSequence(), "fenceAlert", Map.of("name", "School", "message", "left"));
        ElectronicFenceActivity fences = Host.open(ElectronicFenceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ElectronicFenceActivity.class));
        fences.findViewById(R.id.tvCarLocation).performClick(); // the car's marker where its device reported
        BaiduMap fenceMap = ((TextureMapView) fences.findViewById(R.id.mapElectronic)).getMap();
        // The marker appears only after the location request answers, hence the wait before
        // reading it.
        Host.until(() -> fenceMap.getOverlays().stream().anyMatch(o -> o instanceof Marker));
        Overlay carMarker = fenceMap.getOverlays().stream().filter(o -> o instanceof Marker).findFirst().get();
        // The 0.1 tolerance allows for a marker position that is not exactly the seeded 31.2.
        assertEquals(31.2, ((Marker) carMarker).getPosition().latitude, 0.1);

        fences.findViewById(R.id.tvElectronicAdd).performClick();
        ElectronicFenceAddActivity add = Car4g.next(fences, ElectronicFenceAddActivity.class);
        ((EditText) add.findViewById(R.id.etElecFenceAddName)).setText("Home");
        TextureMapView map = add.findViewById(R.id.mapElectronicAdd);
        // The add screen draws its circle only once it has the car's position, so saving before
        // that would have no centre.
        Host.until(() -> !map.getMap().getOverlays().isEmpty()); // the circle around the car's position
        RadioGroup radius = add.findViewById(R.id.rgOilSetType); // the choices in order, the screen's 100 m chosen
        assertEquals("[100米][200米][500米][1000米]", Host.texts(radius));
        // Before any choice the 100 m button is checked; clicking the 500 m one changes the radius
        // that is saved.
        assertEquals(R.id.rdElAdd100, radius.getCheckedRadioButtonId());
        add.findViewById(R.id.rdElAdd500).performClick();
        add.findViewById(R.id.tvElecAdd).performClick();
        // The add screen finishes once the save is done, so the fence list is checked only after
        // that.
        Host.until(add::isFinishing);
        View list = fences.findViewById(R.id.recyclerViewElectronic);
        Host.until(() -> Host.laidOut(list).contains("Home"));
        // The row shows the name and the chosen radius as separate texts, so both are checked.
        assertTrue(Host.texts(list), Host.texts(list).contains("[Home]") && Host.texts(list).contains("[半径500米]"));

        fences.findViewById(R.id.tvFenceListManager).performClick();
        ElectronicFenceManagerActivity manager = Car4g.next(fences, ElectronicFenceManagerActivity.class);
        // The manager and the record screen use the same list id, each in its own activity.
        View managed = manager.findViewById(R.id.recyGoldShopDetailEva);
        Host.until(() -> Host.laidOut(managed).contains("Home"));
        assertTrue(Host.texts(managed), Host.texts(managed).contains("[Home]"));

        fences.findViewById(R.id.tv_right).performClick();
        ElectronicFenceRecordActivity records = Car4g.next(fences, ElectronicFenceRecordActivity.class);
        View alerts = records.findViewById(R.id.recyGoldShopDetailEva);
        Host.until(() -> Host.laidOut(alerts).contains("School"));
        // The middle bracket matches any text, such as the alert's time, between the name and the
        // message.
        assertTrue(Host.texts(alerts), Host.texts(alerts).matches("\\[删除]\\[School]\\[.*]\\[left]")); // the row's delete word, then the alert
    }

    @Test
    public void alertScreenWithNoCarStoredStopsRefreshing() throws Exception {
        Car4g.start();
        SharedFileUtils.setVehicleMessage(null);
        ElectronicFenceRecordActivity records = Host.open(ElectronicFenceRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ElectronicFenceRecordActivity.class));
        RefreshLayout refresh = records.findViewById(R.id.layoutRefresh);
        // With no vehicle kept, the screen must still return its refresh layout to None rather
        // than stay refreshing.
        Host.until(() -> refresh.getState() == RefreshState.None);
        assertEquals(RefreshState.None, refresh.getState());
    }
}
