package com.jallalor.bid.activity.service.common.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Order job: the user's order list (opened as the mine tab opens it) shows the repair order made from a shop's quote. */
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
}
