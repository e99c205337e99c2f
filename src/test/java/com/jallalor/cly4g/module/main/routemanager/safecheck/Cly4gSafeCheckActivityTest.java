/*
 * Checks that the safety check screen splits the latest uploaded check into a list of faulty
 * systems and a list of sound ones. It also checks that tapping a faulty system opens its fault
 * codes. The check record is stored under the bound device id. The test waits for the faulty list
 * to be laid out, reads both lists, and then clicks the first fault row.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.Car4g;
import com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail.Cly4gDtcDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import backend.AppServer;

/** 4G safety check job: the latest check the device uploaded shows its faulty and its sound systems; a faulty one opens its codes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gSafeCheckActivityTest {

    @After
    public void tearDown() {
        Car4g.stop();
    }

    @Test
    public void showsFaultyAndSoundSystemsAndOpensTheCodes() throws Exception {
        Car4g.bind4g(Car4g.start(), "4G0001", "123456");
        // One faulty unit with a single code and one normal unit, so each list has exactly one
        // system to find.
        AppServer.record("4G0001", "check", Map.of("faultUnits", List.of(Map.of("systemId", 7, "systemName", "ABS",
                "faultCodes", List.of(Map.of("code", "C0035")))), "normalUnits", List.of(Map.of("systemId", 1, "systemName", "Engine"))));
        Cly4gSafeCheckActivity screen = Host.open(Cly4gSafeCheckActivity.class, new Intent(RuntimeEnvironment.getApplication(), Cly4gSafeCheckActivity.class));
        RecyclerView faults = screen.findViewById(R.id.cly4g_safecheck_fault_rv);
        View sound = screen.findViewById(R.id.cly4g_safecheck_success_rv);
        // Waiting on the faulty list is enough here, since both lists come from the same record.
        Host.until(() -> Host.laidOut(faults).contains("ABS"));
        assertTrue(Host.texts(faults), Host.texts(faults).contains("[ABS]"));
        // The laid-out text serves only as the failure message; the assertion itself reads the
        // sound list's text.
        assertTrue(Host.laidOut(sound), Host.texts(sound).contains("[Engine]"));

        // Position 0 is the only fault row.
        faults.findViewHolderForAdapterPosition(0).itemView.performClick();
        Car4g.next(screen, Cly4gDtcDetailActivity.class);
    }

}
