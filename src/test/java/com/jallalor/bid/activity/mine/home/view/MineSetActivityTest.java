/*
 * Robolectric test of the diagnosis period in Mine's settings, using ClyUser for sign-in and
 * device binding, with ClyUser.end in tearDown. The device's SN is stored as the home car, and the
 * settings screen shows the period held for it. The test picks 1天 on the period screen and
 * confirms it. It then reopens the settings with the same intent to read the kept value.
 */
package com.jallalor.bid.activity.mine.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.set.view.CheckRealSetActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.ClyUser;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Diagnosis period job (诊断周期): the settings show the account's period; one chosen on the period screen, whose options read as the settings show them, is kept and shown next time. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineSetActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsThePeriodTheUserChose() throws Exception {
        // ida is bound to SN4001, and the same SN stored as the home car below is the one the
        // settings read the period for.
        String server = ClyUser.signIn("ida");
        ClyUser.bind(server, "ida", "SN4001");
        VehicleListBean car = new VehicleListBean();
        car.setSn("SN4001");
        SharedFileUtils.setVehicleMessage(car); // the home's default car
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineSetActivity.class);
        MineSetActivity screen = Host.open(MineSetActivity.class, intent);
        TextView period = screen.findViewById(R.id.tvMineSetCheckTime);
        Host.until(() -> period.getText().length() > 0);
        // Before anything is chosen the held period reads 3天.
        assertEquals("3天", period.getText().toString());

        screen.findViewById(R.id.linearMineSetCheckTime).performClick();
        CheckRealSetActivity choose = Host.open(CheckRealSetActivity.class, shadowOf(screen).getNextStartedActivity());
        RadioGroup periods = choose.findViewById(R.id.radioGroupShock);
        // The options read 1天, 2天, 3天 in that order, so index 2 is the held period and index 0 is
        // 1天.
        assertEquals("[1天][2天][3天]", Host.texts(periods));
        assertTrue(((RadioButton) periods.getChildAt(2)).isChecked()); // the held period, 3天
        Screens.tap(periods.getChildAt(0)); // 1天
        choose.findViewById(R.id.tv_right).performClick();
        Host.until(choose::isFinishing);

        // Reopening with the same intent gives a new screen, which must read the chosen 1天 back
        // rather than keep the earlier screen's text.
        MineSetActivity again = Host.open(MineSetActivity.class, intent);
        TextView shown = again.findViewById(R.id.tvMineSetCheckTime);
        Host.until(() -> shown.getText().length() > 0);
        assertEquals("1天", shown.getText().toString());
    }
}
