/*
 * Robolectric test of Mine's repair follow list and its follow-up detail, against a local server
 * with shops 7 and 8 seeded. The user hal adds two cars, bids a repair for each and orders one
 * from each shop. Only the shop 7 order is settled and given records. The list must then show that
 * order alone with today's date, and its right-hand control must open a detail that lists the
 * records.
 */
package com.jallalor.bid.activity.mine.follow.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import backend.AppServer;

/**
 * Repair follow job (24): Mine's follow list shows the paid repair orders whose car the workshop took in, with the time it entered;
 * the follow-up detail lists the workshop's records.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RepairFollowListActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsThePaidRepairOrders() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "city", "Hangzhou", "evaluateLevel", "4.5"));
        AppServer.seed("business", Map.of("id", 8, "abbreviation", "Shop 8", "city", "Hangzhou", "evaluateLevel", "4.0"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "hal");
        String[] orders = new String[2];
        // Each pass adds a car, K500 then K501, publishes an oil-leak bid for it, and orders from
        // shop 7 then shop 8 ("" + (7 + i)) at a quote of 150.00.
        for (int i = 0; i < 2; i++) {
            String frame = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "hal", "ACCESSTOKEN", token, "plateNum", "K50" + i)
                    .getAsJsonObject("data").get("frameNumber").getAsString();
            String bidding = Host.call(server, "method", "ims.bid.bidding.publish.base", "username", "hal", "ACCESSTOKEN", token, "serviceModule", "1001",
                    "serviceInfo", "{\"frameNumber\":\"" + frame + "\"}", "serviceContent", "{\"title\":\"Oil leak\"}").get("data").getAsString();
            orders[i] = Host.call(server, "method", "ims.bid.order.user.create", "username", "hal", "ACCESSTOKEN", token, "serviceModule", "1001",
                    "payMode", "1", "businessId", "" + (7 + i), "biddingId", AppServer.quote(bidding, 7 + i, "150.00")).get("data").getAsString();
        }
        // Only the first order is settled and followed, so the shop 8 order, neither settled nor
        // followed, must stay off the list.
        AppServer.settle(orders[0]);
        AppServer.follow(orders[0], "Car received");
        AppServer.follow(orders[0], "Brake pads replaced");

        RepairFollowListActivity screen = Host.open(RepairFollowListActivity.class, new Intent(app, RepairFollowListActivity.class));
        View list = screen.findViewById(R.id.pullRefreshRFL);
        Host.until(() -> Host.laidOut(list).contains("Shop 7"));
        String shown = Host.texts(list);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The date must appear as a text that starts with today followed by a space and a time,
        // and 1970 must not appear, which would show a zero time.
        assertTrue(shown, shown.contains("Shop 7") && !shown.contains("Shop 8") && shown.contains("[" + today + " ") && !shown.contains("1970"));

        // The row's last three texts are its controls, and the right-hand one is the one clicked
        // next to open the detail.
        assertTrue(Host.texts(Screens.row(list, "Shop 7")), Host.texts(Screens.row(list, "Shop 7")).endsWith("[订单详情][电话][维修跟踪]"));
        Screens.row(list, "Shop 7").findViewById(R.id.tvRightController).performClick();
        RepairFollowDetailActivity detail = Host.open(RepairFollowDetailActivity.class, Screens.started(screen, RepairFollowDetailActivity.class));
        View records = detail.findViewById(R.id.pullRefreshMainTain);
        Host.until(() -> Host.laidOut(records).contains("Brake pads replaced"));
        // The pattern requires plate K500, today's date, then the later record "Brake pads
        // replaced", and 车辆进厂 after it in the detail's texts.
        assertTrue(Host.texts(records), Host.texts(records).matches(".*\\[K500].*\\[" + today + " .*\\[Brake pads replaced].*\\[车辆进厂].*"));
    }
}
