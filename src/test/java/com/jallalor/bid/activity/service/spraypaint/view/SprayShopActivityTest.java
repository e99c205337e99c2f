package com.jallalor.bid.activity.service.spraypaint.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Spray paint job: after picking the parts, the shop list (as the spray screen starts it) shows the server's spray shops. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SprayShopActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsSprayShops() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 3, "abbreviation", "Spray 3", "address", "3 Hill Rd", "evaluateLevel", "4.5"));
        AppServer.seed("metalItem", Map.of("id", 101, "businessId", 3, "price", "150.00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "rita");
        String car = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "rita", "ACCESSTOKEN", token,
                "plateNum", "S333", "vehicleNum", "M3").get("data").toString();

        SprayShopActivity screen = Host.open(SprayShopActivity.class, new Intent(app, SprayShopActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("itemIds", "101").putExtra("carInfo", new Gson().fromJson(car, VehicleListBean.class)));
        View list = screen.findViewById(R.id.pullRefreshMainTainService);
        Host.until(() -> Screens.all(list).contains("Spray 3"));
        assertTrue(Host.texts(list), Host.texts(list).contains("[3 Hill Rd]"));
    }
}
