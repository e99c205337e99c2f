/*
 * Checks the real-time tab of the safety check screen against two things held in AppServer: a
 * fault code dictionary and one dtc record for the user. One fault entry and two normal entries
 * must show as the counts 1 and 2. The tab row must list its three tabs in order. Tapping the
 * fault must open a list with its code and the dictionary text for that code.
 */
package com.jallalor.cly.module.main.safecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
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

import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Safety check job: the real-time tab counts today's fault and normal codes the device reported; a fault opens its analysis. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SafeCheckActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    public void realTimeTabCountsTodaysCodesAndAFaultOpensItsAnalysis() throws Exception {
        ClyUser.signIn("ann");
        // The dictionary entry ties system 7 and code P0301 to the text the analysis list must
        // show.
        AppServer.seed("faultCode", Map.of("SYSTEM", "7", "FAULTCODE", "P0301", "TEXT", "1缸失火"));
        AppServer.record("ann", "dtc", Map.of(
                "FAULTDTC", List.of(Map.of("ID", "7", "DTCS", "P0301", "SYSTEM_NAME", "发动机", "type", 0)),
                "NORMALDTC", List.of(Map.of("ID", "8", "SYSTEM_NAME", "ABS"), Map.of("ID", "9", "SYSTEM_NAME", "安全气囊"))));

        SafeCheckActivity screen = Host.open(SafeCheckActivity.class, new Intent(RuntimeEnvironment.getApplication(), SafeCheckActivity.class));
        TextView faults = screen.findViewById(R.id.textView_today_fault), normal = screen.findViewById(R.id.textView_today_ok);
        // Waiting on the normal count marks the record as loaded before either count is checked.
        Host.until(() -> "2".equals(normal.getText().toString()));
        assertEquals("1", faults.getText().toString());
        assertEquals("2", normal.getText().toString());
        // The parent of the today tab holds all the tabs, so its texts give their order.
        String tabs = Host.texts((android.view.View) screen.findViewById(R.id.linear_check_today).getParent());
        assertTrue(tabs, tabs.startsWith("[今日检测][全车检测][自定义检测]")); // the tabs in the order they switch, each with its word

        ListView list = screen.findViewById(R.id.listView_today_fault);
        list.performItemClick(null, 0, 0);
        // The detail list exists only after the click, so the null check comes before its texts
        // are read.
        Host.until(() -> screen.findViewById(R.id.listView_every) != null && Host.laidOut(screen.findViewById(R.id.listView_every)).contains("失火"));
        String shown = Host.laidOut(screen.findViewById(R.id.listView_every));
        assertTrue(shown, shown.contains("P0301") && shown.contains("1缸失火"));
    }
}
