package com.jallalor.bid.activity.service.maintain.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.wash.WashServiceActivityTest;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Maintenance shops job: the maintenance screen (as the home page's H5 opens it) lists the shops that offer a maintenance scheme. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MaintainServiceActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsShopsWithASchemeOnly() throws Exception {
        String server = AppServer.start();
        ServerAddress.set(server);
        AppServer.seed("business", Map.of("id", 4, "abbreviation", "Care 4", "address", "4 Oak St", "evaluateLevel", "4.0"));
        AppServer.seed("scheme", Map.of("schemeNumber", "S4", "businessId", 4, "schemeName", "Basic care", "price", "199.00"));
        Application app = RuntimeEnvironment.getApplication();
        WashServiceActivityTest.washShop(app, server, "uma"); // Wash 5 offers no scheme

        MaintainServiceActivity screen = Host.open(MaintainServiceActivity.class, new Intent(app, MaintainServiceActivity.class));
        View list = screen.findViewById(R.id.pullRefreshMainTainService);
        Host.until(() -> Screens.all(list).contains("Care 4"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[4 Oak St]") && !shown.contains("Wash 5"));
    }
}
