package com.jallalor.bid.activity.service.freedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import backend.AppServer;

/** Free detection job (23): the free detection screen lists the city's shops to book at, and a shop's 预约 picker opens on its next open half hour; Mine's detection record shows the appointment booked at a shop, and its 重新预约 moves it to the slot its picker opens on. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FreeDetectionRecordActivityTest {

    @After
    public void tearDown() {
        java.util.TimeZone.setDefault(null);
        Host.stop();
    }

    @Test
    public void showsTheBookedAppointment() throws Exception {
        Screens.evening(); // here it is 20:xx, after the shop closes
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "company", "Shop 7 Ltd", "city", "Hangzhou", "level", "1",
                "shopHours", "02:40-06:20")); // not yet rated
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

        // 取消预约's 重新预约 opens the picker on tomorrow's first half hour the shop takes (03:00); on a later day, the hour turned onto the
        // opening hour shows its :30, and 确定 moves the appointment there
        String slot = Screens.booked(() -> {
            screen.findViewById(R.id.tv_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(com.jallalor.ui.R.id.button_prompt_yes).performClick();
        }, "03:00", "05:30");
        assertTrue(slot, slot.endsWith(" 02:30") && slot.compareTo(java.time.LocalDate.now().plusDays(2).toString()) > 0);
        Host.until(() -> Host.laidOut(root).contains("[" + slot + "]"));
        assertEquals(slot, Host.call(server, "method", "ims.bid.detect.progressDetect", "userName", "ivy", "ACCESSTOKEN", token)
                .getAsJsonObject("reservation").get("appointmentTime").getAsString());
    }

    @Test
    public void listsTheShopsAndBooksTheNextOpenHalfHour() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "company", "Shop 7 Ltd", "city", "Hangzhou", "evaluateLevel", "4.5", "level", "1",
                "shopHours", "08:30-18:00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        Host.signedIn(app, server, "ivy");
        JsonObject info = Host.call(server, "SERVICE", "1", "USER", "ivy", "PWD", "pw"); // what the sign-in screen keeps (the phone the booking names)
        SharedFileUtils.setUserInfo(new Gson().fromJson(info, LoginInfo.class));
        String token = info.get("accesstoken").getAsString();
        SharedFileUtils.setToken(token);
        SharedFileUtils.getInstance(app).setShopsCity("Hangzhou");
        VehicleListBean car = new VehicleListBean();
        car.setVehicleName("奥迪 A4L");
        SharedFileUtils.setVehicleMessage(car); // the car to book for

        FreeDetectionHomeActivity screen = Host.open(FreeDetectionHomeActivity.class, new Intent(app, FreeDetectionHomeActivity.class));
        View list = screen.findViewById(R.id.pull_refresh_list);
        Host.until(() -> Screens.all(list).contains("Shop 7"));
        assertTrue(Host.texts(list), Host.texts(list).contains("Shop 7"));

        // 预约 opens the picker on the next half hour the shop is open for (08:30 to 17:30), every wheel turns, and 确定 books a later day at 08:30
        Calendar slot = Calendar.getInstance();
        slot.add(Calendar.MINUTE, (slot.get(Calendar.MINUTE) < 30 ? 30 : 60) - slot.get(Calendar.MINUTE));
        for (int at; (at = slot.get(Calendar.HOUR_OF_DAY) * 60 + slot.get(Calendar.MINUTE)) < 8 * 60 + 30 || at > 17 * 60 + 30; )
            slot.add(Calendar.MINUTE, 30);
        String next = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(slot.getTime());
        String booked = Screens.booked(() -> { Screens.all(list); list.findViewById(R.id.btn_buy).performClick(); }, next.substring(11), next.substring(11));
        assertTrue(booked, booked.endsWith(" 08:30") && booked.compareTo(java.time.LocalDate.parse(next.substring(0, 10)).plusDays(1).toString()) > 0);
        Host.until(() -> "您已预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(booked, Host.call(server, "method", "ims.bid.detect.progressDetect", "userName", "ivy", "ACCESSTOKEN", token)
                .getAsJsonObject("reservation").get("appointmentTime").getAsString());
    }
}
