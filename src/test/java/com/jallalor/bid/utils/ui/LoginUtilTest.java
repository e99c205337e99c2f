/*
 * Checks LoginUtil's checks against the token and user name kept in SharedFileUtils. JBT is
 * configured before each test as at app start. Without a token, both checks fail and
 * SignInActivity is started with isReSignIn. A guest token passes the general check but not the
 * user check. A normal user name passes the user check without starting any screen.
 */
package com.jallalor.bid.utils.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.configurations.JBT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {
    /**
     * A new Activity is built for each test instance, so started intents from one test do not
     * carry into another.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void startApp() {
        JBT.init(RuntimeEnvironment.getApplication()).configure(); // as the application start does
    }

    @Test
    public void withoutTokenNoLoginIsActiveAndSignInOpens() {
        // An empty token counts as not logged in.
        SharedFileUtils.setToken("");
        assertFalse(LoginUtil.isLoginSuccess());
        // Passing true also starts SignInActivity, checked through the activity's shadow below.
        assertFalse(LoginUtil.isLoginSuccess(activity, true));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isReSignIn", false));
    }

    @Test
    public void guestTokenIsALoginButNotAUserLogin() {
        SharedFileUtils.setToken("t0ken");
        // With GUEST_USER as the name, a token alone satisfies isLoginSuccess but not
        // isLoginSuccessUser.
        SharedFileUtils.getInstance(activity).setUserName(LoginUtil.GUEST_USER);
        assertTrue(LoginUtil.isLoginSuccess(activity, false));
        assertFalse(LoginUtil.isLoginSuccessUser(activity, false));

        SharedFileUtils.getInstance(activity).setUserName("13800000000");
        // Queued intents are cleared, so the null below proves the user check started nothing.
        shadowOf(activity).clearNextStartedActivities();
        assertTrue(LoginUtil.isLoginSuccessUser(activity, false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
