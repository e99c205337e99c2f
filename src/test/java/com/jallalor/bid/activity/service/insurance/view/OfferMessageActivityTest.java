package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/**
 * Quotes job: the quote screen of a bid lists the businesses' quotes from the server (unread ones after a separator) and shows
 * the notice. The rows themselves carry no data in the first commit (OfferMessageAdapter.convert is empty), so the count is checked and the rows are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OfferMessageActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsTheQuotesOfTheBid() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "city", "Hangzhou"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "gus");
        String bid = Host.call(server, "method", "ims.carInsurance.addBaseNewCarInfos", "userName", "gus", "ACCESSTOKEN", token, "vin", "LSVAB4180E2123456")
                .getAsJsonObject("data").get("orderNumber").getAsString();
        AppServer.quote(bid, 7, "3200");
        AppServer.quote(bid, 7, "2900");

        // the insurance list opens it so: OfferMessageActivity.launch(activity, bean.getOrderNumber())
        OfferMessageActivity screen = Host.open(OfferMessageActivity.class, new Intent(app, OfferMessageActivity.class).putExtra("orderNumber", bid));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Host.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount()); // the separator and the two unread quotes
        Host.laidOut(list); // each row is made with the layout its item type registers (an unregistered type throws)
        assertTrue(list.getChildCount() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutNotice).getVisibility());
    }
}
