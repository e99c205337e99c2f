package com.jallalor.bid.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.jallalor.ui.wheelpicker.widget.WheelView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the user sees of screens whose generated layouts stack every view: a whole list laid out, the screen a tap opened. */
public final class Screens {

    private Screens() {
    }

    /** The texts of {@code view} laid out at phone width and whatever height it takes (a list as tall as all its rows). */
    public static String all(View view) {
        int height = view instanceof AbsListView ? View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), height);
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return Host.texts(view);
    }

    /** The user taps the middle of {@code view} on its laid-out window: a view shown 0 wide or 0 high takes no tap. */
    public static void tap(View view) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the window's pending layout
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The user taps the shown view under {@code root} that reads {@code text}, on the window as it lays the screen out, scrolled to first. */
    public static void tap(View root, String text) {
        relayout(root.getRootView()); // Host.laidOut/all may have laid a list out alone, off the window
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        View view = reading(root, text);
        if (view == null) throw new AssertionError("nothing shown reads " + text + ": " + Host.texts(root));
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        tap(reading(root, text));
    }

    private static void relayout(View view) {
        view.requestLayout();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) relayout(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    private static View reading(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = reading(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view with {@code id} outside the lists of {@code root} (list rows and headers repeat ids of the screen). */
    public static View outsideLists(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof android.view.ViewGroup && !(root instanceof AbsListView) && !(root instanceof androidx.recyclerview.widget.RecyclerView)) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = outsideLists(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row (direct child) of a laid-out list that shows {@code text}. */
    public static View row(View list, String text) {
        for (int i = 0; i < ((android.view.ViewGroup) list).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) list).getChildAt(i);
            if (Host.texts(child).contains(text)) return child;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The user confirms the order on its confirmation screen: it is made, and the pay screen opens showing its price. */
    public static void confirmedToPay(com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity order, String price) throws InterruptedException {
        order.findViewById(R.id.tvOrderConfimCommit).performClick();
        Host.until(order::isFinishing);
        com.jallalor.bid.activity.common.pay.view.CommonPayActivity pay = Host.open(com.jallalor.bid.activity.common.pay.view.CommonPayActivity.class,
                started(order, com.jallalor.bid.activity.common.pay.view.CommonPayActivity.class));
        android.widget.TextView shown = pay.findViewById(R.id.tvPayPrice);
        Host.until(() -> price.contentEquals(shown.getText()));
        org.junit.Assert.assertEquals(price, shown.getText().toString());
    }

    /** The last screen of {@code type} that {@code from} started (earlier starts of other screens are passed over). */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    /** Sets the default time zone to one where it is now 20:xx (the caller's tearDown sets it back). */
    public static void evening() {
        int h = Math.floorMod(20 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour(), 24);
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+d", h > 11 ? h - 24 : h)));
    }

    /**
     * The appointment picker {@code open} brings up opens on a slot after now, from {@code from} to {@code to} ("HH:mm") of its day,
     * each wheel turns a row on (where there is one) to no earlier slot, and on the picker opened again, the year turned a row on (a later day; the month where the year can't)
     * and the hour a row on, then back to the opening hour, 确定 picks the slot it shows (returned).
     */
    public static String booked(Runnable open, String from, String to) throws InterruptedException {
        List<WheelView> wheels = picker(open);
        String slot = shown(wheels), now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date());
        org.junit.Assert.assertTrue(now + ": " + slot, slot.compareTo(now) > 0 && slot.substring(11).compareTo(from) >= 0 && slot.substring(11).compareTo(to) <= 0);
        for (WheelView wheel : wheels) {
            String was = shown(wheels);
            turn(wheel, 1);
            org.junit.Assert.assertTrue(was + " to " + shown(wheels), shown(wheels).compareTo(was) >= 0);
        }
        ShadowDialog.getLatestDialog().findViewById(com.jallalor.ui.R.id.cancelBtn).performClick();
        wheels = picker(open);
        slot = shown(wheels);
        turn(wheels.get(0), 1);
        if (slot.equals(shown(wheels))) turn(wheels.get(1), 1); // at the year's end, the month
        turn(wheels.get(3), 1);
        for (slot = ""; !slot.equals(shown(wheels)); turn(wheels.get(3), -1)) slot = shown(wheels);
        ShadowDialog.getLatestDialog().findViewById(com.jallalor.ui.R.id.submitBtn).performClick();
        return slot;
    }

    /** The wheels (year, month, day, hour, minute) of the picker {@code open} brings up, laid out. */
    public static List<WheelView> picker(Runnable open) throws InterruptedException {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        open.run();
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
        else if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) wheels(((android.view.ViewGroup) view).getChildAt(i), found);
    }

    public static String shown(List<WheelView> w) {
        return w.get(0).getSelectedItem() + "-" + w.get(1).getSelectedItem() + "-" + w.get(2).getSelectedItem() + " " + w.get(3).getSelectedItem() + ":" + w.get(4).getSelectedItem();
    }

    /** The user drags the wheel up (on, {@code by} 1) or down (back, -1) by one row, slowly, and lets go. */
    public static void turn(WheelView wheel, int by) {
        int row = by * ((android.view.ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight(), x = wheel.getWidth() / 2, y = by > 0 ? wheel.getHeight() - row / 2 : -row / 2;
        int slop = by * android.view.ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop();
        long t = android.os.SystemClock.uptimeMillis();
        int[][] moves = {{android.view.MotionEvent.ACTION_DOWN, y}, {android.view.MotionEvent.ACTION_MOVE, y - slop - by}, {android.view.MotionEvent.ACTION_MOVE, y - slop - row},
                {android.view.MotionEvent.ACTION_MOVE, y - slop - row}, {android.view.MotionEvent.ACTION_UP, y - slop - row}};
        for (int i = 0; i < moves.length; i++) wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500L * i, moves[i][0], x, moves[i][1], 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
