/*
 * Opens GoldMapNewActivity for a signed-in user whose shop-list city is saved in SharedFileUtils,
 * and reads the card pager vpGoldMapNew once the server's data has arrived. One test seeds
 * self-check piles in two cities and expects only the saved city's pile. The other seeds only a
 * shop in that city, waits for the latest dialog to stop showing, switches to the shop tab and
 * expects that shop's card. Each wait checks the laid-out cards, and the assertions then read
 * their texts.
 */
package com.jallalor.bid.activity.map.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.utils.SharedFileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.AppServer;

/** Map job (up to the map stand-in): the map screen's cards show the self-check piles of the user's city, not another city's;
 * in a city with no piles, the shop tab shows its shops' cards. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoldMapNewActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void cardsShowTheCitysPiles() throws Exception {
        String server = Host.serve();
        // Two piles in different cities: West Lake Pile must be shown and Harbour Pile must not.
        AppServer.seed("detectPile", Map.of("sn", "P1", "city", "Hangzhou", "agency", "West Lake Pile", "address", "1 Lake Rd", "gps", "30.25,120.15"));
        AppServer.seed("detectPile", Map.of("sn", "P2", "city", "Ningbo", "agency", "Harbour Pile", "address", "2 Port Rd", "gps", "29.87,121.55"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        Host.signedIn(app, server, "yuri");
        SharedFileUtils.getInstance(app).setShopsCity("Hangzhou"); // the city the app keeps for the shop lists

        GoldMapNewActivity screen = Host.open(GoldMapNewActivity.class, new Intent(app, GoldMapNewActivity.class));
        // Both tab labels, each in the bracketed form Host.texts gives, are compared as one
        // string.
        assertEquals("[到店检测][自助检测]", Host.texts(screen.findViewById(R.id.tvGoldShopsMap)) + Host.texts(screen.findViewById(R.id.tvSelfReportMap))); // the two tabs
        View cards = screen.findViewById(R.id.vpGoldMapNew);
        // The test waits until the laid-out cards contain the pile before reading their texts.
        Host.until(() -> Host.laidOut(cards).contains("West Lake Pile"));
        String shown = Host.texts(cards);
        assertTrue(shown, shown.contains("[1 Lake Rd]") && !shown.contains("Harbour Pile"));
    }

    @Test
    public void aCityWithoutPilesShowsItsShopsOnTheShopTab() throws Exception {
        String server = Host.serve();
        // The business's city matches the city saved below, so it belongs to the shop tab of that
        // city.
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Lake Motors", "city", "Hangzhou", "category", "1", "address", "3 Lake Rd", "gps", "30.26,120.16"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        Host.signedIn(app, server, "yuri");
        SharedFileUtils.getInstance(app).setShopsCity("Hangzhou");

        GoldMapNewActivity screen = Host.open(GoldMapNewActivity.class, new Intent(app, GoldMapNewActivity.class));
        // No pile card will ever appear in this case, so the test waits for the latest dialog to
        // stop showing before tapping.
        Host.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the city has no piles
        // Tapping the shop tab switches the pager's cards to the city's shops.
        Screens.tap(screen.findViewById(R.id.tvGoldShopsMap));
        View cards = screen.findViewById(R.id.vpGoldMapNew);
        // The shop's name and address must both appear on its card once the cards are laid out.
        Host.until(() -> Host.laidOut(cards).contains("Lake Motors"));
        String shown = Host.texts(cards);
        assertTrue(shown, shown.contains("[Lake Motors]") && shown.contains("[3 Lake Rd]"));
    }
}
