package com.jallalor.bid.activity.mine.report.view;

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


/** Reports job: the check records (opened as the full check opens them, for its car) list the reports uploaded for that car, not another's. */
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
        Host.call(server, "method", "ims.bluetooth.reportUpload", "username", "tom", "ACCESSTOKEN", token, "vin", "VIN0001",
                "carNumber", "T100", "brandName", "Civic", "systems", "2|ABS_0,ENG_2");
        Host.call(server, "method", "ims.bluetooth.reportUpload", "username", "tom", "ACCESSTOKEN", token, "vin", "VIN0002",
                "carNumber", "T200", "brandName", "Golf", "systems", "1|ABS_0");

        FaultReportActivity screen = Host.open(FaultReportActivity.class, new Intent(app, FaultReportActivity.class)
                .putExtra("actionCode", 0).putExtra("vehicleVin", "VIN0001").putExtra("title", "检测记录"));
        View list = screen.findViewById(R.id.recyclerView);
        Host.until(() -> Screens.all(list).contains("T100"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("【T100】Civic") && !shown.contains("T200"));
    }
}
