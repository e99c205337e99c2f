package com.jallalor.bid.activity.service.wash;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Car wash job: the wash screen lists the server's wash shops; "buy" opens the order screen with that shop's wash cards. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WashServiceActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    /** A signed-in user whose default car (as the home screen keeps it) is on the server; a wash shop with one card. */
    public static String washShop(Application app, String server, String user) throws Exception {
        AppServer.signKeys(BuildConfig.HMAC_MD5_KEY);
        AppServer.seed("business", Map.of("id", 5, "abbreviation", "Wash 5", "company", "Wash Five", "address", "5 Lake St",
                "evaluateLevel", "4.0", "price", "20.00", "originalPrice", "30.00"));
        AppServer.seed("washCard", Map.of("id", 51, "businessId", 5, "washType", 0, "price", "20.00", "originalPrice", "30.00",
                "washTypeDesc", "Standard wash"));
        Host.start(app);
        String token = Host.signedIn(app, server, user);
        String car = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", user, "ACCESSTOKEN", token,
                "plateNum", "W555", "vehicleNum", "M1", "vehicleName", "Civic").get("data").toString();
        SharedFileUtils.setVehicleMessage(new Gson().fromJson(car, VehicleListBean.class));
        return token;
    }

    @Test
    public void listsWashShopsAndTheirCards() throws Exception {
        String server = AppServer.start();
        ServerAddress.set(server);
        Application app = RuntimeEnvironment.getApplication();
        washShop(app, server, "hank");

        WashServiceActivity shops = Host.open(WashServiceActivity.class, new Intent(app, WashServiceActivity.class));
        View list = shops.findViewById(R.id.pull_refresh_list);
        Host.until(() -> Screens.all(list).contains("Wash 5"));
        assertTrue(Host.texts(list), Host.texts(list).contains("[5 Lake St]"));

        Screens.row(list, "Wash 5").findViewById(R.id.btn_buy).performClick();
        WashOrderConfirmActivity confirm = Host.open(WashOrderConfirmActivity.class, Screens.started(shops, WashOrderConfirmActivity.class));
        View cards = confirm.findViewById(R.id.listview_cars);
        Host.until(() -> Screens.all(cards).contains("Standard wash"));
        assertTrue(Host.texts(cards), Host.texts(cards).contains("[¥20.00]"));
    }
}
