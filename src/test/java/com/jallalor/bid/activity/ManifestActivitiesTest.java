/*
 * Opens each activity the manifest declares under Robolectric, the way the app's own code would
 * start it, and fails once at the end with every activity that threw. Activities named in SKIP are
 * passed over. Those in CALLER get their intent by running a lambda on a blank caller activity and
 * reading back the intent it started from the application's record. All others get a bare explicit
 * intent. The backend replacement is started and the app pointed at it before any screen opens,
 * and tearDown closes every opened screen and service through Host.stop.
 */
package com.jallalor.bid.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.jallalor.bid.activity.common.CommonOrderDetailActivity;
import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishActivity;
import com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceDetailNewActivity;
import com.jallalor.bid.activity.service.goldstore.view.GoldShopDetailEvaFragment;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreDetailEvaActivity;
import com.jallalor.bid.activity.service.goldstore.view.GoldTechFromShopActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOfferDetailFragment;
import com.jallalor.bid.activity.set.view.CheckRealSetActivity;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.infor.ListMapSerializable;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly4g.activity.AddClyDeviceActivity;
import com.jallalor.cly4g.module.main.routemanager.record.track.Cly4gTrackNewActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail.Cly4gDtcDetailActivity;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import backend.AppServer;

/** Every activity of the manifest opens from the intent its caller in the app builds: its layout holds the views its code and bindings need. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    /** What is left: these cannot yet be opened as the app opens them, with why. */
    private static final Map<String, String> SKIP = new HashMap<>();

    static {
        // Keys are fully qualified class names, matched exactly against ActivityInfo.name, so a
        // misspelt key skips nothing. The test only calls containsKey, so the reason strings are
        // never read.
        SKIP.put("com.jallalor.cly4g.activity.BindCly4gOr2gDeviceActivity", "no caller in the app; reads vehicle extras no screen sends");
        SKIP.put("com.jallalor.cbb.activity.startScan.StartScanActivity", "opened with the bound box (DeviceInfo extras); its job test StartScanActivityTest opens it as the app does");
        SKIP.put("com.jallalor.bid.activity.BiddingRepairDetailActivity", "no caller in the app; reads extras (recordInfo) no screen sends");
        SKIP.put("com.jallalor.bid.activity.PlaceSelectActivity", "no caller in the app; reads extras (detailplace) no screen sends");
        SKIP.put("com.jallalor.bid.activity.mine.orderform.OrderFormRefundActivity", "no caller in the app; reads extras (orderState…) no screen sends");
        SKIP.put("com.jallalor.bid.activity.service.DetailActivity", "no caller in the app; its fragment reads extras no screen sends");
        SKIP.put("com.jallalor.bid.activity.service.biddingprice.BiddingOrderDetailActivity", "no caller in the app (its launch() is never called)");
        SKIP.put("com.jallalor.bid.activity.service.maintain.MaintainServiceDetailActivity", "no caller in the app; reads extras (shopsid…) no screen sends");
        SKIP.put("com.jallalor.bid.activity.set.selfreport.SelfScanReportActivity", "no caller in the app; reads extras (selfreport) no screen sends");
        SKIP.put("com.jallalor.cbb.activity.CbbObdCheckRecordsActivity", "needs the CheckRecordsTable the OBD indicator check produced");
        SKIP.put("com.jallalor.cbb.activity.scanProgress.CbbClearCodeResultActivity", "needs the ScanResults the device clear-code run produced");
        SKIP.put("com.jallalor.cbb.activity.scanProgress.ClearCodeProgressActivity", "needs the ScanResult the device scan produced");
        SKIP.put("com.jallalor.cbb.activity.scanProgress.ScanFinishActivity", "needs the ScanResult the device scan produced");
        SKIP.put("com.jallalor.cly4g.activity.IdentifyCar.Cly4gIdentifyCarSuccessActivity", "needs the 4G device TCP link the identify flow opens first (DataTransfer4GPlugin.connectTcp)");
    }

    /** How the app's callers open the screens that need more than a bare intent (the caller in each comment). */
    private static final Map<String, Consumer<Activity>> CALLER = new HashMap<>();

    static {
        // Each lambda receives the blank caller activity and has to start exactly the target
        // screen. The test then takes the next started intent from the application, so any extras,
        // request codes or fragments the lambda sets travel with that intent.
        CALLER.put("com.jallalor.bid.activity.AboutInfoActivity", a -> a.startActivity(extras(new Intent(a, AboutInfoActivity.class), "about", 0))); // AboutFragment
        CALLER.put("com.jallalor.bid.activity.FragmentSaveActivity", a -> a.startActivity(extras(new Intent(a, FragmentSaveActivity.class), "foundFragment", 3))); // FoundFragment
        CALLER.put("com.jallalor.bid.activity.SetInfoShowActivity", a -> a.startActivity(extras(new Intent(a, SetInfoShowActivity.class), "info", 4))); // MineSetActivity
        // The Integer 1 goes in through putInt. The parsed ListMapSerializable goes in through
        // putSerializable, so it must be Serializable or extras throws ClassCastException.
        CALLER.put("com.jallalor.bid.activity.SearchVehicleActivity", a -> a.startActivity(extras(new Intent(a, SearchVehicleActivity.class), "vehicleInfo", 1,
                "brandinfo", GsonUtils.fromJson("{\"sortModelList\":[{\"name\":\"BMW\",\"sortLetters\":\"B\"}]}", ListMapSerializable.class)))); // CarVehicleMaintainServiceActivity
        // The GoldModel carries one shop with a "lat,lng" gps string. Request code 1000 matters
        // only to the started intent's record.
        CALLER.put("com.jallalor.bid.activity.GoldMapActivity", a -> GoldMapActivity.launch(a,
                GsonUtils.fromJson("{\"listGoldShops\":[{\"id\":\"1\",\"gps\":\"31.2,121.5\",\"category\":\"1\"}]}", GoldModel.class), 1000)); // GoldStoreHomeListFragment
        CALLER.put("com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoActivity", a -> VehiclePerfectInfoActivity.launch(a, "", "", 1006)); // VehicleHomeListActivity
        CALLER.put("com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity", a -> CheckRecordDetailActivity.launch(a, GsonUtils.fromJson(
                "{\"TIME\":\"2024-01-01 10:00:00\",\"SYSTEMS\":[{\"SYSTEMNAME\":\"Engine\",\"DTCCOUNT\":0}]}", CheckRecord.class), vehicle(), true, true, 1000)); // CLYFaultReportFragment
        CALLER.put("com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishActivity", a -> EvaluatePublishActivity.launch(a, "1", "A1", "13800000001")); // MainTainRecordActivity
        CALLER.put("com.jallalor.bid.activity.service.common.view.BidServiceDetailNewActivity", a -> BidServiceDetailNewActivity.launch(a, "1001", "A1", 0)); // MessageRouter
        CALLER.put("com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity", a -> FreeCheckServiceShopsActivity.launch(a, 2, 3, 1001, "A1")); // BidQuoteListActivity
        CALLER.put("com.jallalor.bid.activity.set.view.CheckRealSetActivity", a -> CheckRealSetActivity.launch(a, SharedFileUtils.getInstance(a).getDiagCheckTime(), 100)); // MineSetActivity
        CALLER.put("com.jallalor.cly4g.activity.AddClyDeviceActivity", a -> AddClyDeviceActivity.launch(a, "Car", "1", "A12345", "100", "2020-01-01")); // VehiclePerfectInfoActivity
        CALLER.put("com.jallalor.cbb.activity.AddCarAndBindCbbActivity", a -> a.startActivity(extras(new Intent(a, com.jallalor.cbb.activity.AddCarAndBindCbbActivity.class),
                "vehicleName", "Car", "vehicleNum", "1", "plateNum", "A12345", "mileage", "100", "buyingTime", "2020-01-01"))); // AddClyDeviceActivity
        CALLER.put("com.jallalor.cbb.activity.BindDeviceActivity", a -> a.startActivity(extras(new Intent(a, com.jallalor.cbb.activity.BindDeviceActivity.class), "VehicleInfo", vehicle()))); // ServiceFragment
        CALLER.put("com.jallalor.cbb.activity.scanProgress.ScanProgressActivity", a -> a.startActivity(extras(new Intent(a, com.jallalor.cbb.activity.scanProgress.ScanProgressActivity.class),
                "VehicleInfo", vehicle(), "DeviceInfo", device(), "carBrandEN", "BMW", "carCountryEN", "Germany"))); // StartScanActivity
        CALLER.put("com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail.Cly4gDtcDetailActivity", a -> Cly4gDtcDetailActivity.launch(a, "{\"systemName\":\"Engine\",\"faultCodes\":[]}")); // Cly4gSafeCheckActivity
        // The ShopsFragment gets its "devicebuy" bundle through onGetBundle before launch, so the
        // fragment already holds it when the activity shows it.
        CALLER.put("com.jallalor.bid.activity.common.FragmentCommonActivity", a -> { // VehicleHomeListActivity
            ShopsFragment fragment = new ShopsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("devicebuy", 0);
            fragment.onGetBundle(bundle);
            FragmentCommonActivity.launch(a, fragment, false);
        });
        CALLER.put("com.jallalor.cly4g.module.main.routemanager.record.track.Cly4gTrackNewActivity", a -> Cly4gTrackNewActivity.launch(a, "T1")); // Cly4GRouteRecordActivity
        // The fragment is given an offer id and an order state before it is handed to
        // CommonOrderDetailActivity.launch along with the id and a title.
        CALLER.put("com.jallalor.bid.activity.common.CommonOrderDetailActivity", a -> { // BidQuoteListActivity
            RepairOfferDetailFragment fragment = new RepairOfferDetailFragment();
            fragment.setOfferId("1");
            fragment.setOrderState(20);
            CommonOrderDetailActivity.launch(a, fragment, "1", "报价详情");
        });
        CALLER.put("com.jallalor.bid.activity.common.CommonPaySuccessActivity", a -> CommonPaySuccessActivity.launch(a,
                GsonUtils.fromJson("{\"title\":\"Wash\",\"price\":\"10\",\"payWay\":\"1\",\"serviceModule\":1001,\"orderNum\":\"A1\"}", OrderPriceResponse.RepayBean.class))); // CommonPayActivity
        // As with FragmentCommonActivity, the fragment's "shopId" bundle is delivered through
        // onGetBundle before the activity is launched with it.
        CALLER.put("com.jallalor.bid.activity.service.goldstore.view.GoldStoreDetailEvaActivity", a -> { // GoldStoreEvaFragment
            GoldShopDetailEvaFragment fragment = new GoldShopDetailEvaFragment();
            Bundle bundle = new Bundle();
            bundle.putString("shopId", "1");
            fragment.onGetBundle(bundle);
            GoldStoreDetailEvaActivity.launch(a, fragment, "1", 1);
        });
        CALLER.put("com.jallalor.bid.activity.service.goldstore.view.GoldTechFromShopActivity", a -> GoldTechFromShopActivity.launch(a,
                GsonUtils.fromJson("{\"technicianInfos\":[]}", BusinessInfo.class))); // GoldStoreEvaFragment
    }

    /** The current vehicle, a 4G one, as the home screen keeps it. */
    private static VehicleListBean vehicle() {
        // Builds a new bean on every call, with device type 2 both on the vehicle and on its
        // single device. It feeds setVehicleMessage and the VehicleInfo/vehicle extras of several
        // callers.
        return GsonUtils.fromJson("{\"vehicleName\":\"Car\",\"plateNum\":\"A12345\",\"sn\":\"S1\",\"carSequence\":\"1\",\"deviceType\":2,\"device\":[{\"deviceType\":2,\"sn\":\"S1\"}]}", VehicleListBean.class);
    }

    /**
     * Holds only the serial number and car sequence the scan-progress caller passes as DeviceInfo.
     */
    private static CbbDeviceInfoBean device() {
        return GsonUtils.fromJson("{\"deviceSn\":\"S1\",\"carSeq\":\"1\"}", CbbDeviceInfoBean.class);
    }

    /**
     * kv alternates keys and values, and every key must be a String. For example, extras(intent,
     * "about", 0) stores an int 0 under "about". An odd-length kv throws
     * ArrayIndexOutOfBoundsException when it reads kv[i + 1].
     */
    private static Intent extras(Intent intent, Object... kv) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            // The value's runtime type picks the putter: Integer goes to putInt, String to
            // putString, and anything else is cast to Serializable.
            if (kv[i + 1] instanceof Integer) bundle.putInt((String) kv[i], (Integer) kv[i + 1]);
            else if (kv[i + 1] instanceof String) bundle.putString((String) kv[i], (String) kv[i + 1]);
            else bundle.putSerializable((String) kv[i], (Serializable) kv[i + 1]);
        }
        // putExtras merges the bundle into the intent and returns that same intent, which lets
        // callers nest this call inside startActivity.
        return intent.putExtras(bundle);
    }

    @After
    public void tearDown() {
        // Runs even when the test fails, so no screen, service or server address carries over into
        // the next test class.
        Host.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOpens() throws Exception {
        // The order of setup matters. The server address and signing keys are set before
        // Host.start binds services and before any screen opens, so every request goes to the
        // replacement.
        Application app = RuntimeEnvironment.getApplication();
        ServerAddress.set(AppServer.start());
        AppServer.signKeys(BuildConfig.HMAC_MD5_KEY);
        Host.start(app);
        // Stores the current vehicle where the app's screens look for it, as the home screen
        // would.
        SharedFileUtils.setVehicleMessage(vehicle());
        // The blank caller is opened through Host.open, so close() destroys it together with
        // everything else.
        Activity caller = Host.open(Activity.class, new Intent());
        List<String> failed = new ArrayList<>();
        // Activities are opened in the order the manifest lists them. The loop continues whether
        // or not a given activity fails.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (SKIP.containsKey(info.name)) continue;
            try {
                // If the name is not on the classpath, the ClassNotFoundException is caught below
                // and recorded like any other failure.
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                Intent intent = new Intent(app, cls);
                // An activity not in CALLER is opened with only its component set and no extras.
                if (CALLER.containsKey(info.name)) {
                    while (shadowOf(app).getNextStartedActivity() != null) ;
                    // Earlier opens may have started other screens, so the loop just above drains
                    // the application's record until it returns null. Otherwise the intent read
                    // next could belong to another activity.
                    CALLER.get(info.name).accept(caller);
                    intent = shadowOf(app).getNextStartedActivity();
                }
                // Host.open runs setup(): create, start and resume. Failures in layout inflation
                // or view binding surface here.
                Host.open(cls, intent);
            } catch (Throwable e) {
                // Walks the chain to its innermost cause so the report names the real error, not
                // Robolectric's wrapper. The c.getCause() != c check stops on an exception that is
                // its own cause.
                Throwable c = e;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                failed.add(info.name + ": " + c);
            }
        }
        // The message is the count followed by one line per failure, for example "2 fail:\nA:
        // X\nB: Y".
        assertTrue(failed.size() + " fail:\n" + String.join("\n", failed), failed.isEmpty());

        while (shadowOf(app).getNextStartedActivity() != null) ; // the maintenance screen again, after its first visit above
        // Opens the maintenance screen a second time with the same extras, after draining every
        // intent started during the loop. The screen has to open again even though it has already
        // been visited once in this process.
        CALLER.get("com.jallalor.bid.activity.FragmentSaveActivity").accept(caller);
        Host.open(FragmentSaveActivity.class, shadowOf(app).getNextStartedActivity());
    }
}
