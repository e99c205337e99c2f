/*
 * Checks that the vehicle list shows the signed-in user's vehicles from the server in order, names
 * a vehicle after its catalogue model, and marks exactly one vehicle as default. The test starts
 * the server and host, signs in, seeds a brand, series and model chain, adds one vehicle tied to
 * that model and one without, then reads the laid-out rows.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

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


/** Vehicles job: the signed-in user's vehicle list shows the vehicles added on the server, each with its chosen model's names, the default one marked. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VehicleHomeListActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsTheUsersVehiclesWithTheDefaultMarked() throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "dave");
        // The seeds link by number: model 111 sits in series 11, which sits in brand 1, and
        // vehicleNum 111 below points at that model.
        AppServer.seed("brand", Map.of("number", "1", "name", "Audi"));
        AppServer.seed("series", Map.of("number", "11", "brandNumber", "1", "name", "A4"));
        AppServer.seed("model", Map.of("number", "111", "seriesNumber", "11", "name", "A4 2.0T 2019"));
        Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "dave", "ACCESSTOKEN", token, "plateNum", "A123",
                "vehicleName", "Audi-A4-A4 2.0T 2019", "vehicleNum", "111"); // as the model chooser hands it on
        // This vehicle has no model, so its row is expected to show the 车型信息未录入 placeholder.
        Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "dave", "ACCESSTOKEN", token, "plateNum", "B456");

        VehicleHomeListActivity screen = Host.open(VehicleHomeListActivity.class,
                new Intent(app, VehicleHomeListActivity.class).putExtra(VehicleHomeListActivity.actionCode, 0));
        RecyclerView list = screen.findViewById(R.id.recyclerViewVehicleHomeList);
        Host.until(() -> Host.laidOut(list).contains("B456"));
        String shown = Host.texts(list);
        // The bracketed text must read exactly Audi-A4, so the row shows only the brand and series
        // part of the stored name.
        assertTrue(shown, shown.matches(".*\\[A123].*\\[Audi-A4].*\\[B456].*\\[车型信息未录入].*"));
        // Splitting with limit -1 keeps trailing empty pieces, so the marker count is the piece
        // count minus one: one marker in "a[m]b" gives two pieces, which is one marker.
        assertEquals(shown, 1, shown.split("\\[已设为默认车]", -1).length - 1);
    }
}
