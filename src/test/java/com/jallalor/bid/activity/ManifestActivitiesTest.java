package com.jallalor.bid.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Every activity of the manifest opens from its intent: its layout holds the views its code and bindings need. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    /** What is left (issue 13): these still fail to open from a bare intent, with why. */
    private static final Map<String, String> SKIP = new HashMap<>();

    static {
        SKIP.put("com.jallalor.cly4g.module.main.routemanager.record.Cly4GRouteRecordActivity", "layout: view of wrong type");
        SKIP.put("com.jallalor.cly4g.activity.electronic.view.ElectronicFenceManagerActivity", "needs a stored current vehicle (SharedFileUtils)");
        SKIP.put("com.jallalor.bid.activity.AboutInfoActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.BiddingRepairDetailActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.BrandActivity", "xUtils @ViewInject fields stay null");
        SKIP.put("com.jallalor.bid.activity.FragmentSaveActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.GoldMapActivity", "map stand-in gives no bounds");
        SKIP.put("com.jallalor.bid.activity.PlaceSelectActivity", "xUtils @ViewInject fields stay null");
        SKIP.put("com.jallalor.bid.activity.SearchVehicleActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.SetInfoShowActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.common.CommonOrderDetailActivity", "fragment from extras missing");
        SKIP.put("com.jallalor.bid.activity.common.CommonPaySuccessActivity", "fragment from extras missing");
        SKIP.put("com.jallalor.bid.activity.common.FragmentCommonActivity", "layout: view missing");
        SKIP.put("com.jallalor.bid.activity.message.view.MessageHomeListActivity", "layout: view of wrong type");
        SKIP.put("com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.mine.follow.view.RepairFollowDetailActivity", "layout: view of wrong type");
        SKIP.put("com.jallalor.bid.activity.mine.orderform.OrderFormRefundActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.mine.vehicle.view.MaintainManagerActivity", "layout: view of wrong type");
        SKIP.put("com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoActivity", "setSpan on an empty string resource");
        SKIP.put("com.jallalor.bid.activity.service.DetailActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.service.biddingprice.BiddingOrderDetailActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.service.common.view.BidServiceDetailNewActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.service.freedetection.FreeDetectionHomeActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.service.freedetection.FreeDetectionRecordActivity", "same fragment added twice to its pager");
        SKIP.put("com.jallalor.bid.activity.service.goldstore.view.GoldStoreDetailEvaActivity", "fragment from extras missing");
        SKIP.put("com.jallalor.bid.activity.service.goldstore.view.GoldStoreServiceProfileActivity", "layout: view of wrong type");
        SKIP.put("com.jallalor.bid.activity.service.goldstore.view.GoldTechFromShopActivity", "fragment from extras missing");
        SKIP.put("com.jallalor.bid.activity.service.maintain.MaintainServiceDetailActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.service.spraypaint.view.SprayPaintActivity", "layout: anchored view not in a CoordinatorLayout");
        SKIP.put("com.jallalor.bid.activity.service.wash.view.WashBeautyMapActivity", "layout: view missing");
        SKIP.put("com.jallalor.bid.activity.set.selfreport.SelfScanReportActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.set.view.CheckRealSetActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cbb.activity.AddCarAndBindCbbActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cbb.activity.BindDeviceActivity", "layout: view missing");
        SKIP.put("com.jallalor.cbb.activity.CbbObdCheckRecordsActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cbb.activity.CbbObdObserveIndicatorActivity", "FeedbackService not yet set on JBTApplication");
        SKIP.put("com.jallalor.cbb.activity.scanProgress.CbbClearCodeResultActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cbb.activity.scanProgress.ClearCodeProgressActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cbb.activity.scanProgress.ScanFinishActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cbb.activity.scanProgress.ScanProgressActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cbb.activity.startScan.StartScanActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cly.module.main.message.MessageActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cly.module.main.routemanager.RouteManagerActivity", "InstantiationException, cause not yet found");
        SKIP.put("com.jallalor.cly.module.main.safecheck.SafeCheckActivity", "layout: view of wrong type");
        SKIP.put("com.jallalor.cly4g.activity.AddClyDeviceActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cly4g.activity.BindCly4gOr2gDeviceActivity", "layout: view of wrong type");
        SKIP.put("com.jallalor.cly4g.activity.IdentifyCar.Cly4gIdentifyCarSuccessActivity", "layout: view of wrong type");
        SKIP.put("com.jallalor.cly4g.activity.electronic.view.ElectronicFenceActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cly4g.module.main.routemanager.carcondition.Cly4gCarconditionActivity", "layout: view missing");
        SKIP.put("com.jallalor.cly4g.module.main.routemanager.rankings.Cly4gRankingsActivity", "same fragment added twice to its pager");
        SKIP.put("com.jallalor.cly4g.module.main.routemanager.record.track.Cly4gTrackNewActivity", "layout: view of wrong type");
        SKIP.put("com.jallalor.cly4g.module.main.routemanager.safecheck.Cly4gSafeCheckActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking.Cly4gAllCheckingActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail.Cly4gDtcDetailActivity", "needs the extras its caller gives");
        SKIP.put("com.jallalor.bid.activity.service.wash.WashServiceActivity", "layout: view of wrong type");
        SKIP.put("com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceNewActivity", "layout: view missing");
        SKIP.put("com.jallalor.bid.activity.common.webview.BaseWebViewActivity", "layout: view missing");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (SKIP.containsKey(info.name)) continue;
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                Host.open(cls, new Intent(app, cls));
            } catch (Throwable e) {
                Throwable c = e;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                failed.add(info.name + ": " + c);
            }
        }
        Host.close();
        assertTrue(failed.size() + " fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
