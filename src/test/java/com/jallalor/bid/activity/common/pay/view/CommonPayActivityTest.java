/*
 * Drives one order through the pay screen against the in-process backend. The test seeds a
 * business and a wash card, signs kate in, and creates an order through the server API. It then
 * opens CommonPayActivity with that order number. The same intent is opened twice, before and
 * after the backend settles the order, so the only difference between the two openings is the
 * server-side state. JUnit runs tearDown's Host.stop after the test whether it passes or fails.
 */
package com.jallalor.bid.activity.common.pay.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.AppServer;

/**
 * Common pay job: the pay screen shows the order's title and price from the server; paying through the (unpaid-answering)
 * payment app leaves it payable; once the provider settles it on the server, the screen no longer offers it for payment.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonPayActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void orderIsPayableUntilSettled() throws Exception {
        String server = Host.serve();
        // Business id 7 is the id that wash card 71 and the order's businessId and items point to,
        // which is how the title Shop 7 and the price 88.00 reach the pay screen.
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7"));
        AppServer.seed("washCard", Map.of("id", 71, "businessId", 7, "name", "Full wash", "price", "88.00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "kate");
        // The order number is read as a string from the create answer's data field and passed as
        // the orderNum extra.
        String order = Host.call(server, "method", "ims.bid.order.user.create", "username", "kate", "ACCESSTOKEN", token,
                "serviceModule", "3008", "businessId", "7", "items", "71").get("data").getAsString();
        Intent intent = new Intent(app, CommonPayActivity.class).putExtra("orderNum", order).putExtra("actionCode", 1000);

        CommonPayActivity pay = Host.open(CommonPayActivity.class, intent);
        TextView price = pay.findViewById(R.id.tvPayPrice);
        // The price comes from the server after the screen opens, so the test waits for it before
        // it reads the title.
        Host.until(() -> "88.00".contentEquals(price.getText()));
        assertEquals("Shop 7", ((TextView) pay.findViewById(R.id.tvPayTitle)).getText().toString());
        pay.findViewById(R.id.bnPayPrice).performClick();
        // Tapping pay goes through the payment app, which answers as unpaid, so the test waits for
        // the failure toast.
        Host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Settling changes only the server's record. Reopening with the same intent makes the
        // screen load the order again, and the settled order must show the error view with an
        // empty price.
        AppServer.settle(order);
        CommonPayActivity again = Host.open(CommonPayActivity.class, intent);
        Host.until(() -> again.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.error).getVisibility());
        assertEquals("", ((TextView) again.findViewById(R.id.tvPayPrice)).getText().toString());
    }
}
