package com.jallalor.bid.activity.message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.common.CommonOrderDetailActivity;
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Messages job: the message centre (opened from the home bell with the unread count) shows the count; the bid messages list shows a shop's quote (the shop and its price), which opens the offer with its items; the car messages do not list it, and show they have none. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageHomeListActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsUnreadCountAndTheQuoteMessage() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "evaluateLevel", "4.0"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "nina");
        Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "nina", "ACCESSTOKEN", token, "plateNum", "N1");
        String bidding = Host.call(server, "method", "ims.bid.bidding.publish.base", "username", "nina", "ACCESSTOKEN", token,
                "serviceModule", "1001", "serviceInfo", "{}", "serviceContent", "{}").get("data").getAsString();
        long quoted = System.currentTimeMillis() / 1000 * 1000;
        AppServer.quote(bidding, 7, "300.00", List.of(Map.of("name", "Brake pads", "price", "300.00", "materials",
                List.of(Map.of("material", "Pad set", "materialNum", "1", "materialPrice", "220.00", "hour", "1", "hourPrice", "80.00")))));
        ClyUserUnReadMessageResponse unread = new Gson().fromJson(Host.call(server, "method", "ims.bid.user.unreadCount",
                "username", "nina", "ACCESSTOKEN", token), ClyUserUnReadMessageResponse.class);

        MessageHomeListActivity home = Host.open(MessageHomeListActivity.class,
                new Intent(app, MessageHomeListActivity.class).putExtra("message", unread));
        View header = home.findViewById(R.id.recyGoldShopDetailEva);
        Screens.all(header);
        assertEquals("1", ((TextView) header.findViewById(R.id.tvUnreadNumBid)).getText().toString());

        header.findViewById(R.id.clBidMessaage).performClick();
        FragmentCommonActivity bids = Host.open(FragmentCommonActivity.class, Screens.started(home, FragmentCommonActivity.class));
        View list = bids.findViewById(R.id.pullRefreshMainTain);
        Host.until(() -> Screens.all(list).contains("new quote"));
        String row = Host.texts(Screens.row(list, "new quote"));
        assertTrue(row, row.contains("[new quote 300.00]") && row.contains("[Shop 7 报价 ¥300.00]")); // its second line: the shop and its price

        // tapping the quote opens its offer, the quoting shop's, with the quoted items and their material and labour totals
        Screens.tap(list, "new quote 300.00");
        CommonOrderDetailActivity offer = Host.open(CommonOrderDetailActivity.class, Screens.started(bids, CommonOrderDetailActivity.class));
        View page = offer.getWindow().getDecorView(), items = offer.findViewById(R.id.expandListView);
        Host.until(() -> Screens.all(page).contains("Shop 7") && Screens.all(items).contains("Pad set"));
        assertTrue(Host.texts(page), Host.texts(page).contains("[报价详情]")); // the shop's page holds Shop 7 (waited for above)
        String shown = Host.laidOut(items);
        assertTrue(shown, shown.contains("[共计1项]") && shown.contains("[Brake pads]"));
        assertEquals("¥220.00", ((TextView) offer.findViewById(R.id.tvMaterialTotalPrice)).getText().toString());
        assertEquals("¥80.00", ((TextView) offer.findViewById(R.id.tvTimeTotalPrice)).getText().toString());
        String time = ((TextView) offer.findViewById(R.id.tvOrderTime)).getText().toString(); // when the shop quoted
        long at = new java.text.SimpleDateFormat("'报价时间： 'yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        assertTrue(time, at >= quoted && at <= System.currentTimeMillis());

        // the car condition messages are not the bidding ones
        header.findViewById(R.id.clCarMessaage).performClick();
        FragmentCommonActivity car = Host.open(FragmentCommonActivity.class, Screens.started(home, FragmentCommonActivity.class));
        androidx.recyclerview.widget.RecyclerView carList = car.findViewById(R.id.pullRefreshMainTain);
        Host.until(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) carList.getAdapter()).hasEmptyView()); // answered, with no rows
        String none = Screens.all(carList); // none of them: the empty view, not the network error
        assertTrue(none, !none.contains("new quote") && none.contains("[您暂时没有收到任何消息]") && !none.contains("网络异常"));
    }
}
