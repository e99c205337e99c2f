package com.jallalor.bid.activity.service.maintain.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivityTest;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import backend.AppServer;

/**
 * Maintenance shops job: the maintenance screen (as the home page's H5 opens it) lists the shops that offer a maintenance scheme; a shop
 * opens with its schemes' projects, and the chosen part is confirmed and ordered at its price.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MaintainServiceActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsShopsWithASchemeAndOrdersItsPart() throws Exception {
        String server = AppServer.start();
        ServerAddress.set(server);
        AppServer.seed("business", Map.of("id", 4, "abbreviation", "Care 4", "address", "4 Oak St", "evaluateLevel", "4.0", "supportAppointment", 1));
        AppServer.seed("scheme", Map.of("schemeNumber", "S4", "businessId", 4, "schemeName", "Basic care", "price", "199.00"));
        AppServer.seed("maintainItem", Map.of("id", 41, "businessId", 4, "schemeNumber", "S4", "min", "Oil change", "dis", List.of(Map.of("din", "Engine oil",
                "isElect", 1, "dms", List.of(Map.of("id", 4101, "dmn", "5W-30 4L", "cap", "150.00", "hap", "50.00", "cop", "180.00", "hop", "60.00", "hct", "1"))))));
        Application app = RuntimeEnvironment.getApplication();
        WashServiceActivityTest.washShop(app, server, "uma"); // Wash 5 offers no scheme

        MaintainServiceActivity screen = Host.open(MaintainServiceActivity.class, new Intent(app, MaintainServiceActivity.class));
        View list = screen.findViewById(R.id.pullRefreshMainTainService);
        Host.until(() -> Screens.all(list).contains("Care 4"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[4 Oak St]") && !shown.contains("Wash 5"));

        Screens.row(list, "Care 4").performClick();
        MaintainServiceChooseProjectActivity choose = Host.open(MaintainServiceChooseProjectActivity.class, Screens.started(screen, MaintainServiceChooseProjectActivity.class));
        View projects = choose.findViewById(R.id.expandListView);
        Host.until(() -> Screens.all(projects).contains("Engine oil"));
        assertTrue(Host.texts(projects), Host.texts(projects).contains("[Basic care]"));

        VehicleListBean car = SharedFileUtils.getVehicleMessage(); // the choose screen's order button, with its chosen part
        RepairOrderConfirmActivity.launch(choose, 3004, "4", "S4", "4101", car.getFrameNumber(), car);
        RepairOrderConfirmActivity order = Host.open(RepairOrderConfirmActivity.class, Screens.started(choose, RepairOrderConfirmActivity.class));
        View items = order.findViewById(R.id.expandListView);
        Host.until(() -> Screens.all(items).contains("Engine oil"));
        assertTrue(Host.texts(items), Host.texts(items).matches(".*\\[共计1项].*200\\.00]\\[Engine oil].*\\[5W-30 4L].*150\\.00].*50\\.00].*"));
        Screens.confirmedToPay(order, "200.00");
    }
}
