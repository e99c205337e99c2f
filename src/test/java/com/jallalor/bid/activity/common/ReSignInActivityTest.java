/*
 * A signed-in user's session is expired on the local backend, and MainActivity is opened. Its work
 * must lead to ReSignInActivity being started. The test polls MainActivity's started intents until
 * that one appears. It then opens the notice, reads the dialog text, taps re-sign-in and expects
 * SignInActivity to be started.
 */
package com.jallalor.bid.activity.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** Job 4: a session the server says expired (2222) takes the user from the app's screens to the re-sign-in notice, then to sign-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReSignInActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void anExpiredSessionOpensTheReSignInNoticeWhichLeadsToSignIn() throws Exception {
        // The local backend is started first, and its address is used for both sign-in and the
        // expiry.
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        // The token returned by signing in is the one the backend marks expired.
        AppServer.expire(Host.signedIn(app, server, "jo"));
        MainActivity main = Host.open(MainActivity.class, new Intent(app, MainActivity.class));
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] notice = new Intent[1];
        String name = ReSignInActivity.class.getName();
        Host.until(() -> {
            // Drains MainActivity's starts, skipping unrelated ones and stopping at the first
            // ReSignInActivity intent. notice[0] is checked before the next intent is taken, so
            // nothing is drained after the match.
            for (Intent i; notice[0] == null && (i = shadowOf(main).getNextStartedActivity()) != null; ) if (name.equals(i.getComponent().getClassName())) notice[0] = i;
            return notice[0] != null;
        });
        assertNotNull(notice[0]);
        ReSignInActivity screen = Host.open(ReSignInActivity.class, notice[0]);
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String shown = Host.texts(dialog);
        // The dialog text is the failure message, so a wrong notice shows what was on screen.
        assertTrue(shown, shown.contains("您的帐号在其它设备上登录") && shown.contains("[重新登录]"));
        dialog.findViewById(com.jallalor.bid.activity.R.id.tvReSignIn).performClick();
        // Runs the work posted by the click before the next start is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && SignInActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
