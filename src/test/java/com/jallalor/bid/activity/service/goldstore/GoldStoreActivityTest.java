package com.jallalor.bid.activity.service.goldstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreDetailEvaActivity;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.utils.SharedFileUtils;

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

/** Store jobs: a store opened as the store list opens it shows the name, hours and address the server holds, and its owners' reviews with their stars,
 * and on the page its more-reviews link opens, the shop card's 联系商家 dials the shop and its distance (导航) navigates there; the store search lists the stores named by the words, with their level, and its one 取消 closes it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoldStoreActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheStoresDetails() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 9, "abbreviation", "Shop 9", "company", "Nine Motors Ltd", "address", "9 River Rd",
                "shopHours", "08:00-18:00", "evaluateLevel", "4.0", "count", 12, "shopStyle", List.of(),
                "tel", "057188889999", "gps", "30.1,120.1"));
        AppServer.seed("washCard", Map.of("id", 91, "businessId", 9, "name", "Full wash", "price", "50.00"));
        AppServer.seed("service", Map.of("schemeNumber", "S91", "businessId", 9, "name", "Wax polish", "price", "88.00", "originalPrice", "120.00", "typeName", "Beauty"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "gina");
        for (int i = 0; i < 4; i++) { // owners' reviews of the shop, 3 stars: the page shows 3 and links the rest
            String order = Host.call(server, "method", "ims.bid.order.user.create", "username", "gina", "ACCESSTOKEN", token,
                    "serviceModule", "3008", "businessId", "9", "items", "91").get("data").getAsString();
            Host.call(server, "method", "ims.bid.comment.publish", "username", "gina", "ACCESSTOKEN", token, "orderNum", order,
                    "comment", "[{\"starLevel\":3,\"content\":\"Quick and clean\"}]");
        }
        for (int i = 0; i < 2; i++) // two of its service bought and paid for
            AppServer.settle(Host.call(server, "method", "ims.bid.order.user.create", "username", "gina", "ACCESSTOKEN", token,
                    "serviceModule", "3030", "businessId", "9", "items", "S91").get("data").getAsString());
        SharedFileUtils.getInstance(app).setMineAddressLatLon("30.0,120.0"); // where the user is
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap"; // the phone's one map app
        shadowOf(app.getPackageManager()).installPackage(map);

        GoldStoreActivity screen = Host.open(GoldStoreActivity.class,
                new Intent(app, GoldStoreActivity.class).putExtra("shopId", "9").putExtra("fromDetail", 1001));
        View content = screen.findViewById(R.id.pullRefreshMainTain); // the service fragment's list, its header on top, the reviews below
        Host.until(() -> Screens.all(content).contains("Quick and clean"));
        String shown = Host.texts(content);
        assertTrue(shown, shown.contains("[Nine Motors Ltd]") && shown.contains("[营业时间：08:00-18:00]") && shown.contains("[9 River Rd]"));
        View review = Screens.row(content, "Quick and clean");
        assertEquals("3", ((TextView) review.findViewById(R.id.tvGradeValueGSE)).getText().toString());
        assertEquals(3f, ((RatingBar) review.findViewById(R.id.rbItemGradeGSE)).getStar(), 0f);
        View service = Screens.row(content, "Wax polish"); // the shop's seeded service, under its type's title, with its paid orders and its price
        assertTrue(Host.texts(service), Host.texts(service).matches("\\[Beauty].*\\[Wax polish].*\\[已服务：2单; 车主评价：].*\\[¥88.00].*"));

        RecyclerView list = (RecyclerView) content;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the user scrolls down to the reviews' end
        Screens.tap(content, "查看更多评论(1)");
        GoldStoreDetailEvaActivity more = Host.open(GoldStoreDetailEvaActivity.class, Screens.started(screen, GoldStoreDetailEvaActivity.class));
        Screens.tap(more.getWindow().getDecorView(), "商家信息"); // its tab with the shop card
        View card = more.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GoldStoreFragment).findFirst().get().getView();
        Host.until(() -> Host.texts(card).contains("Nine Motors Ltd"));
        Screens.tap(card, "联系商家");
        Intent dial = shadowOf(more).getNextStartedActivity();
        assertTrue(String.valueOf(dial), dial != null && Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:057188889999".equals(dial.getDataString()));
        Screens.tap(card.findViewById(R.id.linearNavigation)); // the card's 导航, showing the shop's distance
        Intent nav = shadowOf(more).getNextStartedActivity();
        assertTrue(String.valueOf(nav), nav != null && "com.baidu.BaiduMap".equals(nav.getPackage()) && nav.getDataString().contains("location=30.1,120.1"));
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
