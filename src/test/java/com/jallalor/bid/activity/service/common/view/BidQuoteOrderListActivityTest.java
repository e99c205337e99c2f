package com.jallalor.bid.activity.service.common.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Order job: the user's order list (opened as the mine tab opens it) shows the repair order made from a shop's quote; an order opens with its items. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BidQuoteOrderListActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsTheOrderMadeFromAQuote() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "city", "Hangzhou"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "erin");
        String frame = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "erin", "ACCESSTOKEN", token,
                "plateNum", "C789").getAsJsonObject("data").get("frameNumber").getAsString();
        String bidding = Host.call(server, "method", "ims.bid.bidding.publish.base", "username", "erin", "ACCESSTOKEN", token,
                "serviceModule", "1001", "serviceInfo", "{\"frameNumber\":\"" + frame + "\"}", "serviceContent", "{}").get("data").getAsString();
        Host.call(server, "method", "ims.bid.order.user.create", "username", "erin", "ACCESSTOKEN", token, "serviceModule", "1001",
                "payMode", "1", "businessId", "7", "biddingId", AppServer.quote(bidding, 7, "300.00"));

        BidQuoteOrderListActivity screen = Host.open(BidQuoteOrderListActivity.class, new Intent(app, BidQuoteOrderListActivity.class)
               .putExtra("serviceModule", "-1").putExtra("switchFrom", 1001));
        Host.until(() -> screen.findViewById(R.id.pullRefreshMainTain) != null
                && Host.laidOut(screen.findViewById(R.id.pullRefreshMainTain)).contains("Shop 7"));
        String shown = Host.texts(screen.findViewById(R.id.pullRefreshMainTain));
        assertTrue(shown, shown.matches(".*\\[Shop 7].*\\[【C789】]\\[¥300\\.00].*\\[去支付].*\\[待支付].*"));
    }

    @Test
    public void opensAnOrderWithItsItems() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 8, "abbreviation", "Wash 8", "company", "Wash Eight", "evaluateLevel", "4.5"));
        AppServer.seed("washCard", Map.of("id", 81, "businessId", 8, "name", "Full wash", "price", "35.00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "olga");
        Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "olga", "ACCESSTOKEN", token, "plateNum", "W808");
        Host.call(server, "method", "ims.bid.order.user.create", "username", "olga", "ACCESSTOKEN", token, "serviceModule", "3008",
                "payMode", "1", "businessId", "8", "items", "81");

        BidQuoteOrderListActivity screen = Host.open(BidQuoteOrderListActivity.class, new Intent(app, BidQuoteOrderListActivity.class)
               .putExtra("serviceModule", "-1").putExtra("switchFrom", 1001));
        Host.until(() -> screen.findViewById(R.id.pullRefreshMainTain) != null
                && Host.laidOut(screen.findViewById(R.id.pullRefreshMainTain)).contains("Wash 8"));
        Screens.row(screen.findViewById(R.id.pullRefreshMainTain), "Wash 8").findViewById(R.id.layoutMain).performClick();
        RepairBidQuoteOrderDetailActivity detail = Host.open(RepairBidQuoteOrderDetailActivity.class, Screens.started(screen, RepairBidQuoteOrderDetailActivity.class));
        View items = detail.findViewById(R.id.expandListView);
        Host.until(() -> Screens.all(items).contains("Full wash"));
        assertTrue(Host.texts(items), Host.texts(items).matches(".*\\[Wash Eight].*\\[共计1项].*35\\.00]\\[Full wash].*"));
    }
}
