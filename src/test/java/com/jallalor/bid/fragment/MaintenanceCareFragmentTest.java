/*
 * Checks that the maintenance screen, hosted in FragmentSaveActivity, shows the car's mileage and
 * a maintenance record. Both are created first on the server through ClyUser's sign-in and the
 * request form the app uses. The test waits on the paused looper until the record's store name
 * appears. tearDown ends the ClyUser session.
 */
package com.jallalor.bid.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.ClyUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Maintenance job (found tab): the maintenance screen shows the car's mileage and the maintenance records kept on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MaintenanceCareFragmentTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    public void showsMileageAndRecords() throws Exception {
        // signIn returns the server address and stores a token, which is read back just below, so
        // sign-in must come first.
        String server = ClyUser.signIn("paul");
        Application app = RuntimeEnvironment.getApplication();
        String token = SharedFileUtils.getToken();
        // The car's mileage, 12000, goes in with the same fields the app sends: method, username
        // and ACCESSTOKEN.
        Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "paul", "ACCESSTOKEN", token, "plateNum", "P1", "mileage", "12000");
        // The record's mileage, 10000, differs from the car's, so the two shown values can be told
        // apart.
        Host.call(server, "method", "ims.bid.clock.addMaintainRecord", "username", "paul", "ACCESSTOKEN", token,
                "mileage", "10000", "maintainStore", "Shop 7", "spend", "300", "time", "2023-11-14");

        // The foundFragment extra picks which fragment FragmentSaveActivity hosts; 3 is the one
        // this test opens.
        FragmentSaveActivity screen = Host.open(FragmentSaveActivity.class, new Intent(app, FragmentSaveActivity.class).putExtra("foundFragment", 3));
        View list = screen.findViewById(R.id.pullRefreshMainTain);
        Host.until(() -> Screens.all(list).contains("Shop 7"));
        String shown = Host.texts(list);
        // The car's mileage is expected bare in brackets and the record's with a km suffix.
        assertTrue(shown, shown.contains("[12000]") && shown.contains("[10000km]"));
    }
}
