/*
 * Robolectric test of the forgotten-password flow, against a local server. It sets up account jo
 * with a phone number and the MD5 of an old password. On the code screen it sends an SMS code,
 * types the code AppServer holds for that phone, and confirms. That must start the password update
 * screen, whose field rejects a space and which takes the new password twice. Last, signing in
 * must succeed with the new password's MD5 and fail with the old one's.
 */
package com.jallalor.bid.activity.mine.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.math.BigInteger;
import java.security.MessageDigest;

import backend.AppServer;

/** Password job (5): a forgotten password is reset by the phone's SMS code, then the new one signs in and the old does not. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VeryCodeActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Hex MD5 of the UTF-8 bytes: BigInteger(1, …) reads the 16 digest bytes as a positive number,
     * and %032x pads to 32 digits, so a digest starting with byte 0x0f keeps its leading 0 instead
     * of giving 31 digits.
     */
    private static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    @Test
    public void theSmsCodeResetsTheForgottenPassword() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String phone = "13800000002";
        // jo is set up with this phone and the MD5 of old-pw, the same form the sign-in calls at
        // the end send.
        Host.call(server, "SERVICE", "63", "USER", "jo", "TEL", phone, "PWD", md5("old-pw"));

        VeryCodeActivity code = Host.open(VeryCodeActivity.class, new Intent(app, VeryCodeActivity.class)
                .putExtra("actionCode", VeryCodeActivity.ACTION_CODE_OLD_PWD_FORGET).putExtra("FORGET_ACTION_CODE", 0));
        ((EditText) code.findViewById(R.id.edtPhone)).setText(phone);
        code.findViewById(R.id.tvSendCode).performClick();
        Host.until(() -> "验证码已发送".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((EditText) code.findViewById(R.id.edtVeryCode)).setText(AppServer.code(phone));
        code.findViewById(R.id.btnConfirm).performClick();
        Host.until(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(PwdUpdateActivity.class.getName(), next.getComponent().getClassName());

        PwdUpdateActivity update = Host.open(PwdUpdateActivity.class, next);
        assertEquals("请输入新密码|请再次输入新密码", ((EditText) update.findViewById(R.id.edtPwdVal)).getHint() + "|" + ((EditText) update.findViewById(R.id.edtPwdTwoVal)).getHint());
        ((EditText) update.findViewById(R.id.edtPwdVal)).setText("new pw-123"); // pasted with a space, which a password may not hold
        // The field drops the space as it is set, so "new pw-123" reads back as "newpw-123".
        assertEquals("newpw-123", ((EditText) update.findViewById(R.id.edtPwdVal)).getText().toString());
        ((EditText) update.findViewById(R.id.edtPwdVal)).setText("new-pw-123");
        ((EditText) update.findViewById(R.id.edtPwdTwoVal)).setText("new-pw-123");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        update.findViewById(R.id.btnConfirm).performClick();
        Host.until(update::isFinishing);
        assertTrue(update.isFinishing());
        // Signing in with the new password's MD5 must return an accesstoken, and with the old
        // one's the test expects result 1002.
        assertTrue(Host.call(server, "SERVICE", "1", "USER", "jo", "PWD", md5("new-pw-123")).has("accesstoken"));
        assertEquals("1002", Host.call(server, "SERVICE", "1", "USER", "jo", "PWD", md5("old-pw")).get("result").getAsString());
    }
}
