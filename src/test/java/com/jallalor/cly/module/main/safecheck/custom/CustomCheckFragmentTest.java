/*
 * Drives a custom check from the Custom tab of the safety check screen. AppServer is seeded with
 * three systems and a dictionary code, and polling runs on a TestScheduler that moves only when
 * the test advances it. The two systems picked in the list must be sent as the check's system
 * array. The device answer, recorded against the request's ID, must show in the checking fragment
 * as one fault, one normal system and a score of 95. Tapping the fault must open the code detail
 * with its dictionary text.
 */
package com.jallalor.cly.module.main.safecheck.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.ClyUser;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;
import com.jallalor.cly.module.main.safecheck.dtcdetail.DtcDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.AppServer;
import backend.ClyServices;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Safety check, Custom tab: the chosen systems go to the device as a custom check, and the running check shows their results; a fault opens its codes' analysis. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomCheckFragmentTest {

    @After
    public void tearDown() {
        ClyUser.end();
        // Resetting the hooks keeps later tests off the frozen clock.
        RxJavaHooks.reset();
    }

    @Test
    public void chosenSystemsAreCheckedByTheDevice() throws Exception {
        String server = ClyUser.signIn("fay");
        ClyUser.bind(server, "fay", "SN5001");
        // Seeded in this order, the list rows hold systems 7, 8 and 9 at positions 0, 1 and 2.
        for (String[] s : new String[][]{{"7", "发动机"}, {"8", "ABS"}, {"9", "安全气囊"}}) AppServer.seed("system", Map.of("SYSTEMID", s[0], "SYSTEMNAME", s[1]));
        AppServer.seed("faultCode", Map.of("SYSTEM", "7", "FAULTCODE", "P0301", "TEXT", "1缸失火"));
        TestScheduler clock = new TestScheduler(); // the 5 s polls run on the test's clock
        // Every computation-scheduler lookup now returns this clock until tearDown resets the
        // hooks.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        SafeCheckActivity screen = Host.open(SafeCheckActivity.class, new Intent(RuntimeEnvironment.getApplication(), SafeCheckActivity.class));
        screen.findViewById(R.id.linear_check_custom).performClick();
        Fragment tabs = screen.getSupportFragmentManager().getFragments().get(0);
        Host.until(() -> tabs.getChildFragmentManager().findFragmentById(com.jallalor.ui.R.id.ll_content) instanceof CustomCheckFragment);
        View tab = tabs.getChildFragmentManager().findFragmentById(com.jallalor.ui.R.id.ll_content).getView();
        ListView systems = tab.findViewById(R.id.listView_every);
        // The last seeded name appearing shows that all rows are laid out before any click.
        Host.until(() -> Host.laidOut(systems).contains("安全气囊"));
        systems.performItemClick(null, 0, 0);
        // Positions 0 and 2 pick systems 7 and 9, which the request must carry as "7,9".
        systems.performItemClick(null, 2, 2);
        tab.findViewById(R.id.imageView_check_custom).performClick();

        Host.until(() -> !ClyServices.requests("fay", "check").isEmpty());
        Map<String, Object> asked = ClyServices.requests("fay", "check").get(0);
        assertEquals("7,9", asked.get("SYSTEMARRAY"));
        // STATE 1 already carries system results, so they show while the check is still running.
        AppServer.record("fay", "check", Map.of("ID", asked.get("ID"), "STATE", "1", "SYSTEMS", List.of( // the device is checking them
                Map.of("SYSTEMID", "7", "SYSTEMNAME", "发动机", "DTCCOUNT", 1, "DTC", "P0301"), Map.of("SYSTEMID", "9", "SYSTEMNAME", "安全气囊", "DTCCOUNT", 0))));
        // Each try advances the clock by a second; the normal count of 1 comes from system 9 with
        // zero faults.
        Host.until(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Fragment top = screen.getSupportFragmentManager().findFragmentById(R.id.fl_main);
            return top instanceof AllCheckingFragment && "1".equals(((TextView) top.getView().findViewById(R.id.textView_today_ok)).getText().toString());
        });
        View checking = screen.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
        assertEquals("1", ((TextView) checking.findViewById(R.id.textView_today_fault)).getText().toString());
        // With one faulty system among those checked, the score shown is 95.
        assertEquals("95", ((TextView) checking.findViewById(R.id.tvTotalScore)).getText().toString());

        ((ListView) checking.findViewById(R.id.listView_today_fault)).performItemClick(null, 0, 0); // the fault's codes, analysed
        // The detail takes the checking fragment's place in the same container.
        Host.until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof DtcDetailFragment);
        String shown = Host.laidOut(screen.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView().findViewById(R.id.listView_every));
        assertTrue(shown, shown.contains("P0301") && shown.contains("1缸失火"));
    }
}
