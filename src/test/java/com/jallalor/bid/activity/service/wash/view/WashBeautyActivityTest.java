package com.jallalor.bid.activity.service.wash.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.wash.WashServiceActivityTest;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Beauty/fixed price job: the beauty screen (as the stores tab's category button opens it) lists the shops of the beauty service only. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WashBeautyActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsBeautyShops() throws Exception {
        String server = AppServer.start();
        ServerAddress.set(server);
        AppServer.seed("business", Map.of("id", 6, "businessId", 6, "company", "Beauty Six", "address", "6 Elm St", "evaluateLevel", "4.5",
                "serviceModule", 3030, "city", "Hangzhou", "cityCode", "330100"));
        AppServer.seed("filterItem", Map.of("serviceModule", 3030, "type", 2, "name", "Polish", "fieldName", "itemType", "fieldValue", "1", "defaultState", 1));
        Application app = RuntimeEnvironment.getApplication();
        WashServiceActivityTest.washShop(app, server, "walt"); // Wash 5 is no beauty shop
        SharedFileUtils.getInstance(app).setShopsCity("Hangzhou"); // the city the app keeps for the shop lists
        SharedFileUtils.getInstance(app).setShopsCityId("330100");

        WashBeautyActivity screen = Host.open(WashBeautyActivity.class, new Intent(app, WashBeautyActivity.class)
                .putExtra("serviceMoudule", 3030).putExtra("typeDis", 2));
        View list = screen.findViewById(R.id.listViewBeauty);
        Host.until(() -> Screens.all(list).contains("Beauty Six"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[6 Elm St]") && !shown.contains("Wash Five"));
    }
}
