/*
 * Drives MainActivity's bidding tab end to end against a local server from Host.serve, where a
 * user signs in, adds a car and opens the home tab before filling the bid form. shopList() builds
 * the shared case (ivy, Shop 7, a paid wash) and stores server and token in fields. published()
 * reads those fields to poll ivy's records through ims.bid.bidding.publish.list, so shopList()
 * must run first. The maintenance and fixed-price tests set up their own users and poll inline
 * with local variables.
 */
package com.jallalor.bid.activity.service.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.utils.SharedFileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.AppServer;


/** Job 18: a repair bid filled in on the bidding tab is published from the shop list screen (which lists the shops to choose) and lands in the user's bid records. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BiddingPushNewFragmentTest {

    @After
    public void tearDown() {
        // Passing null restores the JVM's original default zone, so a zone changed during one test
        // does not carry into the next.
        java.util.TimeZone.setDefault(null);
        Host.stop();
    }

    /**
     * Checks the radio button at index (0 is home, 1 is bidding) and returns the view of whichever
     * fragment then sits in content_frame.
     */
    private static View tab(MainActivity main, int index) {
        ((android.widget.RadioButton) ((android.widget.RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(index)).setChecked(true);
        // With the looper paused, the fragment switch has not run until the looper idles. Without
        // this step, findFragmentById would still return the previous tab's fragment.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    @Test
    public void aRepairBidFromTheBiddingTabIsPublishedToTheUsersRecords() throws Exception {
        // Publishes the bid from the shop list, then waits until the records hold its description
        // and check that it names car V42.
        shopList().findViewById(R.id.bnCommitFreeCheck).performClick();
        String records = published("Brakes squeal when cold");
        assertTrue(records, records.contains("Brakes squeal when cold") && records.contains("V42"));
    }

    @Test
    public void aShopBookedFromTheListIsPublishedWithTheSlotItsPickerShows() throws Exception {
        Screens.evening(); // here it is 20:xx, after the shop closes
        View shopList = shopList().findViewById(R.id.pullRefreshMainTainService);
        // 预约 opens the picker on tomorrow's first half hour the shop takes (09:00), every wheel turns, and on a later day, the hour
        // turned onto the opening hour shows its :30 and 确定 books that slot
        String slot = Screens.booked(() -> { Screens.all(shopList); shopList.findViewById(R.id.bnAppointFreeCheck).performClick(); }, "09:00", "17:30");
        // The string compare bounds the date. For a slot on day D+2, the bound "D+2" is a prefix
        // of it, so the longer slot compares greater and passes. A slot on D+1 compares smaller
        // and fails.
        assertTrue(slot, slot.endsWith(" 08:30") && slot.compareTo(java.time.LocalDate.now().plusDays(2).toString()) > 0);
        // The record stores the booked time with seconds, so ":00" is appended to the picker's
        // HH:mm.
        String records = published("\"appointmentTime\":\"" + slot + ":00\"");
        // The record also names Shop 7 by its id.
        assertTrue(records, records.contains("Brakes squeal when cold") && records.contains("\"businessId\":7.0")); // the record's serviceItemBean
    }

    @Test
    public void theMapOfTheShopListShowsEachShopsOrders() throws Exception {
        FreeCheckServiceShopsActivity list = shopList();
        // imgRight starts the map. Screens.started hands over the intent the list started.
        list.findViewById(R.id.imgRight).performClick(); // the map
        GoldMapActivity map = Host.open(GoldMapActivity.class, Screens.started(list, GoldMapActivity.class));
        View cards = map.findViewById(R.id.vpGoldMap);
        Host.until(() -> Host.laidOut(cards).contains("Shop 7"));
        // The count is 1, from the wash ivy paid at Shop 7 in shopList().
        assertTrue(Host.texts(cards), Host.texts(cards).contains("[总订单" + map.getString(R.string.empty_one) + "1]")); // ivy's paid wash
    }

    /**
     * JUnit makes a new instance for each test, so these fields only carry shopList()'s values
     * into published() within one test.
     */
    private String server, token;

    /** ivy (car V42, a paid wash at Shop 7) fills a repair bid on the bidding tab; the shop list it leads to lists Shop 7 (open 08:40-18:00). */
    private FreeCheckServiceShopsActivity shopList() throws Exception {
        server = Host.serve();
        // The shop's hours are 08:40-18:00, which bounds the slots the booking test can pick.
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "company", "Shop 7 Ltd", "evaluateLevel", "4.5", "shopHours", "08:40-18:00",
                "category", "1", "gps", "30.25,120.15"));
        Application app = RuntimeEnvironment.getApplication();
        // Must run before signedIn, which uses the started app.
        Host.start(app);
        token = Host.signedIn(app, server, "ivy");
        AppServer.seed("washCard", Map.of("id", 71, "businessId", 7, "name", "Full wash", "price", "50.00"));
        // Settling the created order makes it a paid order, which the map test counts.
        AppServer.settle(Host.call(server, "method", "ims.bid.order.user.create", "username", "ivy", "ACCESSTOKEN", token,
                "serviceModule", "3008", "businessId", "7", "items", "71").get("data").getAsString()); // a wash ivy bought and paid for at Shop 7
        Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "ivy", "ACCESSTOKEN", token, "plateNum", "H300", "vehicleNum", "V42");
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        tab(main, 0);
        // The bid is later expected to carry V42, so the switch to the bidding tab waits until the
        // home tab has stored the default car.
        Host.until(() -> SharedFileUtils.getVehicleMessage() != null); // the home tab keeps the default car
        View bidding = tab(main, 1);
        ((EditText) bidding.findViewById(R.id.etSRQuestion)).setText("Brakes squeal when cold");
        bidding.findViewById(R.id.tvConfirm).performClick();
        Intent shops = Screens.started(main, FreeCheckServiceShopsActivity.class);
        // Fails here if confirming did not start the shop list, rather than later inside
        // Host.open.
        assertNotNull(shops);
        FreeCheckServiceShopsActivity list = Host.open(FreeCheckServiceShopsActivity.class, shops);
        View shopList = list.findViewById(R.id.pullRefreshMainTainService);
        Host.until(() -> Screens.all(shopList).contains("Shop 7"));
        assertTrue(Host.texts(shopList), Host.texts(shopList).contains("Shop 7"));
        return list;
    }

    /** ivy's bid records once they hold {@code text}. */
    private String published(String text) throws Exception {
        StringBuilder records = new StringBuilder();
        Host.until(() -> {
            try {
                // Cleared on each poll so the builder holds only the latest reply.
                records.setLength(0);
                records.append(Host.call(server, "method", "ims.bid.bidding.publish.list", "username", "ivy", "ACCESSTOKEN", token));
            } catch (Exception e) {
                // Host.call throws checked exceptions, which the lambda can only rethrow
                // unchecked.
                throw new IllegalStateException(e);
            }
            return records.toString().contains(text);
        });
        // Returns the last reply, the one that matched.
        return records.toString();
    }

    @Test
    public void maintenanceChosenInTheTypePickerIsPublishedAsAMaintenanceBid() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "kim");
        // The returned carSequence ties the maintenance record below to this car.
        String car = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "kim", "ACCESSTOKEN", token, "plateNum", "K500",
                "vehicleNum", "V77", "mileage", "12000", "buyingTime", "2020-01-01").getAsJsonObject("data").get("carSequence").getAsString();
        Host.call(server, "method", "ims.bid.clock.addMaintainRecord", "username", "kim", "ACCESSTOKEN", token, "carSequence", car,
                "mileage", "8000", "time", "2024-06-01"); // as the maintenance record screen sends it
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        tab(main, 0);
        Host.until(() -> SharedFileUtils.getVehicleMessage() != null);
        View bidding = tab(main, 1);

        bidding.findViewById(R.id.tvBiddingType).performClick();
        // The type picker is a popup window, so it is found through the application shadow rather
        // than the activity's views.
        View types = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rvPopupSelectSingle);
        // All three types are listed, in this order.
        assertEquals("[维修竞价][保养竞价][车险竞价]", Screens.all(types));
        Screens.row(types, "保养竞价").performClick();
        assertEquals("保养竞价", ((TextView) bidding.findViewById(R.id.tvBiddingType)).getText().toString());
        // Publishing waits for this field, which fills once the last service (8000 km) comes back
        // from the server.
        Host.until(() -> !((TextView) bidding.findViewById(R.id.tvTimeLastMaintainBid)).getText().toString().isEmpty()); // the last service, from the server
        ((EditText) bidding.findViewById(R.id.etSRQuestion)).setText("Oil and filters due");
        bidding.findViewById(R.id.tvConfirm).performClick();

        StringBuilder records = new StringBuilder();
        // Same polling as published(), with kim's local server and token, because the fields
        // belong to shopList().
        Host.until(() -> {
            try {
                records.setLength(0);
                records.append(Host.call(server, "method", "ims.bid.bidding.publish.list", "username", "kim", "ACCESSTOKEN", token));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return records.toString().contains("V77");
        });
        // A maintenance bid is published with service module 1004.
        assertTrue(records.toString(), records.toString().contains("\"serviceModule\":1004"));
    }

    @Test
    public void aFixedPriceBidIsPublishedWithItsPrice() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "lee");
        Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "lee", "ACCESSTOKEN", token, "plateNum", "L600", "vehicleNum", "V88");
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        tab(main, 0);
        Host.until(() -> SharedFileUtils.getVehicleMessage() != null);
        View bidding = tab(main, 1);
        ((EditText) bidding.findViewById(R.id.etSRQuestion)).setText("Replace the worn brake pads");
        ((ToggleButton) bidding.findViewById(R.id.tbFixPriceSR)).setChecked(true);
        EditText price = bidding.findViewById(R.id.etFixPrice);
        // "¥." contains no digits yet, so confirming must be refused.
        price.setText("¥."); // a price not yet typed out is refused with a toast
        bidding.findViewById(R.id.tvConfirm).performClick();
        // Idling lets the click's toast appear before the latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.toast_publish_check_price), ShadowToast.getTextOfLatestToast());
        // With a full price, the same confirm click publishes.
        price.setText("¥120");
        bidding.findViewById(R.id.tvConfirm).performClick();

        StringBuilder records = new StringBuilder();
        Host.until(() -> {
            try {
                records.setLength(0);
                records.append(Host.call(server, "method", "ims.bid.bidding.publish.list", "username", "lee", "ACCESSTOKEN", token));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return records.toString().contains("V88");
        });
        // A fixed-price bid is published with module 2001 and thePrice 1.0, and its price is
        // stored as "120" without the ¥ sign.
        assertTrue(records.toString(), records.toString().contains("\"serviceModule\":2001") && records.toString().contains("\"thePrice\":1.0")
                && records.toString().contains("\"price\":\"120\""));
    }
}
