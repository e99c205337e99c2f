/*
 * Robolectric test of the review screen, against a local server with shop 7, its technician Master
 * Wu and a Full wash item seeded. The user xena orders the wash, and the screen opens for that
 * order with the shop id and a phone number. The test types the text, touches the technician's
 * star bar and publishes. It then reads the shop's and the technician's review lists from the
 * server.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/**
 * Evaluate job: the evaluation of an order (opened as the order list opens it) names the shop and is published to the shop's reviews,
 * and each technician's stars to that technician's reviews.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EvaluatePublishActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void publishesTheReviewToTheShop() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "company", "Seven Motors", "evaluateLevel", "4.0"));
        AppServer.seed("technician", Map.of("id", "71", "businessId", 7, "nickname", "Master Wu"));
        AppServer.seed("washCard", Map.of("id", 72, "businessId", 7, "name", "Full wash", "price", "50.00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "xena");
        // Service module 3008 with item 72 orders the seeded Full wash at shop 7, and the returned
        // order number is what the review is published against.
        String order = Host.call(server, "method", "ims.bid.order.user.create", "username", "xena", "ACCESSTOKEN", token,
                "serviceModule", "3008", "businessId", "7", "items", "72").get("data").getAsString();

        EvaluatePublishActivity screen = Host.open(EvaluatePublishActivity.class, new Intent(app, EvaluatePublishActivity.class)
                .putExtra("businessId", "7").putExtra("orderNum", order).putExtra("tel", "13800000001"));
        View list = screen.findViewById(R.id.pullRefreshMainTain);
        // Waiting for the company name, not the abbreviation, checks that the list shows Seven
        // Motors before anything is typed.
        Host.until(() -> Screens.all(list).contains("Seven Motors"));
        ((EditText) list.findViewById(R.id.etItemGradeEvaPublish)).setText("Quick and clean");
        View stars = Screens.row(list, "Master Wu").findViewById(R.id.rbItemGradeEvaPublish); // the technician gets 3 of 5 stars
        // An ACTION_UP at 58% of the bar's width: 0.58 × 5 = 2.9, and the test relies on the bar
        // taking this as 3 stars, the 3.0 asserted at the end.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.58f, 1, 0));
        // The publish control is the title bar's tv_right, looked up outside the lists.
        Screens.outsideLists(screen.getWindow().getDecorView(), R.id.tv_right).performClick();
        Host.until(screen::isFinishing);

        JsonObject review = Host.call(server, "method", "ims.bid.comment.list", "businessId", "7").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // Content, the shop review's starLevel and the list total are joined into one string so
        // one failure shows all three; the shop's own stars were never touched and the test
        // expects 5.0, with exactly one review.
        assertEquals("Quick and clean 5.0 1", review.get("content").getAsString() + " " + review.get("starLevel") + " "
                + Host.call(server, "method", "ims.bid.comment.list", "businessId", "7").getAsJsonObject("data").get("total"));
        JsonObject tech = Host.call(server, "method", "ims.bid.comment.list", "technicianId", "71").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("3.0", tech.get("starLevel").getAsString());
    }
}
