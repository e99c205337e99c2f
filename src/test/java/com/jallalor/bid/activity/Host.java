package com.jallalor.bid.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.feedback.FeedbackService;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalor.bid.utils.SharedFileUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The part that Android and the user play for the app under Robolectric. */
public final class Host {

    private Host() {
    }

    /** The user grants what the manifest asks for, and the services that the app binds are created and bound. */
    public static void start(Application app) throws Exception {
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        bind(app, DataTransferService.class);
        bind(app, FeedbackService.class);
    }

    /** The service is created, and bound when the app binds it by its class. */
    public static void bind(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), controller.get().onBind(intent));
        opened.add(controller);
    }

    private static final java.util.List<org.robolectric.android.controller.ComponentController<?, ?>> opened = new java.util.ArrayList<>();

    /** Opens the screen as Android does for the intent; {@link #close} destroys it. */
    public static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Destroys what was opened, so that no screen or service of one test answers events or sends requests in the next. */
    public static void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            Object c = opened.get(i);
            try {
                if (c instanceof org.robolectric.android.controller.ActivityController) ((org.robolectric.android.controller.ActivityController<?>) c).pause().stop().destroy();
                else ((ServiceController<?>) c).destroy();
            } catch (RuntimeException e) { // a screen that fails on closing is still gone for the next test
                System.err.println("close: " + e);
            }
        }
        opened.clear();
        ShadowLooper.idleMainLooper();
    }

    /** The backend replacement started on this machine, the app pointed at it and its signing keys known; returns its address. */
    public static String serve() throws Exception {
        String server = backend.AppServer.start();
        com.jallalor.common.configurations.ServerAddress.set(server);
        backend.AppServer.signKeys(BuildConfig.HMAC_MD5_KEY);
        return server;
    }

    /** Closes what was opened, stops the backend replacement and points the app back at its own addresses. */
    public static void stop() {
        close();
        backend.AppServer.stop();
        com.jallalor.common.configurations.ServerAddress.set(null);
    }

    /** Runs the main looper while the app's requests run on their threads, until {@code shown} holds (at most ~5 s). */
    public static void until(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 250 && !shown.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The user pulls {@code view} down by half the screen, as a finger on the window would. */
    public static void pull(android.view.View view) {
        android.view.View window = view.getRootView();
        view.requestLayout(); // laidOut/Screens.all may have laid it out alone, off the window
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 1;
        long time = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20L * i, android.view.MotionEvent.ACTION_MOVE, x, y + i * window.getHeight() / 20f, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 220, android.view.MotionEvent.ACTION_UP, x, y + window.getHeight() / 2f, 0));
    }

    /** What another client (the user on another device, or a shop) sends to the server: key/value pairs as a query. */
    public static JsonObject call(String server, String... kv) throws Exception {
        StringBuilder q = new StringBuilder(server).append('?');
        for (int i = 0; i < kv.length; i += 2) q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        try (InputStream in = new URL(q.toString()).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A user registered and signed in on the server; the session is kept where the sign-in screen keeps it. Returns the token. */
    public static String signedIn(Application app, String server, String user) throws Exception {
        call(server, "SERVICE", "63", "USER", user, "TEL", "13800000001", "PWD", "pw");
        String token = call(server, "SERVICE", "1", "USER", user, "PWD", "pw").get("accesstoken").getAsString();
        SharedFileUtils.setToken(token);
        SharedFileUtils.getInstance(app).setUserName(user);
        return token;
    }

    /** The texts the visible views under {@code view} show, in order, each in brackets. */
    public static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != android.view.View.VISIBLE) return "";
        if (view instanceof android.widget.TextView) out.append('[').append(((android.widget.TextView) view).getText()).append(']');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The texts of a list laid out on a phone-sized screen (the generated layouts leave lists unsized). */
    public static String laidOut(android.view.View list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return texts(list);
    }
}
