package com.jallalor.cly4g;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;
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

import com.jallalor.lib.datatransferplugin.transfer.BluetoothConnect;
import com.jallalor.lib.datatransferplugin.transfer.TcpSocketTransfer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import backend.AppServer;
import backend.Device4gServer;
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

    /** Bluetooth and GPS on, and the 4G terminal (named by its SN) paired, as the user leaves them; the gateway is Device4gServer. */
    public static BluetoothDevice terminal(String sn) throws Exception {
        System.setProperty("io.netty.noUnsafe", "true"); // Netty's heap buffers, as on Android
        System.setProperty("io.netty.allocator.type", "unpooled");
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothDevice terminal = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(terminal).setName(sn);
        shadowOf(terminal).setBondState(BluetoothDevice.BOND_BONDED);
        Device4gServer.device(sn);
        return terminal;
    }

    /** The terminal comes in reach of the app's Bluetooth search (which starts 5 s after a connect) and links. */
    public static void inReach(BluetoothDevice terminal) {
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        if (!BluetoothAdapter.getDefaultAdapter().isDiscovering()) throw new AssertionError("no Bluetooth search");
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, terminal));
        ShadowLooper.idleMainLooper();
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, terminal));
        ShadowLooper.idleMainLooper();
    }

    /** Once the app's TCP session is open, the terminal sends its first bytes over Bluetooth (the app relays them to the gateway). */
    public static void terminalTalks() throws Exception {
        Host.until(() -> TcpSocketTransfer.getInstance().isConnect());
        OutputStream fromTerminal = shadowOf(BluetoothConnect.getInstance().getBluetoothSocket()).getInputStreamFeeder();
        fromTerminal.write(new byte[]{0x55, 0x01});
        fromTerminal.flush();
    }

    public static void stop() {
        Host.stop();
        try {
            Device4gServer.stop();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
