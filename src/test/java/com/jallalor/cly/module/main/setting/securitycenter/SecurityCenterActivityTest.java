/*
 * Sets a new password on the security center screen, typing it twice. After the screen finishes,
 * the test logs in through Host.call with the MD5 of that password. A RESULT of 1000 from the
 * login service shows that the server holds the new password.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.ClyUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Password job (no caller in the app; opened as its activity builds it): the new password (set by phone, no old one asked) signs the user in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SecurityCenterActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    public void changedPasswordSignsIn() throws Exception {
        String server = ClyUser.signIn("ida");
        SecurityCenterActivity screen = Host.open(SecurityCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), SecurityCenterActivity.class));
        ((EditText) screen.findViewById(R.id.et_set_safe_newpassword)).setText("n3w");
        ((EditText) screen.findViewById(R.id.et_set_safe_sure)).setText("n3w");
        screen.findViewById(R.id.button_safeset_sure).performClick();
        // Waiting for the finish lets the change reach the server before the login below.
        Host.until(screen::isFinishing);
        // The login service takes the password as its MD5 hash, so the expected value is hashed
        // the same way.
        String md5 = com.jallalor.cly.sdk.utils.MD5Utils.encryptionMD5("n3w");
        assertEquals("1000", Host.call(server, "SERVICE", "1", "USER", "ida", "PWD", md5).get("RESULT").getAsString());
    }
}
