/*
 * Drives the insurance bid form screens under Robolectric against a local test server. The first
 * test fills the new-car form, answers each picker the form starts by feeding results straight
 * back, taps next, then reads the published bid back from the server and opens its plan and the
 * records list to check what they show. The second checks that the Base64 helper gives null for a
 * missing file. The third picks both licence photos on the renewal form and checks that a fresh
 * form shows them. The shared tap helper idles the main looper after each click, and the
 * insured-info tests reuse it.
 */
package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.mds.sdk.utils.BitmapUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.AppServer;

/** Insurance bid form job: the new-car form, with the company picked from the server's list, publishes the bid on the server; its records list it waiting for quotes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InsuranceBasicInfoActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so each test starts with its own host.
        Host.stop();
    }

    /** A tap, after which the looper runs (ButterKnife lets the next tap through only then). */
    static void tap(android.view.View view) {
        view.performClick();
        // With the looper paused, work posted by the click runs only here, so without this the
        // next tap would be dropped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void newCarFormPublishesTheBidWithThePickedCompany() throws Exception {
        String server = Host.serve();
        // The server's only company, so the picker preselects it and the bid must carry its number
        // PA01.
        AppServer.seed("insuranceCompany", Map.of("name", "平安保险", "number", "PA01"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "erin");

        // CarInsuranceActivity opens the form with a plain intent
        InsuranceBasicInfoActivity form = Host.open(InsuranceBasicInfoActivity.class, new Intent(app, InsuranceBasicInfoActivity.class));
        // The page lookup below depends on this tap having brought up the new-car fragment.
        tap(form.findViewById(R.id.tvNewCarIB));
        android.view.View page = form.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InsuranceBasicNewCarFragment).findFirst().get().getView();
        ((TextView) page.findViewById(R.id.tvGetCarTime)).setText("2026-12-1"); // the date the user picks
        tap(page.findViewById(R.id.tvVehicleValueRBI));
        // Rather than opening the vehicle picker, the test answers the intent the form started
        // with a name and a code; V100 comes back later as the bid's vehicleNum.
        shadowOf(form).receiveResult(Screens.started(form, CarVehicleMaintainServiceActivity.class), 2000,
                new Intent().putExtra("maintainVehicle", "奥迪 A4L").putExtra("maintainVehicleCode", "V100"));

        tap(page.findViewById(R.id.tvCompanyValueRBI));
        Intent asked = Screens.started(form, InsuranceCompanyActivity.class);
        InsuranceCompanyActivity companies = Host.open(InsuranceCompanyActivity.class, asked);
        Host.until(() -> Screens.all(companies.findViewById(R.id.pullRefreshMainTainService)).contains("平安保险"));
        tap(companies.findViewById(R.id.tv_right)); // 确定 (the first company is preselected)
        // The company screen's own result code and intent go back to the form, so the form
        // receives exactly what the picker set.
        shadowOf(form).receiveResult(asked, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        assertEquals("平安保险", ((TextView) page.findViewById(R.id.tvCompanyValueRBI)).getText().toString());

        ((TextView) page.findViewById(R.id.edtCarPrice)).setText("150000");
        ((TextView) page.findViewById(R.id.edtPlateValueRBI)).setText("13800000002");
        ((TextView) page.findViewById(R.id.tvCarFrameNo)).setText("LSVAB4180E2123456");
        tap(page.findViewById(R.id.tvInsuranceDesc)); // the items the user ticks in the picker
        shadowOf(form).receiveResult(Screens.started(form, CarInsuranceSelectActivity.class), android.app.Activity.RESULT_OK,
                new Intent().putExtra("insuranceSelect", "[{\"itemId\":\"1\",\"itemName\":\"交强险\"},{\"itemId\":\"2\",\"itemName\":\"车损险\"}]").putExtra("insuranceSelectDesc", "交强险、车损险"));
        // Publishes the bid; the form finishing is the sign that the server request came back.
        tap(form.findViewById(R.id.tvNext));

        Host.until(() -> form.isFinishing());
        // Takes the first row of erin's insurance list, which holds only this bid.
        JsonObject bid = Host.call(server, "method", "ims.carInsurance.insuranceList", "username", "erin", "ACCESSTOKEN", token)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(bid.toString(), form.isFinishing());
        assertEquals("PA01", bid.get("insuranceNum").getAsString());
        assertEquals("LSVAB4180E2123456", bid.get("vin").getAsString());
        // The typed 150000 comes back from the server as the decimal string 150000.0.
        assertEquals("150000.0", bid.get("carPrices").getAsString());
        assertEquals("V100", bid.get("vehicleNum").getAsString());
        StringBuilder picked = new StringBuilder(); // the items as the forms send them: CarInsuranceItemsParams
        // The items field is a JSON array held inside a string, so it is parsed again; joining its
        // itemIds gives 1,2, with a trailing comma, in the picker's order.
        for (com.google.gson.JsonElement i : com.google.gson.JsonParser.parseString(bid.get("items").getAsString()).getAsJsonArray())
            picked.append(i.getAsJsonObject().get("itemId").getAsString()).append(',');
        assertEquals("1,2,", picked.toString());

        // The order number and state come from the server row, the same way the bid records pass
        // them.
        PreCaseActivity.launch(form, bid.get("orderNumber").getAsString(), bid.get("state").getAsInt()); // the plan, as the bid records open it
        PreCaseActivity plan = Host.open(PreCaseActivity.class, shadowOf(form).getNextStartedActivity());
        Host.until(() -> Screens.all(plan.findViewById(R.id.recycleView)).contains("车损险"));
        String shown = Screens.all(plan.findViewById(R.id.recycleView));
        assertTrue(shown, shown.contains("交强险") && shown.contains("车损险"));
        tap(plan.findViewById(R.id.tvModifyCase)); // 修改方案 of a bid waiting for quotes opens the insurance bid page
        BiddingPushActivity push = Host.open(BiddingPushActivity.class, shadowOf(plan).getNextStartedActivity());
        // A bid still waiting for quotes lets its plan be changed on the bidding page, titled as a
        // car insurance bid.
        assertEquals("车险竞价", ((TextView) push.findViewById(R.id.tvBiddingType)).getText().toString());

        CarInsuranceActivity.launch(form); // the insurance bid records list it
        CarInsuranceActivity records = Host.open(CarInsuranceActivity.class, shadowOf(form).getNextStartedActivity());
        android.view.View list = records.findViewById(R.id.pullRefreshMainTainService);
        // Waits until the list has drawn a row with this order number before its texts are read.
        Host.until(() -> Host.laidOut(list).contains(bid.get("orderNumber").getAsString()));
        String listed = Host.texts(list);
        assertTrue(listed, listed.contains(bid.get("orderNumber").getAsString()) && listed.contains("[新车]") && listed.contains("[V100]")
                && listed.contains("[跟踪][预投方案][报价信息]")); // the row's buttons have words
        // A cancel button is only expected while the row's state reads as waiting for quotes.
        assertTrue(listed, listed.contains("[正在报价]") && list.findViewById(R.id.bnCancleItemCI).getVisibility() == android.view.View.VISIBLE); // waiting for quotes: it may be cancelled
    }

    /** A licence photo whose file is gone gives no Base64 text, which the forms take as no photo, not a crash. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void licencePhotoWithItsFileGoneGivesNoText() {
        // The file is never written, so the helper is handed a path that does not exist.
        assertNull(BitmapUtils.bitmap2StrByBase64(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick_gone.jpg").getPath()));
    }

    /** Both licence photos picked on the renewal form show again when the form opens again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void renewalLicencePhotosShowAgainWhenTheFormReopens() throws Exception {
        Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        File photo = new File(app.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG in the cache gives the album result a real file to decode, which needs
            // native graphics mode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        InsuranceBasicInfoActivity form = Host.open(InsuranceBasicInfoActivity.class, new Intent(app, InsuranceBasicInfoActivity.class));
        View page = renewalPage(form);
        for (int card : new int[]{R.id.tvCardOne, R.id.tvCardTwo}) { // the album returns the photo for each side
            tap(page.findViewById(card));
            // Each card tap starts the album intent, and it is answered with the photo file's Uri.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        // A second form instance is opened; its visible images show that the photos outlived the
        // first form.
        View again = renewalPage(Host.open(InsuranceBasicInfoActivity.class, new Intent(app, InsuranceBasicInfoActivity.class)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.imgCardOne).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.imgCardTwo).getVisibility());
    }

    private static View renewalPage(InsuranceBasicInfoActivity form) {
        // findFirst().get() throws NoSuchElementException if the renewal fragment is not attached.
        return form.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InsuranceBasicRenewalFragment).findFirst().get().getView();
    }
}
