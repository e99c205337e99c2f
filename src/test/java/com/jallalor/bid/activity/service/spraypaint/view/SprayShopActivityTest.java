package com.jallalor.bid.activity.service.spraypaint.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/**
 * Spray paint job: after picking the parts, the shop list (as the spray screen starts it) shows the spray shops that offer them, with
 * their prices for them; buying confirms the picked job and orders it at that price. A paid spray order counts in its shop's 总订单.
 * Loading more offline shows the network error, and a pull reloads the shops once online.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SprayShopActivityTest {

    @After
    public void tearDown() {
        java.util.TimeZone.setDefault(null);
        Host.stop();
    }

    @Test
    public void listsTheShopsOfThePickedJobAndOrdersIt() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 3, "abbreviation", "Spray 3", "address", "3 Hill Rd", "supportAppointment", 1)); // not yet rated
        AppServer.seed("business", Map.of("id", 2, "abbreviation", "Spray 2", "address", "2 Hill Rd", "evaluateLevel", "4.5"));
        AppServer.seed("metalItem", Map.of("id", 101, "businessId", 3, "schemeNumber", "P3", "itemId", "1-1", "name", "Front bumper paint", "price", "150.00", "originalPrice", "180.00"));
        AppServer.seed("metalItem", Map.of("id", 102, "businessId", 2, "schemeNumber", "P2", "itemId", "2-1", "name", "Hood paint", "price", "120.00"));
        SprayShopActivity screen = openShopsForJob11(server);
        View list = screen.findViewById(R.id.pullRefreshMainTainService);
        Host.until(() -> Screens.all(list).contains("Spray 3"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[3 Hill Rd]") && shown.matches(".*\\[¥180.00].*\\[¥150.00].*") && !shown.contains("Spray 2"));

        Screens.row(list, "Spray 3").findViewById(R.id.btn_buy).performClick();
        RepairOrderConfirmActivity order = Host.open(RepairOrderConfirmActivity.class, Screens.started(screen, RepairOrderConfirmActivity.class));
        View items = order.findViewById(R.id.expandListView);
        Host.until(() -> Screens.all(items).contains("Front bumper paint"));
        assertTrue(Host.texts(items), Host.texts(items).matches(".*\\[共计1项].*150\\.00]\\[Front bumper paint].*"));
        Screens.confirmedToPay(order, "150.00");
    }

    @Test
    public void loadingMoreOfflineStillLetsAPullReloadTheShopsOnceOnline() throws Exception {
        String server = Host.serve();
        for (int i = 1; i <= 20; i++) { // a full page of 20: more may follow
            AppServer.seed("business", Map.of("id", i, "abbreviation", "Spray " + i));
            AppServer.seed("metalItem", Map.of("id", 100 + i, "businessId", i, "schemeNumber", "P" + i, "itemId", "1-1", "name", "Hood paint", "price", "120.00"));
        }
        SprayShopActivity screen = openShopsForJob11(server);
        ListView list = screen.findViewById(R.id.pullRefreshMainTainService);
        Host.until(() -> Screens.all(list).contains("[Spray 20]"));
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null); // offline, the user scrolls the list to its end: the network error shows
        list.requestLayout();
        Host.until(() -> {
            list.scrollListBy(list.getHeight() / 2);
            return list.getVisibility() == View.GONE;
        });
        assertEquals(View.GONE, list.getVisibility());
        shadowOf(net).setActiveNetworkInfo(online); // back online, a pull down brings the shops back
        Host.pull(screen.findViewById(R.id.refreshLayout));
        Host.until(() -> list.getVisibility() == View.VISIBLE);
        assertTrue(Screens.all(list), Screens.all(list).contains("[Spray 20]"));
    }

    @Test
    public void aSprayOrderShowsItsPricesAndItemsAndRebooksWithinTheShopsHours() throws Exception {
        Screens.evening(); // here it is 20:xx, after the shop closes
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 3, "abbreviation", "Spray 3", "evaluateLevel", "4.5", "level", "0", "shopHours", "08:30-18:00"));
        AppServer.seed("metalItem", Map.of("id", 101, "businessId", 3, "schemeNumber", "P3", "itemId", "1-1", "name", "Front bumper paint", "price", "150.00", "originalPrice", "180.00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "rita");
        String[] made = new String[2];
        for (int i = 0; i < 2; i++) made[i] = Host.call(server, "method", "ims.metal.user.createMetalOrder", "username", "rita", "ACCESSTOKEN", token, "schemeNumber", "P3",
                "itemPriceIds", "101", "businessId", "3", "arriveTime", "2024-06-01 09:00", "vehicleInfo", "{\"vehicleNum\":\"M3\"}",
                "timeOut", "1").get("data").getAsString(); // its appointment passed (the replacement keeps what the request names)
        String order = made[0];
        AppServer.settle(order); // paid; the other stays unpaid

        SprayOrderInfoActivity screen = Host.open(SprayOrderInfoActivity.class, new Intent(app, SprayOrderInfoActivity.class).putExtra("orderNumber", order));
        View page = screen.findViewById(R.id.scrollView);
        Host.until(() -> Host.laidOut(page).contains("Front bumper paint"));
        assertTrue(Host.texts(page), Host.texts(page).contains("[原价: ¥180.00]") && Host.texts(page).contains("[Front bumper paint  ￥150.00]"));
        // 重新预约 opens the picker on tomorrow's first half hour the shop takes (08:30)
        Screens.booked(() -> screen.findViewById(R.id.tv_right).performClick(), "08:30", "17:30");
        screen.findViewById(R.id.tvMainTainTitleShopsInfo).performClick(); // the shop tab's card: 总订单 counts the shop's one paid spray order
        Host.until(() -> Host.texts(screen.findViewById(android.R.id.content)).contains("[总订单"));
        String store = Host.texts(screen.findViewById(android.R.id.content));
        assertTrue(store, store.contains("[总订单\u30001]"));
    }

    /** Rita, signed in with her car, picks the spray job 1-1: the spray screen opens the shop list for it. */
    private static SprayShopActivity openShopsForJob11(String server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "rita");
        String car = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "rita", "ACCESSTOKEN", token,
                "plateNum", "S333", "vehicleNum", "M3").get("data").toString();
        return Host.open(SprayShopActivity.class, new Intent(app, SprayShopActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("itemIds", "1-1").putExtra("carInfo", new Gson().fromJson(car, VehicleListBean.class)));
    }
}
