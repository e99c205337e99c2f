/*
 * Drives the repair bid records, a bid's detail tabs and quote acceptance against the local
 * server. Before each test, setUp seeds two shops, signs in and publishes bid H300 with quotes
 * from both shops. The tests open the records list as the home card does, and follow taps into the
 * bid detail, its quote and tracking tabs, and their stand-alone screens. They also cover an
 * insurance bid's tab and the confirm-and-pay path after a quote is accepted. The click and
 * collect helpers find a button by its text after a given label in view-tree order.
 */
package com.jallalor.bid.activity.service.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.common.CommonOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Repair bidding jobs 19-21: the user's bid records, a bid's quotes (a quote opens its detail), and a quote taken to an order; an insurance bid's quotes in its tab (a tab without bids shows it has none). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BidServiceHomeListActivityTest {
    /**
     * JUnit makes a new instance for each test, so setUp fills these fields again before every
     * test.
     */
    private String server, token, bidding;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.serve();
        // Only this shop has opening hours and appointment support. The confirm screen later waits
        // for a service time drawn from them.
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "company", "Shop 7 Ltd", "city", "Hangzhou", "evaluateLevel", "4.5",
                "shopHours", "08:30-18:00", "supportAppointment", 1));
        AppServer.seed("business", Map.of("id", 8, "abbreviation", "Shop 8", "city", "Hangzhou", "evaluateLevel", "4.0"));
        app = RuntimeEnvironment.getApplication();
        Host.start(app);
        token = Host.signedIn(app, server, "gus");
        bidding = bid("H300");
        // Both shops quote H300, and shop 8's 260.00 is below shop 7's 280.00. The tests find each
        // price next to its shop's name.
        AppServer.quote(bidding, 7, "280.00");
        AppServer.quote(bidding, 8, "260.00");
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Each call adds a new vehicle with the given plate and publishes a repair bid (serviceModule
     * 1001) for its frame number, titled Brakes squeal. It returns the bid id.
     */
    private String bid(String plate) throws Exception {
        String frame = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "gus", "ACCESSTOKEN", token, "plateNum", plate)
                .getAsJsonObject("data").get("frameNumber").getAsString();
        return Host.call(server, "method", "ims.bid.bidding.publish.base", "username", "gus", "ACCESSTOKEN", token, "serviceModule", "1001",
                "serviceInfo", "{\"frameNumber\":\"" + frame + "\"}", "serviceContent", "{\"title\":\"Brakes squeal\"}").get("data").getAsString();
    }

    private BidServiceHomeListActivity records() {
        // the home card's "竞标记录"
        return Host.open(BidServiceHomeListActivity.class, new Intent(app, BidServiceHomeListActivity.class)
                .putExtra("serviceModule", "-1").putExtra("switchFrom", 100));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void recordsListTheUsersBiddingsWithTheirQuoteCount() throws Exception {
        String j400 = bid("J400");
        BidServiceHomeListActivity screen = records();
        View pager = screen.findViewById(R.id.viewPager);
        // the tab the records open on (全部); each tab loads on its own, and the others lie off screen beside it
        View all = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        Host.until(() -> Host.laidOut(pager).contains("J400") && Host.texts(all).contains("J400"));
        String shown = Host.texts(pager);
        // J400 is published after H300 and must appear before it. The 2-quote count and the title
        // come after H300, as J400 has no quotes.
        assertTrue(shown, shown.matches(".*J400.*H300.*\\[已有2家金粉店报价].*\\[Brakes squeal].*"));
        Screens.tap(all, "（J400）"); // the user taps a bid's row where it reads: that bid's detail opens
        // The detail screen must be started for the tapped bid, J400, and not for H300.
        assertEquals(j400, Screens.started(screen, BidServiceDetailNewActivity.class).getStringExtra("orderNumber"));
    }

    /** The view under {@code root} showing {@code text} after {@code after} (texts in order), clicked. */
    static boolean click(View root, String after, String text) {
        // Every view under root goes into the list in pre-order, so the list order is the order in
        // which views appear in the tree.
        java.util.List<View> all = new java.util.ArrayList<>();
        collect(root, all);
        // With no label, the search for the text starts with the first view.
        boolean seen = after == null;
        for (View v : all) {
            CharSequence t = v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() : null;
            // From the first view whose text contains the label, later views qualify. The label's
            // own view also qualifies if its text equals the wanted text.
            if (t != null && after != null && t.toString().contains(after)) seen = true;
            // Only a view whose text equals the wanted text exactly, and whose whole ancestor
            // chain is visible, is clicked. The first such view wins and its click result is
            // returned. For example, with label H300 this clicks the first offer-info button
            // placed after the H300 text.
            if (seen && t != null && t.toString().equals(text) && v.isShown()) return v.performClick();
        }
        // Returns false when no visible view with exactly that text follows the label.
        return false;
    }

    private static void collect(View v, java.util.List<View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    private BidServiceDetailNewActivity quotesOfH300() throws Exception {
        BidServiceHomeListActivity list = records();
        View pager = list.findViewById(R.id.viewPager);
        Host.until(() -> Host.laidOut(pager).contains("H300"));
        // The offer-info button is searched only after the H300 text, so the J400 row is skipped
        // even if it comes first.
        assertTrue(click(pager, "H300", app.getString(R.string.repair_item_bn_offer_info)));
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        return Host.open(BidServiceDetailNewActivity.class, next);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aBiddingsQuotesShowTheShopsAndPrices() throws Exception {
        BidServiceDetailNewActivity detail = quotesOfH300();
        // Page 1 of the detail's pager holds the quote list.
        View quotes = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView().findViewById(R.id.recyclerView);
        Host.until(() -> Host.laidOut(quotes).contains("Shop 8"));
        String shown = Host.texts(quotes);
        // [^]]* takes the one bracketed text between a shop's name and its price, so each price
        // must directly follow its own shop's entry.
        assertTrue(shown, shown.matches(".*\\[Shop 8]\\[[^]]*]\\[¥260\\.00].*") && shown.matches(".*\\[Shop 7]\\[[^]]*]\\[¥280\\.00].*"));

        View tracking = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView(); // the tracking tab
        Host.until(() -> Host.texts(tracking).contains("发布服务单"));
        String track = Host.texts(tracking);
        // Both quotes must be tracked, and the first quote entry must come before the 发布服务单 entry.
        assertTrue(track, track.contains("商家报价 260.00") && track.contains("商家报价 280.00") && track.indexOf("商家报价") < track.indexOf("发布服务单"));

        BidQuoteListFragment.launch(detail, 1001, bidding); // the quotes and the tracking, each on a screen of its own
        // The same quotes must also load on the stand-alone quote screen that launch starts.
        View own = Host.open(BidQuoteListActivity.class, Screens.started(detail, BidQuoteListActivity.class)).findViewById(R.id.recyclerView);
        Host.until(() -> Host.laidOut(own).contains("Shop 8"));
        assertTrue(Host.texts(own), Host.texts(own).contains("[¥260.00]"));
        OrderTrackingFragment.launch(detail, bidding, 1001);
        View ownTrack = Host.open(OrderTrackingActivity.class, Screens.started(detail, OrderTrackingActivity.class)).findViewById(R.id.listview_order);
        Host.until(() -> Host.laidOut(ownTrack).contains("发布服务单"));
        assertTrue(Host.texts(ownTrack), Host.texts(ownTrack).contains("商家报价 260.00"));

        Screens.tap(quotes, "¥260.00"); // the user taps Shop 8's quote where it reads: the quote's detail opens, with the quoting shop's page
        Intent next = Screens.started(detail, CommonOrderDetailActivity.class);
        // Tapping shop 8's price must start the quote detail for business 8.
        assertEquals("8", next.getStringExtra("businessId"));
        CommonOrderDetailActivity offer = Host.open(CommonOrderDetailActivity.class, next);
        assertTrue(Screens.all(offer.getWindow().getDecorView()).contains("[报价详情]"));
    }

    @Test
    public void insuranceBidsShowInTheirTabAndAnAcceptedQuoteAsksForTheInsured() throws Exception {
        String insurance = Host.call(server, "method", "ims.carInsurance.addBaseNewCarInfos", "userName", "gus", "ACCESSTOKEN", token, "type", "20",
                "city", "Hangzhou", "vehicleInfo", "奥迪 A4L", "insuranceCompany", "平安保险", "items", "[{\"itemId\":\"1\",\"itemName\":\"交强险\"}]")
                .getAsJsonObject("data").get("orderNumber").getAsString();
        // The returned offer id must come back as the biddingId extra once the quote is accepted.
        String offer = AppServer.quote(insurance, 7, "3200.00");
        // the insurance card's "竞价记录" (ServiceFragment): BidServiceHomeListActivity.launch(activity, "1002", 100)
        BidServiceHomeListActivity list = Host.open(BidServiceHomeListActivity.class, new Intent(app, BidServiceHomeListActivity.class)
                .putExtra("serviceModule", "1002").putExtra("switchFrom", 100));
        // For serviceModule 1002 the insurance bid is read from page 3.
        View tab = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").getView();
        Host.until(() -> Host.laidOut(tab).contains("平安保险"));
        String shown = Host.texts(tab);
        for (String part : new String[]{"[已有1家金粉店报价]", "[新车]", "[行驶城市:Hangzhou]", "[平安保险]", "[奥迪 A4L]"}) assertTrue(shown, shown.contains(part));
        // The repair bid H300 must not show in the insurance tab.
        assertTrue(shown, !shown.contains("H300"));
        // Page 2 has no bids, so it must show its empty text and not the network error text.
        View none = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView(); // no maintenance bid: the empty view, not the network error
        Host.until(() -> Host.laidOut(none).contains("[您还没有发起竞价单]"));
        assertTrue(Host.texts(none), Host.texts(none).contains("[您还没有发起竞价单]") && !Host.texts(none).contains("网络异常"));

        assertTrue(click(tab, "平安保险", app.getString(R.string.repair_item_bn_offer_info)));
        BidServiceDetailNewActivity detail = Host.open(BidServiceDetailNewActivity.class, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
        View quotes = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView().findViewById(R.id.recyclerView);
        Host.until(() -> Host.laidOut(quotes).contains("Shop 7"));
        // The accept button is searched only after Shop 7's name, so it is Shop 7's quote that
        // gets accepted.
        assertTrue(click(quotes, "Shop 7", "接受报价"));
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(com.jallalor.bid.activity.service.insurance.view.InsuranceInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(offer, next.getStringExtra("biddingId"));
        // Accepting an insurance quote must ask for the insured's details, passing both the offer
        // and the insurance order number.
        assertEquals(insurance, next.getStringExtra("orderNumber"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void acceptingAQuoteConfirmsAndCreatesTheOrder() throws Exception {
        BidServiceDetailNewActivity detail = quotesOfH300();
        View quotes = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView().findViewById(R.id.recyclerView);
        Host.until(() -> Host.laidOut(quotes).contains("Shop 7"));
        assertTrue(click(quotes, "Shop 7", "接受报价"));
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity confirm = Host.open(
                com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity.class, next);
        // The submit is held back until this field has text, so the order is not sent before the
        // confirm screen has loaded.
        Host.until(() -> ((android.widget.TextView) confirm.findViewById(R.id.tvServiceTime)).length() > 0); // the shop's next opening
        Screens.tap(confirm.getWindow().getDecorView(), "提交订单");
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity below
        // still returns it.
        Host.until(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(com.jallalor.bid.activity.common.pay.view.CommonPayActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After submitting, the server must count one order waiting for payment and no bid still
        // open.
        com.google.gson.JsonObject counts = Host.call(server, "method", "ims.bid.order.various.types.count", "username", "gus", "ACCESSTOKEN", token)
                .getAsJsonObject("orderStateCountDto");
        assertEquals(1, counts.get("waitingPayment").getAsInt());
        assertEquals(0, counts.get("biding").getAsInt());
    }
}
