package com.jallalor.bid.activity.service.freedetection;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.utils.SharedFileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Free detection job (23): the free detection screen lists the city's shops to book at; Mine's detection record shows the appointment booked at a shop. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FreeDetectionRecordActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void showsTheBookedAppointment() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "company", "Shop 7 Ltd", "city", "Hangzhou", "evaluateLevel", "4.5", "level", "1"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "ivy");
        Host.call(server, "method", "ims.bid.detect.reservationDetect", "userName", "ivy", "ACCESSTOKEN", token, "businessId", "7",
                "appointment", "2026-12-20 10:00");

        FreeDetectionRecordActivity screen = Host.open(FreeDetectionRecordActivity.class, new Intent(app, FreeDetectionRecordActivity.class));
        View root = screen.getWindow().getDecorView();
        Host.until(() -> Host.laidOut(root).contains("2026-12-20 10:00"));
        String shown = Host.texts(root);
        assertTrue(shown, shown.contains("[2026-12-20 10:00]") && shown.contains("Shop 7"));
    }

    @Test
    public void listsTheShopsToBookAt() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "company", "Shop 7 Ltd", "city", "Hangzhou", "evaluateLevel", "4.5", "level", "1"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        Host.signedIn(app, server, "ivy");
        SharedFileUtils.getInstance(app).setShopsCity("Hangzhou");

        FreeDetectionHomeActivity screen = Host.open(FreeDetectionHomeActivity.class, new Intent(app, FreeDetectionHomeActivity.class));
        View list = screen.findViewById(R.id.pull_refresh_list);
        Host.until(() -> Screens.all(list).contains("Shop 7"));
        assertTrue(Host.texts(list), Host.texts(list).contains("Shop 7"));
    }
}
