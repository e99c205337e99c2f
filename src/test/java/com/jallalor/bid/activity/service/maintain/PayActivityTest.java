/*
 * Pays a wash order through PayActivity and checks it stays unpaid when the payment step fails,
 * then shows as paid in the wash order list once the server settles it. The server is started
 * directly with AppServer.start, and ServerAddress points the app at it before any screen opens.
 * WashServiceActivityTest.washShop signs jack in, and the order is then created over the server
 * API. PayActivity is opened with the extras the wash order screen passes, and
 * WashOrderListActivity is opened afterwards to read the result.
 */
package com.jallalor.bid.activity.service.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.wash.WashOrderListActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivityTest;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;

/**
 * Pay job: a wash order paid from PayActivity (as the wash order screen opens it) stays unpaid while the payment app answers
 * unpaid; the wash order list shows it paid once the payment provider settles it on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PayActivityTest {

    /**
     * JUnit runs this after each test even when an assertion throws, so Host.stop is always
     * reached.
     */
    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void washOrderStaysUnpaidUntilSettled() throws Exception {
        String server = AppServer.start();
        // Set before PayActivity opens, so the screens below talk to the server just started.
        ServerAddress.set(server);
        Application app = RuntimeEnvironment.getApplication();
        String token = WashServiceActivityTest.washShop(app, server, "jack");
        // Unlike the "data" replies elsewhere, this reply carries orderNum at its top level. Card
        // 51 belongs to business 5, the shop washShop prepares.
        String order = Host.call(server, "method", "ims.bid.carwash.createOrder", "userName", "jack", "ACCESSTOKEN", token,
                "carWashCard", "51", "businessId", "5", "vehicleInfo", "{\"vehicleNum\":\"W555\"}").get("orderNum").getAsString();

        PayActivity pay = Host.open(PayActivity.class, new Intent(app, PayActivity.class)
                .putExtra("pricePay", "20.00").putExtra("orderNum", order).putExtra("actionCode", 1001));
        // The shown price comes from the pricePay extra, so "20.00" must appear as given.
        assertTrue(Host.texts(pay.findViewById(R.id.tvPricePay)).contains("20.00"));
        pay.findViewById(R.id.bnPayPrice).performClick();
        // The looper is paused, so the toast only shows once Host.until lets queued work run.
        Host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves PayActivity open rather than finishing it.
        assertFalse(pay.isFinishing());

        // Settling happens on the server side only, without going through the app.
        AppServer.settle(order);
        WashOrderListActivity orders = Host.open(WashOrderListActivity.class, new Intent(app, WashOrderListActivity.class));
        View pages = orders.findViewById(R.id.pullRefreshMainTainService); // the "all" tab's list
        Host.until(() -> Screens.all(pages).contains(order));
        String shown = Host.texts(pages);
        // The order number row must come before its 已支付 status. The shown texts are passed as the
        // failure message.
        assertTrue(shown, shown.matches(".*\\[订单编号:" + order + "].*\\[已支付].*"));
    }
}
