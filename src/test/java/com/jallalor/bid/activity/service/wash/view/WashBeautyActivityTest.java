package com.jallalor.bid.activity.service.wash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivityTest;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.common.db.dao.city.CityInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import backend.AppServer;

/**
 * Beauty/fixed price job: the beauty screen (as the stores tab's category button opens it) lists the shops of the beauty service only, each with
 * its orders, its comments and the category asked for;
 * buying a shop's item confirms it with its price and the shop's distance and orders it at that price; on its map a category chip filters the cards.
 * A city picked on the screen lists its shops page by page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WashBeautyActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsBeautyShopsAndBuysAnItem() throws Exception {
        String server = AppServer.start();
        ServerAddress.set(server);
        Map<String, Object> six = new java.util.HashMap<>(Map.of("id", 6, "businessId", 6, "company", "Beauty Six", "address", "6 Elm St", "evaluateLevel", "4.5",
                "serviceModule", 3030, "city", "Hangzhou", "cityCode", "330100", "servingCount", 1, "servingItem", List.of(Map.of("schemeNumber", "D61", "name", "Polish"))));
        six.put("gps", "30.0,120.1");
        AppServer.seed("business", six);
        AppServer.seed("service", Map.of("schemeNumber", "D61", "businessId", 6, "name", "Polish", "price", "68.00", "originalPrice", "98.00"));
        AppServer.seed("filterItem", Map.of("serviceModule", 3030, "type", 2, "name", "Detailing", "fieldName", "itemType", "fieldValue", "1", "defaultState", 1));
        AppServer.seed("filterItem", Map.of("serviceModule", 3030, "type", 2, "name", "Coating", "fieldName", "itemType", "fieldValue", "2"));
        Application app = RuntimeEnvironment.getApplication();
        String token = WashServiceActivityTest.washShop(app, server, "walt"); // Wash 5 is no beauty shop
        String order = Host.call(server, "method", "ims.bid.order.user.create", "username", "walt", "ACCESSTOKEN", token, "serviceModule", "3030",
                "businessId", "6", "items", "D61").get("data").getAsString();
        AppServer.settle(order); // one bought and paid for earlier, and reviewed
        Host.call(server, "method", "ims.bid.comment.publish", "username", "walt", "ACCESSTOKEN", token, "orderNum", order, "comment", "[{\"starLevel\":5}]");
        SharedFileUtils.getInstance(app).setShopsCity("Hangzhou"); // the city the app keeps for the shop lists
        SharedFileUtils.getInstance(app).setShopsCityId("330100");
        SharedFileUtils.getInstance(app).setMineAddressLatLon("30.0,120.0"); // where the user is

        WashBeautyActivity screen = Host.open(WashBeautyActivity.class, new Intent(app, WashBeautyActivity.class)
                .putExtra("serviceMoudule", 3030).putExtra("typeDis", 2));
        View list = screen.findViewById(R.id.listViewBeauty);
        Host.until(() -> Screens.all(list).contains("Beauty Six"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[6 Elm St]") && !shown.contains("Wash Five"));
        Host.until(() -> Screens.all(list).contains("[Coating]")); // the category chips stand side by side, each as wide as its word
        RecyclerView chips = list.findViewById(R.id.recyclerWashBeauty);
        View first = chips.getChildAt(0), second = chips.getChildAt(1);
        assertTrue(Host.texts(chips), second != null && first.getWidth() > 0 && second.getLeft() >= first.getRight() && second.getTop() == first.getTop());

        View shop = Screens.row(list, "Beauty Six"); // its one item: one 购买; its one order; its one comment; the category asked for
        assertTrue(Host.texts(shop), Host.texts(shop).contains("[1单]") && Host.texts(shop).contains("[1]") && Host.texts(shop).contains("[Detailing]"));
        assertEquals(Host.texts(shop), 1, Host.texts(shop).split("\\[购买]", -1).length - 1);
        shop.findViewById(R.id.tvItemDisBuy).performClick();
        Host.until(() -> ShadowDialog.getLatestDialog() != null && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Polish"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog), Host.texts(dialog).contains("[Polish]") && Host.texts(dialog).contains("68.00]") && Host.texts(dialog).contains("[9.6km]")
                && Host.texts(dialog).matches("[^购]*68\\.00][^购]*\\[购买][^购]*"));
        dialog.findViewById(R.id.tvDialogWashBeautyNoVipBuy).performClick();
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        CommonPayActivity pay = Host.open(CommonPayActivity.class, Screens.started(screen, CommonPayActivity.class));
        TextView price = pay.findViewById(R.id.tvPayPrice);
        Host.until(() -> "68.00".contentEquals(price.getText()));
        assertEquals("68.00", price.getText().toString());

        screen.findViewById(R.id.ivBeautyMap).performClick(); // the map: its chips as high as their word on the window, a tap on one filters the cards
        WashBeautyMapActivity map = Host.open(WashBeautyMapActivity.class, Screens.started(screen, WashBeautyMapActivity.class));
        View cards = map.findViewById(R.id.vpItemGoldMapBM), mapChips = map.findViewById(R.id.recyclerWashMapBeauty);
        Host.until(() -> Host.texts(cards).contains("[Detailing]") && Host.texts(mapChips).contains("[Coating]"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the window's layout pass
        assertTrue(Host.texts(mapChips), ((RecyclerView) mapChips).getChildAt(1).getHeight() > 0);
        Screens.tap(mapChips, "Coating");
        Host.until(() -> Host.texts(cards).contains("[Coating]"));
        assertTrue(Host.texts(cards), Host.texts(cards).contains("[Coating]") && !Host.texts(cards).contains("[Detailing]"));
        assertEquals(0, ((List<?>) ReflectionHelpers.getField(((ViewPager) cards).getAdapter(), "mViewCache")).size()); // the card it replaced is let go

        View panel = map.findViewById(R.id.linearGoldDetail), window = map.getWindow().getDecorView(), mapFrame = (View) map.findViewById(R.id.mapViewGoldMap).getParent();
        int mapHigh = mapFrame.getHeight();
        int[] at = new int[2];
        cards.getLocationInWindow(at); // a swipe up on the card opens the shop's panel over the page below the title: the shop, its order count as its list row's 1单, its service and its comment
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 300, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + 100, at[1] + 200, 0));
        View rows = map.findViewById(R.id.pullRefreshMainTain);
        Host.until(() -> Host.texts(rows).contains("[Beauty Six]") && ((ViewGroup) rows).getChildCount() > 1);
        assertTrue(panel.getHeight() + " " + Host.texts(rows), panel.getHeight() > window.getHeight() / 2);
        TextView count = map.findViewById(R.id.tvItemGSOrderValue);
        assertTrue(Host.texts(shop) + count.getText(), Host.texts(shop).contains("[" + count.getText() + "单]"));
        ((RecyclerView) rows).scrollToPosition(((RecyclerView) rows).getAdapter().getItemCount() - 1); // the user scrolls down past its service to its comment
        Host.until(() -> Host.texts(rows).contains("[walt]")); // its service with its one paid order (the one just bought is unpaid)
        assertTrue(Host.texts(rows), Host.texts(rows).matches(".*\\[Polish].*\\[已服务：1单; 车主评价：].*\\[walt].*"));
        Screens.tap(map.findViewById(R.id.linearPl)); // its top bar closes it and gives the map back
        assertTrue(mapFrame.getHeight() + " " + mapHigh, panel.getVisibility() == View.GONE && mapFrame.getHeight() == mapHigh);

        View bar = screen.findViewById(R.id.filterViewWashBeauty); // back on the list: the price tab, tapped while the sort list is open, closes it and its shade
        bar.findViewById(R.id.linearCompreDropMenu).performClick();
        bar.findViewById(R.id.linearTypeDropMenu).performClick();
        assertEquals(View.GONE, bar.findViewById(R.id.view_mask_bg).getVisibility());
    }

    @Test
    public void aCityPickedHereListsItsShopsPageByPage() throws Exception {
        String server = Host.serve();
        AppServer.seed("filterItem", Map.of("serviceModule", 3030, "type", 2, "name", "Detailing", "fieldName", "itemType", "fieldValue", "1")); // the shops follow the categories
        AppServer.seed("business", Map.of("id", 30, "businessId", 30, "company", "Hang 30", "serviceModule", 3030, "city", "Hangzhou", "cityCode", "330100"));
        for (int i = 1; i <= 20; i++) { // two pages of 10 in the city to be picked
            AppServer.seed("business", Map.of("id", i, "businessId", i, "company", "Su " + i, "serviceModule", 3030, "city", "Suzhou", "cityCode", "320500"));
        }
        Application app = RuntimeEnvironment.getApplication();
        Host.signedIn(app, server, "walt");
        SharedFileUtils.getInstance(app).setShopsCity("Hangzhou");
        SharedFileUtils.getInstance(app).setShopsCityId("330100");
        WashBeautyActivity screen = Host.open(WashBeautyActivity.class, new Intent(app, WashBeautyActivity.class).putExtra("serviceMoudule", 3030).putExtra("typeDis", 2));
        ListView list = screen.findViewById(R.id.listViewBeauty);
        Host.until(() -> Screens.all(list).contains("[Hang 30]"));
        list.requestLayout();
        list.setSelection(2); // scrolled up a little, the city tab, then 选择城市 on its list
        Screens.tap(list, "Hangzhou");
        Host.until(() -> Host.texts(screen.findViewById(android.R.id.content)).contains("[选择城市]"));
        Screens.tap(screen.findViewById(android.R.id.content), "选择城市");
        CityInfo suzhou = new CityInfo(); // the picker's answer
        suzhou.setCityName("Suzhou");
        suzhou.setCityCode("320500");
        shadowOf(screen).receiveResult(Screens.started(screen, CityPickerNewActivity.class), Activity.RESULT_OK, new Intent().putExtra("picked_city_info", suzhou));
        Host.until(() -> Screens.all(list).contains("[Su 10]"));
        int rows = list.getCount();
        list.requestLayout(); // the user scrolls to the end of the first 10 shops: the next 10 follow
        Host.until(() -> {
            list.scrollListBy(list.getHeight() / 2);
            return list.getCount() > rows;
        });
        assertTrue(Screens.all(list), Screens.all(list).matches(".*\\[Su 1].*\\[Su 10].*\\[Su 11].*\\[Su 20].*"));
    }
}
