/*
 * Walks the profile and account screens of a signed-in user against AppServer. The phone change
 * sends an SMS code, is refused with a wrong code while the form stays open, and is then saved
 * with the right one. The saved number is checked on screen and through the user info service. On
 * the account page a gender is picked and a nickname set through their dialogs. The gender is
 * checked on the server, and the nickname after reopening the page and on the main screen's fourth
 * tab.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.ClyUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import backend.AppServer;

/** Profile job: a new phone number, confirmed with the SMS code (after a mistyped one), is saved for the account and shown on the profile; on the account page a chosen gender is saved and shown after its label, and a changed nickname is still shown there when reopened and on the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserInfoActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    public void newPhoneConfirmedBySmsCodeIsShown() throws Exception {
        String server = ClyUser.signIn("hal");
        UserInfoActivity screen = Host.open(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        screen.findViewById(R.id.layout_Phone).performClick();
        // The phone form is shown only after the tap, so its views appear later.
        Host.until(() -> screen.findViewById(R.id.button_regeist_getcode) != null);
        ((EditText) screen.findViewById(R.id.editText_register_phone)).setText("13912345678");
        screen.findViewById(R.id.button_regeist_getcode).performClick();
        // AppServer.code yields the code sent to that number, and null until the request lands.
        Host.until(() -> AppServer.code("13912345678") != null);
        String sms = AppServer.code("13912345678");
        ((EditText) screen.findViewById(R.id.editText_register_code)).setText(sms.equals("111111") ? "222222" : "111111"); // a mistyped code first
        // The code typed for this first tap differs from the real one in both cases of the choice
        // above, so this try is always wrong.
        screen.findViewById(R.id.imageView_regeist_next).performClick();
        android.app.Dialog saving = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The first try ends when its dialog closes, and only then does the form's presence prove
        // the refusal.
        Host.until(() -> !saving.isShowing());
        assertNotNull(screen.findViewById(R.id.button_regeist_getcode)); // refused: the form stays
        ((EditText) screen.findViewById(R.id.editText_register_code)).setText(sms);
        screen.findViewById(R.id.imageView_regeist_next).performClick();

        // The form leaving the screen marks the change as accepted.
        Host.until(() -> screen.findViewById(R.id.button_regeist_getcode) == null);
        TextView phone = screen.findViewById(R.id.tv_Phone);
        Host.until(() -> "13912345678".equals(phone.getText().toString()));
        assertEquals("13912345678", phone.getText().toString());
        // Service 34 returns the stored account, so the number must be saved on the server, not
        // only shown.
        assertEquals("13912345678", Host.call(server, "SERVICE", "34", "USER", "hal").get("PHONE").getAsString());

        // the account page: the gender chosen is saved and shown, each value after its own label
        com.jallalor.bid.activity.mine.home.view.UserInfoActivity account = Host.open(com.jallalor.bid.activity.mine.home.view.UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.jallalor.bid.activity.mine.home.view.UserInfoActivity.class));
        account.findViewById(R.id.linearUserSex).performClick();
        // Item 1 of the gender dialog must be stored on the server as GENDER 2.
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 女
        // A one-slot array lets the lambda keep the last texts for the assert message.
        String[] shown = {""};
        Host.until(() -> (shown[0] = Host.texts(account.findViewById(android.R.id.content))).endsWith("[性别][女]"));
        // The nickname is still empty here, the username is the signed-in id, and the phone comes
        // from the saved phone number.
        assertTrue(shown[0], shown[0].endsWith("[昵称][][用户名][hal][手机号][" + com.jallalor.bid.utils.SharedFileUtils.getPhoneNumber() + "][性别][女]"));
        assertEquals("2", Host.call(server, "SERVICE", "34", "USER", "hal").get("GENDER").getAsString());

        // a changed nickname stays: on the reopened account page and on the 我的 tab
        account.findViewById(R.id.linearUserNickName).performClick();
        android.app.AlertDialog nick = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(nick).getView()).setText("Hally");
        nick.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> "Hally".equals(((TextView) account.findViewById(R.id.tvNickName)).getText().toString()));
        // Finishing and reopening shows the nickname is loaded again, not kept in the old views.
        account.finish();
        com.jallalor.bid.activity.mine.home.view.UserInfoActivity again = Host.open(com.jallalor.bid.activity.mine.home.view.UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.jallalor.bid.activity.mine.home.view.UserInfoActivity.class));
        assertEquals("Hally", ((TextView) again.findViewById(R.id.tvNickName)).getText().toString());
        // The fourth radio button selects the tab that shows the nickname.
        com.jallalor.bid.activity.main.view.MainActivity main = Host.open(com.jallalor.bid.activity.main.view.MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.jallalor.bid.activity.main.view.MainActivity.class));
        ((android.widget.RadioButton) ((android.widget.RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(3)).setChecked(true);
        // Idling the main looper runs the tab switch before its nickname is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("昵称: Hally", ((TextView) main.findViewById(R.id.tvNickNameUser)).getText().toString());
    }
}
