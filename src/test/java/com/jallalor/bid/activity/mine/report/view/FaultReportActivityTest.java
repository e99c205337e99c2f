package com.jallalor.bid.activity.mine.report.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;


/** Reports job: the check records (opened as the full check opens them, for its car) list the reports uploaded for that car, not another's, with its plate, brand and series, the report's kind and level; one picked for a bid hands on its trouble codes and the scanned model. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FaultReportActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsTheCarsReports() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "tom");
        AppServer.seed("brand", Map.of("number", 1, "name", "Honda"));
        AppServer.seed("series", Map.of("number", 11, "name", "Civic", "brandNumber", 1));
        AppServer.seed("model", Map.of("number", "M7", "name", "Civic 1.5T", "seriesNumber", 11));
        Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "tom", "ACCESSTOKEN", token, "vin", "VIN0001", "plateNum", "T100", "vehicleNum", "M7");
        Host.call(server, "method", "ims.bluetooth.reportUpload", "username", "tom", "ACCESSTOKEN", token, "vin", "VIN0001",
                "systems", "2|ABS_0,ENG_2"); // the plate, brand and series are the user's car's
        Host.call(server, "method", "ims.bluetooth.reportUpload", "username", "tom", "ACCESSTOKEN", token, "vin", "VIN0002",
                "carNumber", "T200", "brandName", "Golf", "systems", "1|ABS_0");

        FaultReportActivity screen = Host.open(FaultReportActivity.class, new Intent(app, FaultReportActivity.class)
                .putExtra("actionCode", 0).putExtra("vehicleVin", "VIN0001").putExtra("title", "检测记录"));
        View list = screen.findViewById(R.id.recyclerView);
        Host.until(() -> Screens.all(list).contains("T100"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[【T100】Honda Civic]") && !shown.contains("T200"));
        // of 2 systems 1 faulty, checked at a readable time
        String counts = app.getString(R.string.self_diagnosis_analyze5) + "2" + app.getString(R.string.check_report_5) + "1";
        assertTrue(shown, shown.contains("[" + counts) && shown.matches(".*\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d].*"));
    }

    @Test
    public void aReportPickedForABidHandsOnItsTroubleCodes() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        Host.signedIn(app, server, "tom");
        AppServer.seed("reportType", Map.of("reportType", -1, "reportDesc", "全部"));
        AppServer.seed("reportType", Map.of("reportType", 3, "reportDesc", "车况检测"));
        // as the scan's upload screen sends it: the scan (ScanResult) as JSON
        Host.call(server, "method", "ims.bluetooth.reportUpload", "userInfo", "tom", "timeConsumption", "60", "position", "", "systems",
                "{\"vinCode\":\"VIN0003\",\"vehicleNum\":\"T300\",\"brand\":\"VW\",\"vehicleName\":\"Golf 1.4T\",\"activateInfoList\":[{\"caption\":\"ABS\"},{\"caption\":\"ENG\",\"dtcInfoList\":[{\"dtcList\":"
                        + "[{\"faultCode\":\"P0301\",\"description\":\"Cylinder 1 misfire\"}]}]},{\"caption\":\"SRS\",\"dtcInfoList\":[]}]}");

        FaultReportActivity screen = Host.open(FaultReportActivity.class, new Intent(app, FaultReportActivity.class)
                .putExtra("actionCode", FaultReportActivity.RECORD_BID_SERVICE).putExtra("vehicleVin", "VIN0003")
                .putExtra("recordType", JXZFaultReportFragment.RecordType.BID_SERVICE));
        View list = screen.findViewById(R.id.recyclerView);
        String counts = app.getString(R.string.self_diagnosis_analyze5) + "3" + app.getString(R.string.check_report_5) + "1";
        Host.until(() -> Screens.all(list).contains(counts));
        assertTrue(Host.texts(list), Host.texts(list).contains(counts) && Host.texts(list).contains("[【T300】VW]") && Host.texts(list).contains("[车况检测]")
                && Host.texts(list).contains("[有故障]")); // the scan's plate and brand, its kind and its level
        assertTrue(!screen.findViewById(R.id.bnChooseFaultRreport).isEnabled()); // nothing picked yet
        list.findViewById(R.id.checkBoxFaultReport).performClick();
        screen.findViewById(R.id.bnChooseFaultRreport).performClick();
        Host.until(screen::isFinishing);
        String describe = org.robolectric.Shadows.shadowOf(screen).getResultIntent().getStringExtra("describe");
        assertEquals("故障系统：ENG\n故障码：P0301\n故障解析：Cylinder 1 misfire\n", describe);
        com.jallalor.cly.sdk.bean.report.CheckRecord picked = (com.jallalor.cly.sdk.bean.report.CheckRecord) org.robolectric.Shadows.shadowOf(screen).getResultIntent()
                .getSerializableExtra("checkRecord");
        assertEquals("Golf 1.4T", picked.getVehicleName()); // the scanned model goes on to the bid with the report
    }
}
