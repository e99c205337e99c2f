/*
 * Fills the valuation form through ScanPhoneValuationPresenter and ValuationFromInfoQuery from
 * tables seeded into AppServer. A private View records every display call as one string in shown.
 * The show helper runs a call and waits for one new entry, so the final list reads in call order:
 * province names with their cities grouped per province, brand names, a chosen registration date
 * with its year range, and the form restored for a VIN. An unknown series ends with the 无数据
 * message.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jallalor.bid.activity.Host;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.scan.bean.ValuationArea;
import com.jallalor.mds.sdk.scan.bean.ValuationFromInfo;
import com.jallalor.mds.sdk.scan.bean.ValuationVehicle;
import com.jallalor.mds.sdk.scan.presenter.IValuationFromInfoCallback;
import com.jallalor.mds.sdk.scan.presenter.ValuationFromInfoQuery;
import com.jallalor.mds.sdk.scanPhone.view.IScanPhoneValuationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Valuation form: areas, brands, the registration years of a series and what is known of a VIN, from the platform's tables. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScanPhoneValuationPresenterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each display and error callback appends one string, and the whole list is asserted at once.
     */
    private final List<String> shown = new ArrayList<>();

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Waits for the list to grow past its size before the call, not for any particular entry.
     */
    private void show(Runnable call) throws InterruptedException {
        int n = shown.size();
        call.run();
        Host.until(() -> shown.size() > n);
    }

    @Test
    public void formIsFilledFromThePlatformTables() throws Exception {
        Host.serve();
        // Areas without pid are provinces and pid links a city to its province, giving 北京 one city
        // and 广东 two.
        AppServer.seed("valuationArea", Map.of("id", "11", "name", "北京"));
        AppServer.seed("valuationArea", Map.of("id", "1101", "pid", "11", "name", "北京市"));
        AppServer.seed("valuationArea", Map.of("id", "44", "name", "广东"));
        AppServer.seed("valuationArea", Map.of("id", "4401", "pid", "44", "name", "广州"));
        AppServer.seed("valuationArea", Map.of("id", "4403", "pid", "44", "name", "深圳"));
        AppServer.seed("valuationVehicle", Map.of("id", "b1", "name", "大众"));
        AppServer.seed("valuationVehicle", Map.of("id", "b2", "name", "丰田"));
        // Series s1 belongs to brand b1 and bounds the registration years to 2013..2020.
        AppServer.seed("valuationVehicle", Map.of("id", "s1", "pid", "b1", "name", "朗逸", "minRegYear", "2013", "maxRegYear", "2020"));
        // The stored form refers to areas and vehicles by id, and the query shows their names.
        AppServer.seed("valuationForm", Map.of("vin", "LSVAA4182E2100001", "province", "44", "city", "4403", "brand", "b1", "series", "s1",
                "miles", 3.5, "regYear", "2018", "regMonth", "6"));
        Host.start(RuntimeEnvironment.getApplication());
        ((com.jallalor.cly.base.JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk();
        // Keys are given after the host starts but before any presenter call, so every request
        // here is accepted.
        AppServer.signKeys(Config.HMAC_MD5_KEY);
        View view = new View();
        ScanPhoneValuationPresenter presenter = new ScanPhoneValuationPresenter(view);

        show(presenter::loadProvince);
        show(presenter::loadBrandData);
        // With no chosen date passed, the shown choice is 2020-1: January of the series' maximum
        // year.
        show(() -> presenter.loadLicenseRangDate("s1", null));
        show(() -> new ValuationFromInfoQuery(new IValuationFromInfoCallback() {
            public void queryResult(ValuationFromInfo i) {
                shown.add(i.getValuationProvince().getName() + " " + i.getValuationCity().getName() + " " + i.getValuationBrand().getName()
                        + " " + i.getValuationSeries().getName() + " " + i.getMiles() + " " + i.getRegDate().getYear() + "-" + i.getRegDate().getMonth());
            }
            public void queryError(String message) { shown.add(message); }
        }).query("LSVAA4182E2100001", "", view));
        assertEquals("[[北京, 广东] [[北京市], [广州, 深圳]], [大众, 丰田], 2020-1 2013..2020, 广东 深圳 大众 朗逸 3.5 2018-6]", shown.toString());
        // Series s9 isn't seeded; its answer is the fifth entry, index 4.
        show(() -> presenter.loadLicenseRangDate("s9", null));
        assertEquals("无数据", shown.get(4)); // a series the platform does not know
    }

    /**
     * Acts as its own LifecycleOwner, held in RESUMED from construction, so anything bound to this
     * lifecycle sees an active owner.
     */
    private class View implements IScanPhoneValuationView, LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        View() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override public Lifecycle getLifecycle() { return registry; }
        @Override public LifecycleOwner getViewLifecycleOwner() { return this; }
        @Override public Context getContext() { return activity; }
        @Override public SharedFileUtils getSharedFileUtils() { return null; }
        @Override public Activity getActivity() { return activity; }
        @Override public void serverErr(String message) { shown.add("serverErr " + message); }
        @Override public void loginOut(String msg) { shown.add("loginOut"); }
        @Override public void onError(String error) { shown.add(error); }

        @Override
        public void showValuationLicense(Calendar choose, Calendar min, Calendar max) {
            // Calendar months count from 0, so one is added: January prints as 1.
            shown.add(choose.get(Calendar.YEAR) + "-" + (choose.get(Calendar.MONTH) + 1) + " " + min.get(Calendar.YEAR) + ".." + max.get(Calendar.YEAR));
        }

        @Override
        public void showValuationArea(List<ValuationArea> provinces, List<List<ValuationArea>> areas, List<String> names, List<List<String>> areaNames) {
            // The lists print with toString, which gives the bracketed form seen in the assert.
            shown.add(names + " " + areaNames);
        }

        @Override
        public void showValuationBrand(List<ValuationVehicle> brands) {
            // Keeps only the names, so the entry doesn't depend on how ValuationVehicle prints.
            List<String> names = new ArrayList<>();
            for (ValuationVehicle b : brands) names.add(b.getName());
            shown.add(names.toString());
        }
    }
}
