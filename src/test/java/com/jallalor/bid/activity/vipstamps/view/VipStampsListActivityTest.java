/*
 * Checks that the VIP coupon list shows only the signed-in user's unused coupons. It seeds coupons
 * on the in-process AppServer, signs a user in, opens the list and waits on the paused looper
 * until the expected number appears. It then seeds one more coupon and pulls the list to refresh.
 * tearDown stops Host after each test.
 */
package com.jallalor.bid.activity.vipstamps.view;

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

import java.util.Map;

import backend.AppServer;

/** VIP coupons job: the coupon list shows the user's unused coupons from the server, not used ones nor another user's; pulling it down shows a coupon added since. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipStampsListActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsTheUsersUnusedCoupons() throws Exception {
        String server = Host.serve();
        // Three coupons: C-1 belongs to lily with use state 1. C-2 differs only in use state and
        // C-3 only in user, so each rule the list must keep is tested by a coupon of its own.
        AppServer.seed("coupon", Map.of("username", "lily", "useState", 1, "couponNumber", "C-1", "remainingTime", 1798761600000L));
        AppServer.seed("coupon", Map.of("username", "lily", "useState", 2, "couponNumber", "C-2", "remainingTime", 1798761600000L));
        AppServer.seed("coupon", Map.of("username", "mark", "useState", 1, "couponNumber", "C-3", "remainingTime", 1798761600000L));
        Application app = RuntimeEnvironment.getApplication();
        // Host is started before signedIn, which takes the address that serve returned.
        Host.start(app);
        Host.signedIn(app, server, "lily");

        VipStampsListActivity screen = Host.open(VipStampsListActivity.class, new Intent(app, VipStampsListActivity.class));
        View list = screen.findViewById(R.id.pullRefreshMainTain);
        // The looper is paused, so the list fills only as tasks run; reading it before C-1 appears
        // would see an empty list.
        Host.until(() -> Screens.all(list).contains("C-1"));
        String shown = Host.texts(list);
        // The whole shown text is the assertion message, so a failure prints what the list held;
        // the expiry is expected as the raw millisecond value that was seeded.
        assertTrue(shown, shown.contains("[编号：C-1][有效期至：1798761600000]") && !shown.contains("C-2") && !shown.contains("C-3"));

        // C-4 is seeded after the first load, so it can only appear if the pull sends a new
        // request to the server.
        AppServer.seed("coupon", Map.of("username", "lily", "useState", 1, "couponNumber", "C-4", "remainingTime", 1798761600000L));
        Host.pull(list);
        Host.until(() -> Screens.all(list).contains("C-4"));
        assertTrue(Screens.all(list), Screens.all(list).contains("C-4"));
    }
}
