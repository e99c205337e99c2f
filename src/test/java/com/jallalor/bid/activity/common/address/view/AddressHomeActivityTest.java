package com.jallalor.bid.activity.common.address.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;


/** Settings job (addresses): the address book opened from the mine tab shows the addresses the user saved on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddressHomeActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsTheSavedAddresses() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "olga");
        Host.call(server, "method", "ims.bid.address.save", "username", "olga", "ACCESSTOKEN", token, "linkman", "Olga", "contact", "13900000002",
                "province", "P", "city", "C", "region", "R", "street", "S", "address", "No. 8", "defaultState", "1");

        AddressHomeActivity screen = Host.open(AddressHomeActivity.class, new Intent(app, AddressHomeActivity.class).putExtra(AddressHomeActivity.actionCode, 1));
        View list = screen.findViewById(R.id.pullRefreshMainTain);
        Host.until(() -> Screens.all(list).contains("Olga"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[13900000002]") && shown.contains("[PCRS No. 8]"));
    }
}
