/*
 * Drives the order list and the repair order detail against the local server. The first test
 * places a shop near the user and creates a repair order from a quote with one material and one
 * labour line. It also creates an insurance order, then checks both list rows, the empty 待评价 tab
 * and the insurance row's target. It then opens the repair detail to check totals and distance and
 * cancels the order with a typed reason. The second test pays for a wash order, checks its items
 * and the shop's order count, launches the refund request, then finishes and deletes the order.
 */
package com.jallalor.bid.activity.service.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.mine.refund.view.RefundPublishActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.AppServer;

/**
 * Order job: the user's order list (opened as the mine tab opens it) shows the repair order made from a shop's quote, and the insurance
 * order made from an insurance quote, whose row opens the insurance order detail (a tab without orders shows it has none); an order opens with its items, totals, the shop's distance and order count (as its list row reads it);
 * its 取消订单 takes a reason and cancels it, 申请退款 (paid) opens the refund request, 删除订单 (done) deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class BidQuoteOrderListActivityTest {

    /**
     * JUnit runs this after each test, including failed ones, so the host is stopped every time.
     */
    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsTheOrderMadeFromAQuote() throws Exception {
        String server = Host.serve();
        // The shop's gps is read as latitude then longitude. Against the user's 30.0,120.0 this is
        // 0.1 degree of longitude at latitude 30, about 9.6 km, which the detail shows as 9.6KM.
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "city", "Hangzhou", "evaluateLevel", "4.0", "gps", "30.0,120.1"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "erin");
        com.jallalor.bid.utils.SharedFileUtils.getInstance(app).setMineAddressLatLon("30.0,120.0"); // where the user is
        // The frame number returned here is what ties the bidding below to this vehicle.
        String frame = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "erin", "ACCESSTOKEN", token,
                "plateNum", "C789").getAsJsonObject("data").get("frameNumber").getAsString();
        String bidding = Host.call(server, "method", "ims.bid.bidding.publish.base", "username", "erin", "ACCESSTOKEN", token,
                "serviceModule", "1001", "serviceInfo", "{\"frameNumber\":\"" + frame + "\"}", "serviceContent", "{}").get("data").getAsString();
        // The quote's one item has material 220.00 plus one hour at 80.00, together 300.00. The
        // detail later shows the two totals separately.
        Host.call(server, "method", "ims.bid.order.user.create", "username", "erin", "ACCESSTOKEN", token, "serviceModule", "1001",
                "payMode", "1", "businessId", "7", "biddingId", AppServer.quote(bidding, 7, "300.00", List.of(Map.of("name", "Brake pads", "price", "300.00",
                        "materials", List.of(Map.of("material", "Pad set", "materialNum", "1", "materialPrice", "220.00", "hour", "1", "hourPrice", "80.00"))))));
        // For this type the list row is expected to read 新车, along with the driving city given
        // here.
        String insurance = Host.call(server, "method", "ims.carInsurance.addBaseNewCarInfos", "userName", "erin", "ACCESSTOKEN", token, "type", "20",
                "city", "Hangzhou", "insuranceCompany", "平安保险").getAsJsonObject("data").get("orderNumber").getAsString();
        // The offer id from the shop's quote becomes the biddingId of an order with serviceModule
        // 1002. The returned order number is checked against the detail intent below.
        String offer = AppServer.quote(insurance, 7, "3200.00", List.of(Map.of("type", 1, "insuranceItem", "交强险", "price", "3200.00")));
        String order = Host.call(server, "method", "ims.bid.order.user.create", "username", "erin", "ACCESSTOKEN", token, "serviceModule", "1002",
                "biddingId", offer).get("data").getAsString(); // as InsuranceOrderConfirmActivity sends it

        BidQuoteOrderListActivity screen = Host.open(BidQuoteOrderListActivity.class, new Intent(app, BidQuoteOrderListActivity.class)
               .putExtra("serviceModule", "-1").putExtra("switchFrom", 1001));
        // The list is looked up again on every poll, with a null check, because it sits inside a
        // pager page that may not be inflated yet.
        Host.until(() -> screen.findViewById(R.id.pullRefreshMainTain) != null
                && Host.laidOut(screen.findViewById(R.id.pullRefreshMainTain)).contains("Shop 7"));
        String shown = Host.texts(screen.findViewById(R.id.pullRefreshMainTain));
        // The order is fixed: shop name, plate in 【】, price, the 去支付 action, then the 待支付 state.
        assertTrue(shown, shown.matches(".*\\[Shop 7].*\\[【C789】]\\[¥300\\.00].*\\[去支付].*\\[待支付].*"));
        View row = Screens.row(screen.findViewById(R.id.pullRefreshMainTain), "平安保险");
        assertTrue(Host.texts(row), Host.texts(row).matches(".*\\[新车].*\\[¥3200\\.00].*\\[行驶城市：Hangzhou].*"));
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // fetches page 3 by position.
        View none = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").getView(); // 待评价: none yet, the empty view, not the network error
        Host.until(() -> Host.laidOut(none).contains("[暂无数据]"));
        // The page must show its empty text and not 网络异常, so an empty result is told apart from a
        // failed load.
        assertTrue(Host.texts(none), Host.texts(none).contains("[暂无数据]") && !Host.texts(none).contains("网络异常"));
        Screens.tap(row, "平安保险"); // the user taps the row where it reads
        // The tap only starts an activity, so the test reads the recorded intent instead of
        // opening the screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(InsuranceBidQuoteOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order, next.getStringExtra("orderNum"));

        Screens.tap(screen.findViewById(R.id.pullRefreshMainTain), "【C789】"); // the repair order's detail: its totals
        RepairBidQuoteOrderDetailActivity detail = Host.open(RepairBidQuoteOrderDetailActivity.class, Screens.started(screen, RepairBidQuoteOrderDetailActivity.class));
        android.widget.TextView material = detail.findViewById(R.id.tvMaterialTotalPrice);
        // The detail fills its totals after loading from the server, so the test waits for the
        // material total to have text first.
        Host.until(() -> material.length() > 0);
        assertEquals("¥220.00", material.getText().toString());
        assertEquals("¥80.00", ((android.widget.TextView) detail.findViewById(R.id.tvTimeTotalPrice)).getText().toString());
        assertEquals("9.6KM", ((android.widget.TextView) detail.findViewById(R.id.tvDistance)).getText().toString()); // the shop from where the user is

        Screens.tap(detail.findViewById(R.id.layoutController), "取消订单"); // the reason dialog: the user types a reason on the keyboard and confirms
        android.app.Dialog reason = ShadowDialog.getLatestDialog();
        // The reason goes in through the field's InputConnection, the path a soft keyboard uses,
        // instead of setText.
        reason.findViewById(R.id.edtContent).onCreateInputConnection(new EditorInfo()).commitText("改天再修", 1);
        Screens.tap(reason.getWindow().getDecorView(), "确定");
        String repair = detail.getIntent().getStringExtra("orderNum");
        // Once cancelled and reloaded, the controller must hold nothing but the 删除订单 action.
        Host.until(() -> Host.texts(detail.findViewById(R.id.layoutController)).equals("[删除订单]")); // reloaded: 已取消
        // The server's copy of the order must carry the cancel flag and the exact reason typed in
        // the dialog.
        JsonObject held = Host.call(server, "method", "ims.bid.order.user.details", "username", "erin", "ACCESSTOKEN", token, "orderNum", repair)
                .getAsJsonObject("data").getAsJsonObject("repairBidding");
        assertEquals(1, held.get("cancelState").getAsInt());
        assertEquals("改天再修", held.get("reason").getAsString());
    }

    @Test
    public void opensAnOrderWithItsItems() throws Exception {
        String server = Host.serve();
        // This shop has a company name but no gps. The item list shows the company name, Wash
        // Eight.
        AppServer.seed("business", Map.of("id", 8, "abbreviation", "Wash 8", "company", "Wash Eight", "evaluateLevel", "4.5"));
        AppServer.seed("washCard", Map.of("id", 81, "businessId", 8, "name", "Full wash", "price", "35.00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "olga");
        Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "olga", "ACCESSTOKEN", token, "plateNum", "W808");
        // The items value names wash card 81, so the order holds the one 35.00 Full wash item.
        String order = Host.call(server, "method", "ims.bid.order.user.create", "username", "olga", "ACCESSTOKEN", token, "serviceModule", "3008",
                "payMode", "1", "businessId", "8", "items", "81").get("data").getAsString();
        AppServer.settle(order); // paid

        BidQuoteOrderListActivity screen = Host.open(BidQuoteOrderListActivity.class, new Intent(app, BidQuoteOrderListActivity.class)
               .putExtra("serviceModule", "-1").putExtra("switchFrom", 1001));
        Host.until(() -> screen.findViewById(R.id.pullRefreshMainTain) != null
                && Host.laidOut(screen.findViewById(R.id.pullRefreshMainTain)).contains("Wash 8"));
        Screens.tap(screen.findViewById(R.id.pullRefreshMainTain), "【W808】");
        RepairBidQuoteOrderDetailActivity detail = Host.open(RepairBidQuoteOrderDetailActivity.class, Screens.started(screen, RepairBidQuoteOrderDetailActivity.class));
        View items = detail.findViewById(R.id.expandListView);
        Host.until(() -> Screens.all(items).contains("Full wash"));
        // Expected in this order: company name, the item count 共计1项, then the 35.00 price just
        // before the item name.
        assertTrue(Host.texts(items), Host.texts(items).matches(".*\\[Wash Eight].*\\[共计1项].*35\\.00]\\[Full wash].*"));
        assertEquals("1", ((android.widget.TextView) detail.findViewById(R.id.tvOrderCount)).getText().toString()); // the shop's paid order, as its list row counts it

        Screens.tap(detail.findViewById(R.id.layoutController), "申请退款"); // paid: the refund request for this order
        // The refund screen must receive this order's number.
        assertEquals(order, Screens.started(detail, RefundPublishActivity.class).getStringExtra("orderNum"));
        AppServer.finish(order); // done: the order can be deleted
        // The detail is opened again with the same intent, so it reloads the order in its finished
        // state.
        RepairBidQuoteOrderDetailActivity done = Host.open(RepairBidQuoteOrderDetailActivity.class, detail.getIntent());
        Host.until(() -> Host.texts(done.findViewById(R.id.layoutController)).contains("删除订单"));
        Screens.tap(done.findViewById(R.id.layoutController), "删除订单");
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Host.until(done::isFinishing);
        // The server's result code for the deleted order must read 24007, instead of returning the
        // order.
        assertEquals("24007", Host.call(server, "method", "ims.bid.order.user.details", "username", "olga", "ACCESSTOKEN", token, "orderNum", order)
                .get("result").getAsString()); // gone
    }
}
