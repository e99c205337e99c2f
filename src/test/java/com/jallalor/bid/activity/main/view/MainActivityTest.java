/*
 * Runs MainActivity against the in-process backend for user fay, whom setUp signs in before every
 * test. Each test seeds server data and opens the activity with a plain intent. It switches tabs
 * through tab, which checks a radio button, idles the looper and returns the view of the fragment
 * in content_frame. The helpers user and bid send authenticated API calls by putting the username
 * and token ahead of the given key-value pairs. Other tests follow what the activity starts on its
 * own (the update dialog and installer, a tapped push notice, the sign-in-again screen), draining
 * started intents because other screens may start first.
 */
package com.jallalor.bid.activity.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.fragment.ShopsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import backend.AppServer;

/** MainActivity's tabs (jobs 7-10) as the launch opens it for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest {
    /**
     * Set in setUp. A test may replace token by signing in again, and user and bid always read the
     * current value.
     */
    private String server, token;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.serve();
        app = RuntimeEnvironment.getApplication();
        Host.start(app);
        token = Host.signedIn(app, server, "fay");
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Builds Host.call's argument array as alternating keys and values. The four fixed entries
     * username fay and ACCESSTOKEN token come first, then kv as given. For example, user("method",
     * "x") sends six strings.
     */
    private String user(String... kv) throws Exception {
        String[] all = new String[kv.length + 4];
        System.arraycopy(new String[]{"username", "fay", "ACCESSTOKEN", token}, 0, all, 0, 4);
        System.arraycopy(kv, 0, all, 4, kv.length);
        return Host.call(server, all).toString();
    }

    /**
     * Selects a tab by its position among the radio group's children. The fragment change is only
     * seen after the main looper is idled, so the view is read from content_frame after that. The
     * tests use 0 for home, 1 for bidding, 2 for stores and 3 for mine.
     */
    private View tab(MainActivity main, int index) {
        android.widget.RadioGroup tabs = main.findViewById(R.id.radioGroup);
        ((android.widget.RadioButton) tabs.getChildAt(index)).setChecked(true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /**
     * Adds a car with the plate and reads the frame number the server assigned from the answer's
     * data. It then publishes a serviceModule 1001 bidding for that frame and returns the publish
     * answer's data string, which is what AppServer.quote takes.
     */
    private String bid(String plate) throws Exception {
        String frame = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "fay", "ACCESSTOKEN", token, "plateNum", plate)
                .getAsJsonObject("data").get("frameNumber").getAsString();
        return Host.call(server, "method", "ims.bid.bidding.publish.base", "username", "fay", "ACCESSTOKEN", token, "serviceModule", "1001",
                "serviceInfo", "{\"frameNumber\":\"" + frame + "\"}", "serviceContent", "{}").get("data").getAsString();
    }

    @Test
    public void homeShowsTheDefaultCarUnreadCountAndNearbyStores() throws Exception {
        // The business's city and city code match the values saved below, so it is the store that
        // home lists for the chosen city.
        AppServer.seed("business", java.util.Map.of("id", 7, "company", "Maple Motors", "city", "Hangzhou", "cityCode", "330100", "serviceModule", 3030, "evaluateLevel", "4.5"));
        com.jallalor.bid.utils.SharedFileUtils.getInstance(app).setShopsCity("Hangzhou"); // as the city picker keeps it
        com.jallalor.bid.utils.SharedFileUtils.getInstance(app).setShopsCityId("330100");
        // The one quote on the D100 bidding is the single message behind the expected unread count
        // of 1.
        AppServer.quote(bid("D100"), 7, "99.00");
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        View home = tab(main, 0);
        TextView unread = home.findViewById(R.id.tvMessageCount);
        View list = home.findViewById(R.id.pullRefreshMainTain);
        // All three parts must hold in the same poll before the asserts run.
        Host.until(() -> com.jallalor.bid.activity.Screens.all(list).contains("Maple Motors") && Host.texts(list).contains("[D100]") && "1".contentEquals(unread.getText()));
        assertTrue(Host.texts(list), Host.texts(list).contains("[D100]") && Host.texts(list).contains("[Maple Motors]"));
        assertEquals("1", unread.getText().toString());
    }

    @Test
    public void biddingTabPagesRepairThenInsurance() throws Exception {
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        androidx.viewpager.widget.ViewPager pager = tab(main, 1).findViewById(R.id.viewPager);
        // The bidding tab's pager has exactly two pages, and instantiateItem is called directly to
        // get each page's fragment in order.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof com.jallalor.bid.activity.service.repair.view.BidPushFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof com.jallalor.bid.activity.service.insurance.view.InsurancePushFragment);
    }

    @Test
    public void storesTabListsTheStoresOfTheChosenCity() throws Exception {
        // The two shops are in different cities, so only the one in the city saved below may be
        // listed.
        AppServer.seed("business", java.util.Map.of("id", 7, "abbreviation", "Shop 7", "city", "Hangzhou"));
        AppServer.seed("business", java.util.Map.of("id", 8, "abbreviation", "Shop 8", "city", "Ningbo"));
        com.jallalor.bid.utils.SharedFileUtils.getInstance(app).setShopsCity("Hangzhou"); // as the city picker keeps it
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        android.widget.ListView list = tab(main, 2).findViewById(R.id.lvShopList);
        StringBuilder rows = new StringBuilder();
        Host.until(() -> {
            rows.setLength(0);
            // Each adapter row is built fresh and rendered on every poll. rows is cleared first so
            // that a poll never sees text left from the previous one.
            for (int i = 0; i < list.getAdapter().getCount(); i++) rows.append(Host.laidOut(list.getAdapter().getView(i, null, list)));
            return rows.toString().contains("Shop 7");
        });
        assertTrue(rows.toString(), rows.toString().contains("[Shop 7]") && !rows.toString().contains("Shop 8"));
    }

    @Test
    public void aShopCategoryOpensTheMallOnItsOwnScreen() throws Exception {
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        // Both requests must start FragmentCommonActivity, and the screen built from that intent
        // must hold a ShopsFragment.
        for (Runnable ask : new Runnable[]{() -> main.switchContent(0), () -> main.getShopValue("anchor", "oil", 3)}) { // the device's page, the home page's car articles
            ask.run();
            Intent shop = Screens.started(main, FragmentCommonActivity.class);
            assertTrue("the mall's screen opened", shop != null);
            FragmentCommonActivity screen = Host.open(FragmentCommonActivity.class, shop);
            assertTrue(screen.getSupportFragmentManager().getFragments().toString(),
                    screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShopsFragment));
        }
    }

    @Test
    public void mineTabCountsBiddingsAndUnpaidOrders() throws Exception {
        AppServer.seed("business", java.util.Map.of("id", 7, "abbreviation", "Shop 7", "city", "Hangzhou"));
        com.google.gson.JsonObject info = Host.call(server, "SERVICE", "1", "USER", "fay", "PWD", "pw"); // what the sign-in screen keeps
        com.jallalor.bid.utils.SharedFileUtils.setUserInfo(new com.google.gson.Gson().fromJson(info, com.jallalor.cly.sdk.bean.LoginInfo.class));
        // Signs in again through the server's raw sign-in call and stores both the user info and
        // the new token. This replaces the token setUp got, so later calls in this test use the
        // new one.
        token = info.get("accesstoken").getAsString();
        com.jallalor.bid.utils.SharedFileUtils.setToken(token);
        // Three biddings are published: E200 is quoted and turned into a payMode 1 order, while
        // E201 and E202 stay open. The mine tab is expected to show 2 biddings and 1 unpaid order,
        // so the ordered bidding counts only as unpaid.
        Host.call(server, "method", "ims.bid.order.user.create", "username", "fay", "ACCESSTOKEN", token, "serviceModule", "1001",
                "payMode", "1", "businessId", "7", "biddingId", AppServer.quote(bid("E200"), 7, "300.00"));
        bid("E201");
        bid("E202");
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        View mine = tab(main, 3);
        TextView bids = mine.findViewById(R.id.tvMBidCount), unpaid = mine.findViewById(R.id.tvWaitPayCount);
        // Only the unpaid count is waited for. The bidding count is asserted right after, so it
        // must be filled in by then.
        Host.until(() -> "1".contentEquals(unpaid.getText()));
        assertEquals("2", bids.getText().toString());
        assertEquals("1", unpaid.getText().toString());
    }

    @Test
    public void aSessionEndedElsewhereAsksToSignInAgain() throws Exception {
        // The activity is opened after this call, with a token the server no longer accepts, and
        // must start the sign-in-again screen.
        Host.call(server, "SERVICE", "101", "TOKEN", token); // the account re-signed on another device: this token is void
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        java.util.List<String> started = new java.util.ArrayList<>(); // the city picker may open first, as no city is chosen yet
        String again = com.jallalor.bid.activity.common.SignInAgainActivity.class.getName();
        Host.until(() -> {
            // Each poll drains every intent started so far and keeps their class names, so the
            // sign-in-again screen is found even if others started before it.
            for (Intent i; (i = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
            return started.contains(again);
        });
        assertTrue(started.toString(), started.contains(again));
    }

    @Test
    public void aNewerReleaseOffersTheUpdateWithItsNotesAndInstallsItsDownload() throws Exception {
        // The apk is a few bytes of text. Its length goes to the server as fileSize, and the same
        // bytes are compared with the saved file at the end.
        byte[] apk = "PK release 99".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        AppServer.publish("release/bid-99.apk", apk);
        // The release uses the app's own client number and a version the test expects to be newer
        // than the app's. Its path points at the bytes published above.
        AppServer.seed("release", java.util.Map.of("clientNumber", com.jallalor.bid.utils.Config.ClientNUM, "version", "V99.0.0",
                "description", "Faster bids\nNew map", "path", server + "release/bid-99.apk", "fileSize", apk.length));
        // the device's package installer, and the user has let this app install packages
        android.content.ComponentName installer = new android.content.ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        org.robolectric.shadows.ShadowPackageManager pm = org.robolectric.Shadows.shadowOf(app.getPackageManager());
        // Registers an activity that accepts ACTION_VIEW of a content URI with the package-archive
        // type, so the install intent resolves.
        pm.addActivityIfNotPresent(installer);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType("application/vnd.android.package-archive");
        pm.addIntentFilterForActivity(installer, filter);
        pm.setCanRequestPackageInstalls(true);
        Host.bind(app, com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class); // the download library's service
        // as on a device, the app's external files lie under the external storage root (Robolectric keeps them apart)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(null).toPath());

        Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        Host.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String shown = Host.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Faster bids") && shown.contains("New map"));

        // Starting the update begins the download. The wait skips other started activities and
        // keeps the first ACTION_VIEW intent.
        dialog.findViewById(R.id.bnLoadUpdate).performClick();
        Intent[] install = new Intent[1]; // the city picker may open first, as no city is chosen yet
        Host.until(() -> {
            for (Intent i; install[0] == null && (i = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        assertTrue("the installer was asked", install[0] != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.jallalor.bid.activity.fileProvider", install[0].getData().getAuthority()); // the downloaded file, shared with the installer
        // The saved file is looked up in the app's external downloads directory by the content
        // URI's last path segment, and it must hold exactly the published bytes.
        java.io.File saved = new java.io.File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), install[0].getData().getLastPathSegment());
        org.junit.Assert.assertArrayEquals(apk, java.nio.file.Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aTappedPushNotificationOpensTheQuotesOfItsBidding() throws Exception {
        AppServer.seed("business", java.util.Map.of("id", 7, "abbreviation", "Shop 7", "city", "Hangzhou", "evaluateLevel", "4.5"));
        // bid's result serves as both biddingNumber and orderNum in the push extra, and the
        // quote's return value serves as its biddingId.
        String order = bid("K500"), quote = AppServer.quote(order, 7, "99.00");
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        // the push service's broadcast for the tapped notification of that quote
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", "新报价").putExtra("cn.jpush.android.EXTRA", "{\"orderMsg\":{\"biddingNumber\":\"" + order
                        + "\",\"orderNum\":\"" + order + "\",\"biddingId\":\"" + quote + "\",\"skipType\":\"2\",\"serviceModule\":\"1001\",\"businessId\":\"7\"}}"));
        Intent[] opened = new Intent[1];
        String detail = com.jallalor.bid.activity.service.common.view.BidServiceDetailNewActivity.class.getName();
        Host.until(() -> {
            // Skips intents without a component or for other screens, and stops at the first one
            // that opens BidServiceDetailNewActivity.
            for (Intent i; opened[0] == null && (i = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && detail.equals(i.getComponent().getClassName())) opened[0] = i;
            return opened[0] != null;
        });
        assertTrue("the bidding's screen opened", opened[0] != null);
        com.jallalor.bid.activity.service.common.view.BidServiceDetailNewActivity screen = Host.open(
                com.jallalor.bid.activity.service.common.view.BidServiceDetailNewActivity.class, opened[0]);
        // The quotes list is on the pager's second page. FragmentPagerAdapter tags its fragments
        // android:switcher:<pager id>:<position>, so position 1 is found by that tag.
        View quotes = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView().findViewById(R.id.recyclerView);
        Host.until(() -> Host.laidOut(quotes).contains("Shop 7"));
        assertTrue(Host.texts(quotes), Host.texts(quotes).contains("[¥99.00]"));
    }

    @Test
    public void aNearServiceShowsTheDailyMaintenanceReminder() throws Exception {
        // The car is added at 12000 km and the maintenance clock is set for 12800 km. The dialog
        // must therefore show the reminder text followed by 800km, the difference between the two.
        user("method", "ims.bid.passport.vehicle.add", "plateNum", "G700", "mileage", "12000");
        user("method", "ims.bid.clock.maintainClockUpdate", "alarmStatus", "0", "nextMileage", "12800");
        Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        Host.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        String shown = Host.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(app.getString(R.string.dialog_message3_maintain) + "800km"));
    }
}
