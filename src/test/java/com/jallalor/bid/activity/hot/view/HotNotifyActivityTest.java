/*
 * Seeds two bulletins with different audiences and their own phone numbers, then opens the wash
 * screen for a prepared user. It checks that only the audience-1 bulletin's content reaches the
 * notice bar. Tapping the bar starts HotNotifyActivity, which the test opens from the captured
 * intent to read the phone shown. Because each bulletin has its own phone, the check tells the two
 * apart.
 */
package com.jallalor.bid.activity.hot.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.wash.WashServiceActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivityTest;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Notices job: the wash screen shows the server's notice for app users; tapping it opens the notice with its phone number. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HotNotifyActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void showsTheNoticeAndItsPhone() throws Exception {
        String server = AppServer.start();
        ServerAddress.set(server);
        AppServer.seed("bulletin", Map.of("audiences", 1, "content", "Closed on Monday", "tel", "0571-555"));
        AppServer.seed("bulletin", Map.of("audiences", 2, "content", "For shops only", "tel", "0571-666"));
        Application app = RuntimeEnvironment.getApplication();
        // washShop is the wash screen test's setup, run for user ivy so that the wash screen can
        // open.
        WashServiceActivityTest.washShop(app, server, "ivy");

        WashServiceActivity wash = Host.open(WashServiceActivity.class, new Intent(app, WashServiceActivity.class));
        TextView notice = wash.findViewById(R.id.tvHotValue);
        // The notice text arrives after the screen opens, so the test waits for it before checking
        // the bar's visibility.
        Host.until(() -> "Closed on Monday".contentEquals(notice.getText()));
        assertEquals(View.VISIBLE, wash.findViewById(R.id.layoutHotNotice).getVisibility());

        wash.findViewById(R.id.linearNotifyHot).performClick();
        // Host.open builds the notice screen from the intent the wash screen started, so the
        // screen reads the extras the click put there; 0571-555 must be the audience-1 bulletin's
        // phone, not 0571-666.
        HotNotifyActivity hot = Host.open(HotNotifyActivity.class, Screens.started(wash, HotNotifyActivity.class));
        assertEquals("0571-555", ((TextView) hot.findViewById(R.id.tvPhoneHotNotify)).getText().toString());
    }
}
