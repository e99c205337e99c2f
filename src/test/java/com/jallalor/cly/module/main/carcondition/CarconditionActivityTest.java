package com.jallalor.cly.module.main.carcondition;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.cly.ClyUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

import backend.AppServer;

/** Car condition job: the home's condition screen shows the latest condition the user's device uploaded, each value after its label. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CarconditionActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheLatestConditionTheDeviceUploaded() throws Exception {
        ClyUser.signIn("erin");
        Map<String, Object> condition = new HashMap<>(Map.of("VOLTAGE", "12.6", "FAULT", "1", "OIL", "31", "FUELCONSUMPTION100", "45.5",
                "SUM_KM", "2040", "AVESPEED", "42.5", "STARTTIME", "2026-03-01 08:00:00", "DATATIME", "2026-12-15 09:30:00", "KILOMETER", "88"));
        condition.putAll(Map.of("FUELCOSTS", "56.3", "TOPSPEED", "118", "MILE", "420"));
        AppServer.record("erin", "condition", condition);

        CarconditionActivity screen = Host.open(CarconditionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CarconditionActivity.class));
        View root = screen.findViewById(android.R.id.content);
        Host.until(() -> Host.texts(root).contains("2026-12-15 09:30:00"));
        String shown = Host.texts(root);
        assertTrue(shown, shown.contains("[12.6") && shown.contains("[31") && shown.contains("[30.0") // 45.5 l/100km shows capped
                && shown.contains("[2040") && shown.contains("[42.5km/h]") // 平均速度, with its unit
                && shown.contains("2026-03-01]"));
        assertTrue(shown, shown.contains("[油费][56.3元]") && shown.contains("[今日里程][88][km]") && shown.contains("[最高车速][118km/h]")
                && shown.contains("[续航里程][420km]"));
    }
}
