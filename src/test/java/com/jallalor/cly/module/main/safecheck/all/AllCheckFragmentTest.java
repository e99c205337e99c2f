/*
 * Runs a whole-car check from the All tab of the safety check screen. RxJava's computation
 * scheduler is swapped for a TestScheduler, so the app's polling moves only when the test advances
 * the clock. After the start dialog is confirmed, the test waits for the check request and answers
 * it through AppServer in two steps, started and then finished with per-system results. The
 * finished report must list the faulty system with its code and dictionary text and the healthy
 * one as normal. Its last control must open a repair bid prefilled with the fault.
 */
package com.jallalor.cly.module.main.safecheck.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.cly.ClyUser;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.AppServer;
import backend.ClyServices;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Safety check, All tab: a whole-car check goes to the device, the app polls until its result, lists the faulty system and reports its analysed code;
 * the report starts a repair bid carrying the fault (DTC -> repair order). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AllCheckFragmentTest {

    @After
    public void tearDown() {
        ClyUser.end();
        // Resetting the hooks keeps later tests off the frozen clock.
        RxJavaHooks.reset();
    }

    @Test
    public void wholeCarCheckPollsUntilTheResultReportsItsFaultsAndBidsTheirRepair() throws Exception {
        // signIn returns the server value that bind needs to attach the device serial to the user.
        String server = ClyUser.signIn("eve");
        ClyUser.bind(server, "eve", "SN4001");
        AppServer.seed("faultCode", Map.of("SYSTEM", "7", "FAULTCODE", "P0301", "TEXT", "1缸失火"));
        TestScheduler clock = new TestScheduler(); // the 5 s polls run on the test's clock
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        SafeCheckActivity screen = Host.open(SafeCheckActivity.class, new Intent(RuntimeEnvironment.getApplication(), SafeCheckActivity.class));
        screen.findViewById(R.id.linear_check_total).performClick();
        // The first fragment is the tab host; the All tab sits in its child manager's content
        // container.
        Fragment tabs = screen.getSupportFragmentManager().getFragments().get(0);
        Host.until(() -> tabs.getChildFragmentManager().findFragmentById(com.jallalor.ui.R.id.ll_content) instanceof AllCheckFragment);
        tabs.getChildFragmentManager().findFragmentById(com.jallalor.ui.R.id.ll_content).getView().findViewById(R.id.imageView_check_total).performClick();
        // Confirms the dialog that the check button opens, after which the check request is
        // awaited.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_finish).performClick();

        Host.until(() -> !ClyServices.requests("eve", "check").isEmpty());
        // The request's ID is echoed in each answer so the recorded states belong to this check.
        Object id = ClyServices.requests("eve", "check").get(0).get("ID");
        AppServer.record("eve", "check", Map.of("ID", id, "STATE", "1")); // the device has started
        // Each try moves the clock by one second, running any due poll, until STATE 1 brings in
        // the checking fragment.
        Host.until(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return screen.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof AllCheckingFragment;
        });
        TextView faults = screen.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView().findViewById(R.id.textView_today_fault);
        // STATE 2 with systems finishes the check: system 7 reports one fault, system 8 none.
        AppServer.record("eve", "check", Map.of("ID", id, "STATE", "2", "TIME", "2026-12-15 08:30:05", "SYSTEMS", List.of(
                Map.of("SYSTEMID", "7", "SYSTEMNAME", "发动机", "DTCCOUNT", 1, "DTC", "P0301"), Map.of("SYSTEMID", "8", "SYSTEMNAME", "ABS", "DTCCOUNT", 0))));
        Host.until(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return Host.texts(screen.findViewById(android.R.id.content)).contains("故障解析");
        });
        // The count view taken from the checking fragment must still be updated by the finished
        // result.
        assertEquals("1", faults.getText().toString());
        String shown = Host.texts(screen.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("发动机") && shown.contains("P0301") && shown.contains("1缸失火") && shown.contains("ABS：正常"));
        assertTrue(shown, shown.contains("检测时间：2026-12-15 08:30:05"));

        // the report's repair bid opens the bid screen carrying the fault
        ViewGroup report = (ViewGroup) ((ViewGroup) screen.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView()).getChildAt(0);
        // The last child of the report's first view is the control that starts the repair bid.
        report.getChildAt(report.getChildCount() - 1).performClick();
        BiddingPushActivity bid = Host.open(BiddingPushActivity.class, shadowOf(screen).getNextStartedActivity());
        Host.until(() -> ((TextView) bid.findViewById(R.id.etSRQuestion)).getText().toString().contains("1缸失火"));
        assertTrue(((TextView) bid.findViewById(R.id.etSRQuestion)).getText().toString().contains("故障码：P0301"));
        // With one faulty system, the bid's summary line shows the score 95 and that one system
        // has a fault.
        assertEquals("95分 1个系统存在故障", ((TextView) bid.findViewById(R.id.tvFaultCodeSR)).getText().toString());
    }
}
