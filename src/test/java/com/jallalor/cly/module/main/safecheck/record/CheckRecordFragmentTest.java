/*
 * Checks the record list that CheckRecordActivity shows for a user with a bound device. Of two
 * finished whole checks, only the one with a faulty system must be listed, with its score and
 * unit. Tapping it must open its report, which shows each fault's system, code and dictionary text
 * and shows the healthy system as normal. The second test starts with no records, waits for the
 * empty view, then records a faulty check and pulls the list to show it arrives on a reload.
 */
package com.jallalor.cly.module.main.safecheck.record;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.CheckRecordActivity;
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

/** Check records (the fault report list CheckRecordActivity opens, as its launch builds it): only checks that found faults are listed; one opens as its analysed report. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckRecordFragmentTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    public void faultRecordsAreListedAndOneOpensAsItsReport() throws Exception {
        String server = ClyUser.signIn("gus");
        ClyUser.bind(server, "gus", "SN6001");
        AppServer.seed("faultCode", Map.of("SYSTEM", "3", "FAULTCODE", "C0035", "TEXT", "左前轮速传感器电路"));
        // This record has a fault in system 3 and a score of 85; the next one has only fault-free
        // systems and must stay off the list.
        AppServer.record("gus", "check", Map.of("STATE", "2", "CMDTYPE", "1", "TIME", "2026-12-10 08:00:00", "SCORE", 85, "SYSTEMS", List.of(
                Map.of("SYSTEMID", "3", "SYSTEMNAME", "ABS", "DTCCOUNT", 1, "DTC", "C0035"), Map.of("SYSTEMID", "7", "SYSTEMNAME", "发动机", "DTCCOUNT", 0))));
        AppServer.record("gus", "check", Map.of("STATE", "2", "CMDTYPE", "1", "TIME", "2026-12-11 08:00:00", "SYSTEMS", List.of(
                Map.of("SYSTEMID", "7", "SYSTEMNAME", "发动机", "DTCCOUNT", 0))));

        CheckRecordActivity screen = Host.open(CheckRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheckRecordActivity.class));
        ListView list = screen.findViewById(R.id.listView);
        // Waiting for the listed record shows the load has finished before the missing one is
        // checked.
        Host.until(() -> Host.laidOut(list).contains("2026-12-10"));
        String shown = Host.laidOut(list);
        assertFalse(shown, shown.contains("2026-12-11"));
        assertTrue(shown, shown.contains("[85][分]")); // the score with its unit
        assertFalse(Host.texts(screen.findViewById(android.R.id.content)).contains("删除")); // the delete bar shows only while editing

        list.performItemClick(null, 0, 0);
        Host.until(() -> Host.texts(screen.findViewById(android.R.id.content)).contains("故障解析"));
        String report = Host.texts(screen.findViewById(android.R.id.content));
        // A fault appears as three lines: its system, its code and the analysis text from the
        // dictionary.
        assertTrue(report, report.contains("故障系统：ABS\n故障码：C0035\n故障解析：左前轮速传感器电路") && report.contains("发动机：正常"));
    }

    @Test
    public void aFirstLoadThatFindsNothingCanBePulledAgain() throws Exception {
        String server = ClyUser.signIn("gus");
        ClyUser.bind(server, "gus", "SN6001");
        CheckRecordActivity screen = Host.open(CheckRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheckRecordActivity.class));
        Host.until(() -> screen.findViewById(R.id.layoutEmptyView).getVisibility() == View.VISIBLE); // the first load ends
        AppServer.record("gus", "check", Map.of("STATE", "2", "CMDTYPE", "1", "TIME", "2026-12-10 08:00:00", "SYSTEMS", List.of(
                Map.of("SYSTEMID", "3", "SYSTEMNAME", "ABS", "DTCCOUNT", 1, "DTC", "C0035"))));
        ListView list = screen.findViewById(R.id.listView);
        // Host.pull triggers the list's refresh, the only load that runs after the record is
        // added.
        Host.pull(list);
        Host.until(() -> Host.laidOut(list).contains("2026-12-10"));
        assertTrue(Host.laidOut(list), Host.laidOut(list).contains("2026-12-10"));
    }
}
