package com.jallalor.bid.activity.service.maintain.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivityTest;
import com.jallalor.bid.adapter.maintain.ProjectSchemeExpandMaintainAdapter;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreScheme;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/**
 * Maintenance shops job: the maintenance screen (as the home page's H5 opens it) lists the shops that offer a maintenance scheme, marked
 * where the scheme's vehicles include the user's car; a shop opens with its schemes' projects, and the chosen part of the fitting scheme
 * is ordered from there, confirmed at its price.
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
        AppServer.seed("schemeVehicle", Map.of("schemeNumber", "S4", "na", "Honda Civic", "brandName", "Honda", "seriesName", "Civic")); // its 适配车型
        AppServer.seed("business", Map.of("id", 6, "abbreviation", "Care 6", "address", "6 Elm St"));
        AppServer.seed("scheme", Map.of("schemeNumber", "S6", "businessId", 6, "schemeName", "Honda Accord care", "price", "99.00"));
        AppServer.seed("schemeVehicle", Map.of("schemeNumber", "S6", "na", "Honda Accord", "brandName", "Honda", "seriesName", "Accord"));
        AppServer.seed("brand", Map.of("number", "B1", "name", "Honda"));
        AppServer.seed("series", Map.of("brandNumber", "B1", "number", "C1", "name", "Civic"));
        AppServer.seed("model", Map.of("seriesNumber", "C1", "number", "M1", "name", "2020 1.5T"));
        Application app = RuntimeEnvironment.getApplication();
        WashServiceActivityTest.washShop(app, server, "uma"); // Wash 5 offers no scheme; the user's car is model M1, a Honda Civic

        MaintainServiceActivity screen = Host.open(MaintainServiceActivity.class, new Intent(app, MaintainServiceActivity.class));
        View list = screen.findViewById(R.id.pullRefreshMainTainService);
        Host.until(() -> Screens.all(list).contains("Care 4") && Screens.all(list).contains("Care 6"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[4 Oak St]") && !shown.contains("Wash 5"));
        assertEquals(View.VISIBLE, Screens.row(list, "Care 4").findViewById(R.id.tvMatchMS).getVisibility()); // the shop's scheme fits the car
        assertEquals(View.GONE, Screens.row(list, "Care 6").findViewById(R.id.tvMatchMS).getVisibility()); // another series of its brand does not

        Screens.row(list, "Care 4").performClick();
        MaintainServiceChooseProjectActivity choose = Host.open(MaintainServiceChooseProjectActivity.class, Screens.started(screen, MaintainServiceChooseProjectActivity.class));
        View projects = choose.findViewById(R.id.expandListView);
        Host.until(() -> Screens.all(projects).contains("Engine oil"));
        assertTrue(Host.texts(projects), Host.texts(projects).contains("[Basic care]"));

        choose.findViewById(R.id.tvOrderConfimCommit).performClick(); // the scheme fits the user's car: ordered with its chosen part
        RepairOrderConfirmActivity order = Host.open(RepairOrderConfirmActivity.class, Screens.started(choose, RepairOrderConfirmActivity.class));
        View items = order.findViewById(R.id.expandListView);
        Host.until(() -> Screens.all(items).contains("Engine oil"));
        assertTrue(Host.texts(items), Host.texts(items).matches(".*\\[共计1项].*200\\.00]\\[Engine oil].*\\[5W-30 4L].*150\\.00].*50\\.00].*"));
        Screens.confirmedToPay(order, "200.00");
    }

    /** The scheme list, built with no service module (-1, which it allows), still draws an expanded scheme's projects. */
    @Test
    public void schemeListWithoutModuleDrawsItsProjects() {
        Application app = RuntimeEnvironment.getApplication();
        ProjectSchemeExpandMaintainAdapter adapter = new ProjectSchemeExpandMaintainAdapter(app, -1, new TextView(app), new TextView(app));
        QueryMaintainDetailsMoreScheme scheme = new QueryMaintainDetailsMoreScheme();
        scheme.setItemChildData(new ArrayList<>());
        adapter.setDatas(Collections.singletonList(scheme));
        assertNotNull(adapter.getChildView(0, 0, true, null, new FrameLayout(app)));
    }
}
