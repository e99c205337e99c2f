package com.jallalor.cly4g;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.common.Config;

import org.robolectric.RuntimeEnvironment;

import backend.AppServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The 4G screen jobs' start: a signed-in user whose car the home screen keeps as the current vehicle, on AppServer. */
public final class Car4g {
    public static String server;
    private static String token;

    private Car4g() {
    }

    /** Starts the server and the app's host, signs in "dave", adds his car and keeps it as the home screen does; returns it. */
    public static VehicleListBean start() throws Exception {
        server = AppServer.start();
        ServerAddress.set(server);
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        JBTApplication.getInstance().delayInitSdk(); // the user accepted the privacy policy on the start screen
        AppServer.signKeys(BuildConfig.HMAC_MD5_KEY, Config.HMAC_MD5_KEY);
        token = Host.signedIn(app, server, "dave");
        JsonObject car = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "dave", "ACCESSTOKEN", token,
                "plateNum", "A4G001", "vehicleName", "Golf").getAsJsonObject("data");
        VehicleListBean bean = new Gson().fromJson(car, VehicleListBean.class);
        SharedFileUtils.setVehicleMessage(bean);
        return bean;
    }

    /** A stocked 4G device bound to the car as the installer's identify screen binds it; the car is kept again as the home screen reloads it. */
    public static VehicleListBean bind4g(VehicleListBean car, String sn, String pin) throws Exception {
        AppServer.seed("device", java.util.Map.of("SN", sn, "PIN", pin));
        post("api.service.example/v1", "method", "binding.submit", "deviceId", sn, "checkCode", pin, "carSequence", car.getCarSequence());
        JsonObject list = Host.call(server, "method", "ims.bid.passport.vehicle.list", "username", "dave", "ACCESSTOKEN", token);
        VehicleListBean bound = new Gson().fromJson(list.getAsJsonArray("vehicleList").get(0), VehicleListBean.class);
        SharedFileUtils.setVehicleMessage(bound);
        return bound;
    }

    /** Another client's form post to a 4G host ("api.fence.example/v1"), e.g. the device's side; the reply. */
    public static JsonObject post(String hostPath, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerAddress.interceptor()).build();
        try (okhttp3.Response r = client.newCall(new Request.Builder().url("http://" + hostPath).post(form.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** The screen the one given started, opened from the intent it built. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) throw new AssertionError("started " + intent);
        return Host.open(type, intent);
    }

    public static void stop() {
        Host.close();
        AppServer.stop();
        ServerAddress.set(null);
    }
}
