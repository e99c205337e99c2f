/*
 * Runs an account, vehicle and order flow against AppServer, through ClySDK.login and the app's
 * own model classes. The test registers a user directly on the server, checks that a wrong
 * password fails, and logs in. It then stores the token and user name as the app does after
 * sign-in. With that stored, it adds a vehicle, lists it, creates an order and reads it back from
 * the order list. await() turns each model's callback into a blocking call.
 */
package com.jallalor.cly.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.mine.vehicle.model.VehicleHomeListModel;
import com.jallalor.bid.activity.mine.vehicle.model.VehiclePerfectInfoModel;
import com.jallalor.bid.activity.service.common.module.BidQuoteOrderModule;
import com.jallalor.bid.activity.service.repair.model.RepairOrderModule;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly.sdk.utils.MD5Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;
import java.util.WeakHashMap;

import backend.AppServer;
import io.reactivex.subjects.PublishSubject;

/** Account → vehicle → order against AppServer through ClySDK.login and the app's own models. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClySDKFlowTest {

    @After
    public void tearDown() {
        // Stops the host the test started, so the next test starts its own.
        Host.stop();
    }

    /**
     * Holds the first answer in a one-slot array. An error stores its result code, so the wait
     * ends on failures too. The caller then receives a String where it expects a response and
     * fails with a ClassCastException where it uses it.
     */
    private static <T> T await(java.util.function.Consumer<ModelCallBack<T>> call) throws InterruptedException {
        Object[] got = new Object[1];
        call.accept(new ModelCallBack<T>() {
            public void onSuccess(T t) { got[0] = t; }
            public void onErrors(String result, String errMsg) { got[0] = result; }
        });
        Host.until(() -> got[0] != null);
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    private static LoginInfo login(String user, String pwd) throws InterruptedException {
        LoginInfo[] got = new LoginInfo[1];
        ClySDK.getInstance().login(user, pwd, new Callback<LoginInfo>() {
            @Override
            public void onNext(LoginInfo info) { got[0] = info; }
        });
        // An answer is awaited for wrong passwords too, since login reports failure through
        // onNext.
        Host.until(() -> got[0] != null);
        return got[0];
    }

    /**
     * Builds a map from alternating key and value arguments. Keys must be Strings, and an odd
     * count throws ArrayIndexOutOfBoundsException at the last key.
     */
    private static WeakHashMap<String, Object> params(Object... kv) {
        WeakHashMap<String, Object> m = new WeakHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void signsInAddsAVehicleAndOrders() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "city", "Hangzhou"));
        // The card's businessId ties it to business 7; the order below names business "7" and item
        // "73".
        AppServer.seed("washCard", Map.of("id", 73, "businessId", 7, "name", "Full wash", "price", "120.00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        // Registers dora straight on the server, with the password digested the same way login
        // sends it.
        Host.call(server, "SERVICE", "63", "USER", "dora", "TEL", "13800000002", "PWD", MD5Utils.encryptionMD5("secret1"));

        // A wrong password still yields a LoginInfo, one whose isOk is false.
        assertFalse(login("dora", "wrong1").isOk());
        LoginInfo info = login("dora", "secret1");
        // Stores the token and the user name the way the app does after sign-in.
        SharedFileUtils.setToken(info.getAccesstoken());
        SharedFileUtils.getInstance(app).setUserName("dora");

        // The subject never emits in this test; it only fills the models' lifecycle argument.
        PublishSubject<com.jallalor.core.base.ActivityLifeCycleEvent> life = PublishSubject.create();
        ClySDKFlowTest.<com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse>await(cb -> new VehiclePerfectInfoModel(life).addVehicleInfo(params("method", "ims.bid.passport.vehicle.add", "username", "dora",
                "vehicleName", "Car D", "vehicleNum", "V9", "isDefault", "1", "plateNum", "D456"), cb));
        com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse cars = await(cb -> new VehicleHomeListModel(life)
                .getVehicleList(params("method", "ims.bid.passport.vehicle.list", "username", "dora"), cb));
        // The newly added vehicle is the first, and only, entry in dora's list.
        assertEquals("D456", cars.getVehicleList().get(0).getPlateNum());

        com.jallalor.cly.sdk.bean.service.CreateOrderResponse made = await(cb -> new RepairOrderModule(life).orderCreate(params("method",
                "ims.bid.order.user.create", "username", "dora", "serviceModule", 3008, "businessId", "7", "items", "73"), cb));
        com.jallalor.cly.sdk.bean.order.OrderListResponse.DataBean order = (ClySDKFlowTest.<com.jallalor.cly.sdk.bean.order.OrderListResponse>await(cb ->
                new BidQuoteOrderModule(life).getBidQuoteOrderList(params("method", "ims.bid.order.user.list", "username", "dora", "state", "2"), cb)))
                .getData().get(0);
        // The order found under state "2" must carry the created order's number and state 10; one
        // string compares both at once.
        assertEquals(made.getData() + " 10", order.getOrderNum() + " " + order.getOrderState());
    }
}
