package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.AppServer;

/** Insured info job: both ID card photos picked from the album and the typed name/number go to the server as the quote's papers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InsuranceInfoActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void idCardPapersReachTheOrderConfirmation() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "city", "Hangzhou"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "fay");
        String bid = Host.call(server, "method", "ims.carInsurance.addBaseNewCarInfos", "userName", "fay", "ACCESSTOKEN", token, "vin", "LSVAB4180E2123456")
                .getAsJsonObject("data").get("orderNumber").getAsString();
        String offerId = AppServer.quote(bid, 7, "3200");

        // the quote list opens it so: InsuranceInfoActivity.launch(activity, orderNumber, offerId)
        InsuranceInfoActivity screen = Host.open(InsuranceInfoActivity.class,
                new Intent(app, InsuranceInfoActivity.class).putExtra("orderNumber", bid).putExtra("biddingId", offerId));
        android.view.View page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InsuranceInfoPersonalFragment).findFirst().get().getView();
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
    }
}
