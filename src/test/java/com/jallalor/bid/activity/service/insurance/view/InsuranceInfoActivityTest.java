package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.utils.SharedFileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/**
 * Insured info and insurance order job: both ID card photos picked from the album and the typed name/number go to the server as the
 * quote's papers; the confirmation shows the quote's items, price and shop, the order made from it stays unpaid until the payment
 * provider settles it, and its detail (with its pay mode, invoice type and the shop's order count) and tracking (the records row's 跟踪) show.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InsuranceInfoActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void papersAndQuotedItemsReachTheOrderItsDetailAndTracking() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "company", "Shop 7 Ltd", "city", "Hangzhou", "evaluateLevel", "4.5", "level", "0",
                "tel", "057177778888", "gps", "30.2,120.2"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "fay");
        SharedFileUtils.getInstance(app).setMineAddressLatLon("30.0,120.0"); // where the user is
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap"; // the phone's one map app
        shadowOf(app.getPackageManager()).installPackage(map);
        String bid = Host.call(server, "method", "ims.carInsurance.addBaseNewCarInfos", "userName", "fay", "ACCESSTOKEN", token, "vin", "LSVAB4180E2123456")
                .getAsJsonObject("data").get("orderNumber").getAsString();
        String offerId = AppServer.quote(bid, 7, "3200", List.of(item(1, "交强险", "950"), item(2, "车船税", "300"), item(3, "车损险", "1800"), item(4, "车损险", "150")));

        // the quote list opens it so: InsuranceInfoActivity.launch(activity, orderNumber, offerId)
        InsuranceInfoActivity screen = Host.open(InsuranceInfoActivity.class,
                new Intent(app, InsuranceInfoActivity.class).putExtra("orderNumber", bid).putExtra("biddingId", offerId));
        android.view.View page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InsuranceInfoPersonalFragment).findFirst().get().getView();
        String firm = Host.texts(screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InsuranceInfoBusinessFragment).findFirst().get().getView());
        assertTrue(firm, firm.contains("[点击添加企业营业执照]") && !firm.contains("拍摄证件反面")); // the licence tab asks for one side only
        File photo = new File(app.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int card : new int[]{R.id.tvCardOne, R.id.tvCardTwo}) { // the album returns the photo for each side
            InsuranceBasicInfoActivityTest.tap(page.findViewById(card));
            Intent picker = shadowOf(screen).getNextStartedActivity();
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Host.until(() -> page.findViewById(card).getVisibility() != android.view.View.VISIBLE);
        }
        ((TextView) page.findViewById(R.id.edtName)).setText("张三"); // what the OCR would fill, typed
        ((TextView) page.findViewById(R.id.edtNum)).setText("11010119900307123X");
        InsuranceBasicInfoActivityTest.tap(screen.findViewById(R.id.tvNext));

        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        InsuranceOrderConfirmActivity confirm = Host.open(InsuranceOrderConfirmActivity.class, next);
        TextView name = confirm.findViewById(R.id.tvNameVal);
        Host.until(() -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());
        assertEquals("11010119900307123X", ((TextView) confirm.findViewById(R.id.tvLicenseVal)).getText().toString());
        assertEquals("共4个项目", ((TextView) confirm.findViewById(R.id.tvInsuranceCount)).getText().toString());
        assertEquals("¥950.00", ((TextView) confirm.findViewById(R.id.tvPriceInsuranceCompulsory)).getText().toString());
        assertEquals("¥3200.00", ((TextView) confirm.findViewById(R.id.tvPayPrice)).getText().toString());
        android.view.View shop = confirm.findViewById(R.id.layoutBusinessInfo); // the quoting shop's card
        Host.until(() -> Host.texts(shop).contains("级亲善"));
        assertTrue(Host.texts(shop), Host.texts(shop).contains("[Shop 7 Ltd]") && Host.texts(shop).contains("级亲善]")); // filled to its end
        Screens.tap(shop, "联系商家"); // the card's words dial the shop and navigate to it
        Intent dial = shadowOf(confirm).getNextStartedActivity();
        assertTrue(String.valueOf(dial), dial != null && Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:057177778888".equals(dial.getDataString()));
        Screens.tap(shop.findViewById(R.id.linearNavigation)); // the card's 导航, showing the shop's distance
        Intent nav = shadowOf(confirm).getNextStartedActivity();
        assertTrue(String.valueOf(nav), nav != null && "com.baidu.BaiduMap".equals(nav.getPackage()) && nav.getDataString().contains("location=30.2,120.2"));

        for (int shown : new int[]{R.id.tvNameVal, R.id.tvLicenseVal, R.id.tvPayPrice, R.id.tvConfirm}) { // on the phone's page, below the shop's card
            assertTrue(confirm.findViewById(shown).getHeight() > 0);
        }
        Screens.tap(confirm.getWindow().getDecorView(), "确定"); // the user scrolls to 确定 and taps it
        InsuranceBasicInfoActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn)); // 确定: the order is made
        Host.until(confirm::isFinishing);
        assertTrue(screen.isFinishing()); // the insured-info form behind it closes on the confirmed order
        JsonObject row = Host.call(server, "method", "ims.carInsurance.insuranceList", "userName", "fay", "ACCESSTOKEN", token)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String order = row.get("biddingId").getAsString(); // what the list's pay button passes as the order number
        assertEquals(30, row.get("state").getAsInt()); // 待支付: the list shows the pay button
        Intent paying = shadowOf(confirm).getNextStartedActivity(); // 在线支付, the confirmation's pay mode, goes on to pay the new order
        assertEquals(com.jallalor.bid.activity.common.pay.view.CommonPayActivity.class.getName(), paying.getComponent().getClassName());

        PayActivity.launch(confirm, row.get("price").getAsString(), order, 1008); // as the list's pay button does
        PayActivity pay = Host.open(PayActivity.class, shadowOf(confirm).getNextStartedActivity());
        pay.findViewById(R.id.bnPayPrice).performClick(); // Alipay, checked first; the provider answers unpaid
        Host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        AppServer.settle(order);

        InsuranceBidQuoteOrderDetailActivity.launch(confirm, order); // as the order list opens an insurance order
        InsuranceBidQuoteOrderDetailActivity detail = Host.open(InsuranceBidQuoteOrderDetailActivity.class, shadowOf(app).getNextStartedActivity());
        TextView count = detail.findViewById(R.id.tvInsuranceItemsCount);
        Host.until(() -> count.length() > 0);
        assertEquals("共计4项", count.getText().toString());
        assertEquals("已支付", ((TextView) detail.findViewById(R.id.tvOrderState)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tvOrderCount)).getText().toString()); // the shop's paid order, as its list row counts it
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tvLicenseNameVal)).getText().toString());
        assertEquals("¥3200.00", ((TextView) detail.findViewById(R.id.tvPayPrice)).getText().toString());
        assertEquals("支付方式：在线支付", ((TextView) detail.findViewById(R.id.tvOrderPayType)).getText().toString());
        assertEquals("发票类型：不开发票", ((TextView) detail.findViewById(R.id.tvOrderInvoiceWay)).getText().toString());

        CarInsuranceActivity.launch(confirm); // the insurance bid records: the row's 跟踪 opens its order's tracking
        CarInsuranceActivity records = Host.open(CarInsuranceActivity.class, shadowOf(app).getNextStartedActivity());
        android.view.View list = records.findViewById(R.id.pullRefreshMainTainService);
        Host.until(() -> Host.laidOut(list).contains(bid));
        InsuranceBasicInfoActivityTest.tap(list.findViewById(R.id.bnOrderTrackItemCI));
        InsuranceOrderTrackingActivity tracking = Host.open(InsuranceOrderTrackingActivity.class, Screens.started(records, InsuranceOrderTrackingActivity.class));
        android.view.View rows = tracking.findViewById(R.id.listview_order);
        Host.until(() -> Screens.all(rows).contains("订单已创建"));
        assertTrue(Screens.all(rows), Screens.all(rows).matches("\\[订单已支付]\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d]\\[订单已创建]\\[\\d{4}-.*"));
    }

    /** A row of the shop's quote: the kind (1 compulsory, 2 vehicle tax, 3 business, 4 its deductible), the item and its price. */
    private static Map<String, Object> item(int type, String name, String price) {
        return Map.of("type", type, "insuranceItem", name, "price", price);
    }
}
