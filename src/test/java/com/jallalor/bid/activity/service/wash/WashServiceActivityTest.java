package com.jallalor.bid.activity.service.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.AppServer;

/**
 * Car wash job: the wash screen lists the server's wash shops; "buy" opens the order screen with that shop's wash cards, whose
 * order confirmation (with the shop's distance from the user) and order carry the chosen card at its price; the order list's tabs
 * and the cancel screen find the orders, and a paid order's info shows its shop's paid orders (总订单), a maintenance order among them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WashServiceActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    /** A signed-in user whose default car (as the home screen keeps it) is on the server; a wash shop with one card. */
    public static String washShop(Application app, String server, String user) throws Exception {
        AppServer.signKeys(BuildConfig.HMAC_MD5_KEY);
        AppServer.seed("business", Map.of("id", 5, "abbreviation", "Wash 5", "company", "Wash Five", "address", "5 Lake St",
                "evaluateLevel", "4.0", "level", "0", "price", "20.00", "originalPrice", "30.00", "gps", "30.0,120.1"));
        AppServer.seed("washCard", Map.of("id", 51, "businessId", 5, "washType", 0, "price", "20.00", "originalPrice", "30.00",
                "washTypeDesc", "Standard wash", "name", "Standard wash"));
        Host.start(app);
        String token = Host.signedIn(app, server, user);
        String car = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", user, "ACCESSTOKEN", token,
                "plateNum", "W555", "vehicleNum", "M1", "vehicleName", "Civic").get("data").toString();
        SharedFileUtils.setVehicleMessage(new Gson().fromJson(car, VehicleListBean.class));
        return token;
    }

    @Test
    public void listsWashShopsAndOrdersACard() throws Exception {
        String server = AppServer.start();
        ServerAddress.set(server);
        Application app = RuntimeEnvironment.getApplication();
        washShop(app, server, "hank");
        AppServer.seed("business", Map.of("id", 6, "abbreviation", "Wash 6", "company", "Wash Six", "address", "6 Lake St", // new, not yet rated
                "level", "0", "price", "20.00", "originalPrice", "30.00", "gps", "30.0,120.2"));
        SharedFileUtils.getInstance(app).setMineAddressLatLon("30.0,120.0"); // where the user is, as the location helper keeps it

        WashServiceActivity shops = Host.open(WashServiceActivity.class, new Intent(app, WashServiceActivity.class));
        View list = shops.findViewById(R.id.pull_refresh_list);
        Host.until(() -> Screens.all(list).contains("Wash 5") && Screens.all(list).contains("Wash 6"));
        assertTrue(Host.texts(list), Host.texts(list).contains("[5 Lake St]"));

        Screens.row(list, "Wash 5").findViewById(R.id.btn_buy).performClick();
        WashOrderConfirmActivity confirm = Host.open(WashOrderConfirmActivity.class, Screens.started(shops, WashOrderConfirmActivity.class));
        View cards = confirm.findViewById(R.id.listview_cars);
        Host.until(() -> Screens.all(cards).contains("Standard wash"));
        assertTrue(Host.texts(cards), Host.texts(cards).contains("[¥20.00]"));

        confirm.findViewById(R.id.tv_order_submit).performClick();
        RepairOrderConfirmActivity order = Host.open(RepairOrderConfirmActivity.class, Screens.started(confirm, RepairOrderConfirmActivity.class));
        View items = order.findViewById(R.id.expandListView);
        Host.until(() -> Screens.all(items).contains("Standard wash"));
        assertTrue(Host.texts(items), Host.texts(items).matches(".*\\[共计1项].*\\[Wash Five].*20\\.00].*\\[Standard wash].*")
                && Host.texts(items).contains("[9.6KM]"));
        Screens.confirmedToPay(order, "20.00");
    }

    @Test
    public void orderTabsAndCancelFindTheOrders() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        String token = washShop(app, server, "nina");
        String[] made = new String[2];
        for (int i = 0; i < 2; i++) made[i] = Host.call(server, "method", "ims.bid.carwash.createOrder", "userName", "nina", "ACCESSTOKEN", token,
                "carWashCard", "51", "businessId", "5").get("orderNum").getAsString();
        AppServer.settle(made[0]);
        AppServer.seed("maintainItem", Map.of("id", 52, "businessId", 5, "price", "80.00")); // and a paid maintenance order at the same shop
        AppServer.settle(Host.call(server, "method", "ims.maintain.addOrder", "userName", "nina", "ACCESSTOKEN", token, "itemIds", "52", "businessId", "5",
                "vehicleInfo", "{\"vehicleNum\":\"W555\"}").getAsJsonObject("data").get("orderNum").getAsString());

        WashOrderListActivity list = Host.open(WashOrderListActivity.class, new Intent(app, WashOrderListActivity.class));
        Host.until(() -> tab(list, 1).contains("已支付") && tab(list, 2).contains("待支付"));
        assertTrue(tab(list, 1), !tab(list, 1).contains("待支付") && !tab(list, 2).contains("已支付") && !tab(list, 3).contains("已取消"));
        View paidTab = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.scrollView + ":1").getView().findViewById(R.id.pullRefreshMainTainService);
        Screens.row(paidTab, made[0]).findViewById(R.id.layoutMain).performClick(); // its info's shop tab: 总订单 counts the shop's paid wash and maintenance orders
        Intent opened = Screens.started(list, WashOrderInfoActivity.class);
        WashOrderInfoActivity info = Host.open(WashOrderInfoActivity.class, opened);
        info.findViewById(R.id.tvMainTainTitleShopsInfo).performClick();
        Host.until(() -> Host.texts(info.findViewById(android.R.id.content)).contains("[总订单"));
        String store = Host.texts(info.findViewById(android.R.id.content));
        assertTrue(store, store.contains("[总订单\u30002]"));

        for (String num : made) { // unpaid: cancelled; paid: cancelled with its refund asked
            WashOrderCancelActivity cancel = Host.open(WashOrderCancelActivity.class, new Intent(app, WashOrderCancelActivity.class).putExtra("orderNo", num));
            ((EditText) cancel.findViewById(R.id.edtReason)).setText("Plans changed");
            cancel.findViewById(R.id.tvConfirm).performClick();
            Host.until(cancel::isFinishing);
            assertTrue(ShadowToast.getTextOfLatestToast(), cancel.isFinishing());
        }
        // back on the list from the paid order's info, which cancelled it: the other tabs load again, the cancelled tab lists both
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("orderNum", made[0])
                .putExtra(WashOrderInfoActivity.ACTION_CODE, WashOrderInfoActivity.ACTION_CODE_CANCEL));
        Host.until(() -> tab(list, 3).contains(made[0]) && tab(list, 3).contains(made[1]));
        assertTrue(tab(list, 3), tab(list, 3).contains(made[0]) && tab(list, 3).contains(made[1]));
        WashOrderBean paid = new Gson().fromJson(Host.call(server, "method", "ims.bid.carwash.getUserOrder", "userName", "nina", "ACCESSTOKEN", token,
                "orderNum", made[0]).get("data"), WashOrderBean.class);
        WashOrderRefundActivity refund = Host.open(WashOrderRefundActivity.class, new Intent(app, WashOrderRefundActivity.class).putExtra("ORDER_BEAN", paid));
        assertEquals("审核中", ((TextView) refund.findViewById(R.id.tvRefundProgress)).getText().toString());
        String shown = Host.texts(refund.findViewById(android.R.id.content)); // each label before its own value
        assertTrue(shown, shown.endsWith("[订单取消时间][" + paid.getRefundTime() + "][取消理由][Plans changed]"));
    }

    /** The texts of the order list's tab (0 all, 1 paid, 2 unpaid, 3 cancelled, 4 done). */
    private static String tab(WashOrderListActivity list, int page) {
        androidx.fragment.app.Fragment f = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.scrollView + ":" + page);
        return f == null || f.getView() == null ? "" : Host.laidOut(f.getView().findViewById(R.id.pullRefreshMainTainService));
    }
}
