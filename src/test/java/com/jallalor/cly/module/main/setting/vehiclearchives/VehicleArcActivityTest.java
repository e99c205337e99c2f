/*
 * Robolectric tests that drive the vehicle archive screen for a signed-in user. Each test taps a
 * row to open an editor fragment, types a value into it, confirms with the ok menu item and waits
 * until the screen's text view shows the value. The VIN test also reads the user's record back
 * from the server to check it was stored. The looper is paused, so every step that depends on
 * posted work waits with Host.until rather than reading the screen at once.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.ClyUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** Vehicle archive job: a VIN typed in the editor is saved on the server and shown on the archive. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VehicleArcActivityTest {

    @After
    public void tearDown() {
        // Ends the session that ClyUser.signIn began, so each test signs in on its own.
        ClyUser.end();
    }

    @Test
    public void editedVinIsSavedAndShown() throws Exception {
        String server = ClyUser.signIn("gus");
        VehicleArcActivity screen = Host.open(VehicleArcActivity.class, new Intent(RuntimeEnvironment.getApplication(), VehicleArcActivity.class));
        screen.findViewById(R.id.linear_set_device_vin).performClick();
        // The editor is added as a further fragment over the screen's own, so a count above one
        // means it is attached.
        Host.until(() -> screen.getSupportFragmentManager().getFragments().size() > 1);
        List<androidx.fragment.app.Fragment> shown = screen.getSupportFragmentManager().getFragments();
        ((EditText) shown.get(shown.size() - 1).getView()).setText("LSVAB4186E2123456");
        shadowOf(screen).clickMenuItem(R.id.ok);
        TextView vin = screen.findViewById(R.id.textView_vin);
        Host.until(() -> "LSVAB4186E2123456".equals(vin.getText().toString()));
        assertEquals("LSVAB4186E2123456", vin.getText().toString());
        // Server side of the check: SERVICE 32 for user gus returns the record whose CHASSISNO
        // field must hold the VIN saved through the screen.
        assertEquals("LSVAB4186E2123456", Host.call(server, "SERVICE", "32", "USER", "gus").get("CHASSISNO").getAsString());
    }

    @Test
    public void newEnergyPlateIsSavedAndShown() throws Exception {
        ClyUser.signIn("gus");
        VehicleArcActivity screen = Host.open(VehicleArcActivity.class, new Intent(RuntimeEnvironment.getApplication(), VehicleArcActivity.class));
        screen.findViewById(R.id.linear_set_carinfo_num).performClick();
        Host.until(() -> screen.getSupportFragmentManager().getFragments().size() > 1);
        List<androidx.fragment.app.Fragment> shown = screen.getSupportFragmentManager().getFragments();
        ((EditText) shown.get(shown.size() - 1).getView()).setText("京AD12345"); // D, then five characters
        shadowOf(screen).clickMenuItem(R.id.ok);
        // The plate shows in tv_plate, a different view from the VIN's textView_vin.
        TextView plate = screen.findViewById(R.id.tv_plate);
        Host.until(() -> "京AD12345".equals(plate.getText().toString()));
        assertEquals("京AD12345", plate.getText().toString());
    }
}
