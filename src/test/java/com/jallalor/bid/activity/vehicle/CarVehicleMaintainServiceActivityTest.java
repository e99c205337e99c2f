/*
 * Tests the three-level vehicle picker: brands, then the chosen brand's series, then the chosen
 * series' models. All three come from a catalogue seeded with two brands, each with one series and
 * one model. The pick helper waits for a name, finds its adapter row and clicks it, spacing taps
 * to the lists' one-tap-per-second limit. After Audi and A4 are picked, the test feeds the screen
 * a search result for Buick and checks the header. Host.stop in tearDown runs after the test.
 */
package com.jallalor.bid.activity.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.SearchVehicleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Vehicle picker job (14): brand, then its series, then that series' models, each from the catalogue. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CarVehicleMaintainServiceActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Scans every adapter position, not only the laid-out children, by building each row with a
     * null convertView, so off-screen entries are found too. The click passes that fresh view with
     * i as both the position and the id. A name with no matching row fails with the list's texts.
     */
    private static void pick(ListView list, String name) throws Exception {
        Host.until(() -> Host.laidOut(list).contains(name));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Host.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                // 1100 ms leaves 100 ms over the one-second gap between taps.
                Thread.sleep(1100); // the lists take one tap a second
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(name + " not in " + Host.texts(list));
    }

    @Test
    public void aBrandsSeriesLeadToItsModels() throws Exception {
        String server = Host.serve();
        AppServer.seed("brand", Map.of("number", "1", "name", "Audi", "initial", "A", "logo", ""));
        AppServer.seed("brand", Map.of("number", "2", "name", "Buick", "initial", "B", "logo", ""));
        // Series point to brands by brandNumber and models to series by seriesNumber. With one of
        // each per brand, any entry leaking from the other brand shows up as Regal.
        AppServer.seed("series", Map.of("number", "11", "brandNumber", "1", "name", "A4"));
        AppServer.seed("series", Map.of("number", "21", "brandNumber", "2", "name", "Regal"));
        AppServer.seed("model", Map.of("number", "111", "seriesNumber", "11", "name", "A4 2.0T 2019"));
        AppServer.seed("model", Map.of("number", "211", "seriesNumber", "21", "name", "Regal 1.5T"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        Host.signedIn(app, server, "kim");

        CarVehicleMaintainServiceActivity screen = Host.open(CarVehicleMaintainServiceActivity.class,
                new Intent(app, CarVehicleMaintainServiceActivity.class).putExtra("actionCode", 1003)); // as the publish dialog opens it
        pick(screen.findViewById(R.id.listBrandVehicle), "Audi");
        ListView series = screen.findViewById(R.id.listLineVehicle);
        pick(series, "A4");
        assertTrue(Host.texts(series), !Host.texts(series).contains("Regal"));
        ListView models = screen.findViewById(R.id.listModelVehicle);
        Host.until(() -> Host.laidOut(models).contains("A4 2.0T 2019"));
        String shown = Host.texts(models);
        assertTrue(shown, shown.contains("A4 2.0T 2019") && !shown.contains("Regal"));

        screen.findViewById(R.id.etSearchVehicle).performClick(); // another brand chosen through the search: the header drops Audi's series
        // Delivers result code 200 from the search screen with Buick's name and its seeded number
        // 2, as if the user had chosen Buick there.
        shadowOf(screen).receiveResult(Screens.started(screen, SearchVehicleActivity.class), 200,
                new Intent().putExtra("sersets", "Buick").putExtra("carnum", "2").putExtra("brandposition", 1));
        assertEquals("已选车型:Buick", ((TextView) screen.findViewById(R.id.tvVehicleLead)).getText().toString());
    }
}
