package com.jallalor.bid.activity.service.goldstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Store jobs: a store opened as the store list opens it shows the name, hours and address the server holds, and its owners' reviews with their stars; the store search lists the stores named by the words, with their level, and its one 取消 closes it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoldStoreActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void showsTheStoresDetails() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 9, "abbreviation", "Shop 9", "company", "Nine Motors Ltd", "address", "9 River Rd",
                "shopHours", "08:00-18:00", "evaluateLevel", "4.0", "count", 12, "shopStyle", List.of()));
        AppServer.seed("washCard", Map.of("id", 91, "businessId", 9, "name", "Full wash", "price", "50.00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "gina");
        String order = Host.call(server, "method", "ims.bid.order.user.create", "username", "gina", "ACCESSTOKEN", token,
                "serviceModule", "3008", "businessId", "9", "items", "91").get("data").getAsString();
        Host.call(server, "method", "ims.bid.comment.publish", "username", "gina", "ACCESSTOKEN", token, "orderNum", order,
                "comment", "[{\"starLevel\":3,\"content\":\"Quick and clean\"}]"); // an owner's review of the shop, 3 stars

        GoldStoreActivity screen = Host.open(GoldStoreActivity.class,
                new Intent(app, GoldStoreActivity.class).putExtra("shopId", "9").putExtra("fromDetail", 1001));
        View content = screen.findViewById(R.id.pullRefreshMainTain); // the service fragment's list, its header on top, the reviews below
        Host.until(() -> Screens.all(content).contains("Quick and clean"));
        String shown = Host.texts(content);
        assertTrue(shown, shown.contains("[Nine Motors Ltd]") && shown.contains("[营业时间：08:00-18:00]") && shown.contains("[9 River Rd]"));
        View review = Screens.row(content, "Quick and clean");
        assertEquals("3", ((TextView) review.findViewById(R.id.tvGradeValueGSE)).getText().toString());
        assertEquals(3f, ((RatingBar) review.findViewById(R.id.rbItemGradeGSE)).getStar(), 0f);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theSearchListsTheStoresWhoseNameHasTheWords() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "company", "Maple Motors", "cityCode", "330100", "evaluateLevel", "4.0", "level", "1"));
        AppServer.seed("business", Map.of("id", 8, "company", "Oak Garage", "cityCode", "330100", "evaluateLevel", "3.0"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        Host.signedIn(app, server, "gina");
        com.jallalor.bid.utils.SharedFileUtils.getInstance(app).setShopsCityId("330100"); // as the city picker keeps it

        GoldStoreListSearchActivity screen = Host.open(GoldStoreListSearchActivity.class, new Intent(app, GoldStoreListSearchActivity.class));
        View list = screen.findViewById(R.id.recyclerViewNewList);
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("Maple");
        Host.until(() -> Host.laidOut(list).contains("Maple Motors"));
        assertTrue(Host.texts(list), Host.texts(list).contains("[Maple Motors]") && !Host.texts(list).contains("Oak"));
        assertTrue(Host.texts(list), Host.texts(list).contains(" 二类 ")); // the store's level by name
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("zzz");
        Host.until(() -> !Host.laidOut(list).contains("Maple"));
        assertTrue(Host.texts(list), !Host.texts(list).contains("Maple") && !Host.texts(list).contains("Oak"));
        String shown = Host.texts(screen.findViewById(R.id.tv_right).getRootView());
        assertEquals(shown, shown.indexOf("[取消]"), shown.lastIndexOf("[取消]"));
        Screens.tap(screen.findViewById(R.id.tv_right));
        assertTrue(screen.isFinishing());
    }

}
