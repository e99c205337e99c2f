package com.jallalor.bid.activity.service.freedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.AppServer;

/** Free detection job (23): the free detection screen lists the city's shops to book at, and a shop's 预约 picker opens on its next open half hour; Mine's detection record shows the appointment booked at a shop. */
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

        // 预约 opens the picker on the next half hour the shop is open for (08:30 to 17:30), and every wheel turns
        Calendar slot = Calendar.getInstance();
        slot.add(Calendar.MINUTE, (slot.get(Calendar.MINUTE) < 30 ? 30 : 60) - slot.get(Calendar.MINUTE));
        for (int at; (at = slot.get(Calendar.HOUR_OF_DAY) * 60 + slot.get(Calendar.MINUTE)) < 8 * 60 + 30 || at > 17 * 60 + 30; )
            slot.add(Calendar.MINUTE, 30);
        String next = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(slot.getTime());
        List<WheelView> wheels = picker(list);
        assertEquals(next, shown(wheels));
        for (WheelView wheel : wheels) { // year, month, day, hour, minute: each one row on, where there is one
            String was = shown(wheels);
            turn(wheel);
            assertTrue(was + " to " + shown(wheels), shown(wheels).compareTo(was) >= 0);
        }
        ShadowDialog.getLatestDialog().findViewById(com.jallalor.ui.R.id.cancelBtn).performClick();

        picker(list); // 确定 as it opens books that slot
        ShadowDialog.getLatestDialog().findViewById(com.jallalor.ui.R.id.submitBtn).performClick();
        Host.until(() -> "您已预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(next, Host.call(server, "method", "ims.bid.detect.progressDetect", "userName", "ivy", "ACCESSTOKEN", token)
                .getAsJsonObject("reservation").get("appointmentTime").getAsString());
    }

    /** Taps the listed shop's 预约 and waits for the picker's wheels (year, month, day, hour, minute) to be laid out. */
    private static List<WheelView> picker(View list) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.all(list);
        list.findViewById(R.id.btn_buy).performClick();
        List<WheelView> wheels = new ArrayList<>();
        Host.until(() -> {
            wheels.clear();
            if (ShadowDialog.getLatestDialog() != before) wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
            return wheels.size() == 5 && wheels.get(4).getHeight() > 0;
        });
        return wheels;
    }

    private static void wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) found.add((WheelView) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
    }

    private static String shown(List<WheelView> w) {
        return w.get(0).getSelectedItem() + "-" + w.get(1).getSelectedItem() + "-" + w.get(2).getSelectedItem() + " " + w.get(3).getSelectedItem() + ":" + w.get(4).getSelectedItem();
    }

    /** The user drags the wheel up by one row, slowly, and lets go. */
    private static void turn(WheelView wheel) {
        int row = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight(), x = wheel.getWidth() / 2, y = wheel.getHeight() - row / 2;
        int slop = ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - slop - 1}, {MotionEvent.ACTION_MOVE, y - slop - row},
                {MotionEvent.ACTION_MOVE, y - slop - row}, {MotionEvent.ACTION_UP, y - slop - row}};
        for (int i = 0; i < moves.length; i++) wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500L * i, moves[i][0], x, moves[i][1], 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
