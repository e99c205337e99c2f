/*
 * Drives the navigation screen under Robolectric with a paused looper. A GPS fix is stubbed
 * through system properties, and the home shortcut is tapped while still unset. The place search's
 * result is then fed back to the screen. The screen is reopened to show that the home was kept,
 * and a second tap must start a direction intent from the fix to the picked place.
 */
package com.jallalor.cly.module.main.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.module.main.navi.placesearch.PlaceSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Navigation job: an unset home is picked on the place search and kept; tapping it then plans the drive from here in Baidu Map. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NaviActivityTest {

    @After
    public void tearDown() {
        Host.close();
        // Each location property set by the test is cleared, so a later test starts without this
        // fix.
        for (String k : new String[]{"lat", "lng", "city", "province", "district", "addr"}) System.clearProperty("jallalor.location." + k);
    }

    @Test
    public void pickedHomeIsKeptAndPlansTheDrive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String[] here = {"lat", "22.54", "lng", "113.95", "city", "深圳市", "province", "广东省", "district", "南山区", "addr", "科技园"};
        for (int i = 0; i < here.length; i += 2) System.setProperty("jallalor.location." + here[i], here[i + 1]); // the phone's GPS fix
        NaviActivity screen = Host.open(NaviActivity.class, new Intent(app, NaviActivity.class));
        screen.findViewById(R.id.textView_home).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(PlaceSearchActivity.ACTION_PLACE, search.getAction());
        // The default of true makes this check fail when the extra is absent; the search must be
        // asked to open without its map picker.
        assertFalse(search.getBooleanExtra(PlaceSearchActivity.KEY_MAPPICKER, true));

        // Hands the chosen place back as if the search had finished with RESULT_OK; its
        // coordinates become the expected destination.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address", new JBTAddress("莲花山", 22.56, 114.06)));
        // Closing and reopening shows that the home was stored, not only held by the first screen
        // instance.
        Host.close();
        NaviActivity again = Host.open(NaviActivity.class, new Intent(app, NaviActivity.class));
        TextView home = again.findViewById(R.id.textView_home);
        assertEquals("莲花山", home.getText().toString());
        // The tap needs a current position for the origin, so the test waits until the location
        // helper has one.
        Host.until(() -> com.jallalor.cly.utils.BDLocationUtils.getMyLocationLatLng() != null);
        home.performClick();
        Intent drive = shadowOf(app).getNextStartedActivity();
        // String.valueOf turns a missing intent into the text "null", so the assert below fails
        // with a message instead of throwing.
        String uri = String.valueOf(drive == null ? null : drive.getData());
        assertTrue(uri, uri.startsWith("baidumap://map/direction") && uri.contains("origin=22.54,113.95") && uri.contains("destination=22.56,114.06"));
    }
}
