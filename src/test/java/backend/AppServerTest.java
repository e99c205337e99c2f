/*
 * Runs the app's OkHttpRequest against AppServer under Robolectric and checks the result codes and
 * data of whole user journeys. Each test starts a fresh AppServer, sets ServerAddress from it,
 * gives it the BuildConfig HMAC-MD5 key and seeds business 7; tearDown stops it and clears the
 * address. The post helper turns key/value pairs into parameters, adds the token and a signature
 * when asked, and blocks until a callback answers, so each test reads as straight-line code.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.bid.http.interceptors.InterceptorSign;
import com.google.gson.JsonParser;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.okhttp.request.BaseOkHttpCallback;
import com.jallalor.okhttp.request.OkHttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/** The account, vehicle and order flows against AppServer, sent by the app's OkHttpRequest to the app's fixed hosts. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {
    private static final String PORTAL = "https://portal.carnet.example/", BID = "https://api-bid-ssl.carcloud.example/v1/",
            VEHICLE = "http://vehicle-service.example/v2/";
    /**
     * JUnit makes a new instance for each test, so the token starts null in each test and is set
     * by the login calls.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        ServerAddress.set(AppServer.start());
        // With the same key as the app build, the server can check the signatures that post
        // creates through InterceptorSign.
        AppServer.signKeys(BuildConfig.HMAC_MD5_KEY);
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7", "city", "Hangzhou"));
    }

    @After
    public void tearDown() {
        AppServer.stop();
        ServerAddress.set(null);
    }

    private JsonObject post(String url, Object... kv) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        // Arguments alternate key and value. An odd count throws an index error, and a key that is
        // not a String throws a ClassCastException.
        for (int i = 0; i < kv.length; i += 2) params.put((String) kv[i], kv[i + 1]);
        // Only calls that name a user carry the token, keyed ACCESSTOKEN. It is added before
        // signing, so the signature covers it.
        if (params.containsKey("username") || params.containsKey("userName")) params.put("ACCESSTOKEN", token);
        if (params.containsKey("sign")) { // signed as the app's interceptors sign, then the named value altered
            params.putAll(Map.of("ranstr", "ab12cd", "timestamp", "1700000000000"));
            Map<String, String> plain = new HashMap<>();
            params.forEach((k, v) -> { if (!k.equals("sign")) plain.put(k, String.valueOf(v)); });
            params.put("sign", new InterceptorSign().hmacMd5Params("ab12cd", "1700000000000", plain));
            // Reads the last argument, so "sign" must be the final pair. An empty value keeps the
            // signature valid; any other value appends "0" to it.
            if (!"".equals(kv[kv.length - 1])) params.put("sign", params.get("sign") + "0");
        }
        String[] answer = new String[1];
        OkHttpRequest.getInstance().post(url, params, new BaseOkHttpCallback<String>() {
            // Failures become JSON with a result field, "io" for a transport error or the code
            // otherwise, so every call can go through result().
            public void onRequestFailure(Request request, IOException e) { answer[0] = "{\"result\":\"io\"}"; }
            public void onRequestComplete(Response response) { }
            public void onSuccess(Response response, String s) { answer[0] = s; }
            public void onError(Response response, int code, Exception e) { answer[0] = "{\"result\":\"" + code + "\"}"; }
            public void onTokenError(Response response, int code) { answer[0] = "{\"result\":\"" + code + "\"}"; }
        });
        // Waits up to about two seconds, 200 rounds of 10 ms, idling the main looper each round so
        // work queued there runs. If no answer comes, answer[0] stays null and the parse throws.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return JsonParser.parseString(answer[0]).getAsJsonObject();
    }

    private static String result(JsonObject o) {
        return o.get("result").getAsString();
    }

    @Test
    public void accountVehicleAndOrderFlow() throws Exception {
        assertEquals("1000", result(post(PORTAL, "SERVICE", "63", "USER", "ann", "TEL", "13800000000", "PWD", "md5pwd")));
        // The same login with an altered signature expects 8003, and with a wrong password 1002;
        // only then does the valid signed login return a token.
        assertEquals("8003", result(post(PORTAL, "SERVICE", "1", "USER", "ann", "PWD", "md5pwd", "sign", "altered")));
        assertEquals("1002", result(post(PORTAL, "SERVICE", "1", "USER", "ann", "PWD", "other")));
        token = post(PORTAL, "SERVICE", "1", "USER", "ann", "PWD", "md5pwd", "sign", "").get("accesstoken").getAsString();
        // Renews the token. The next call still sends the old token and expects 1111; only after
        // the token is replaced does the vehicle list, asked before any vehicle is added, answer
        // 24001.
        JsonObject renewed = post(PORTAL, "SERVICE", "101", "TOKEN", token);
        assertEquals("1111", result(post(BID, "method", "ims.bid.passport.vehicle.list", "username", "ann")));
        token = renewed.get("accesstoken").getAsString();
        assertEquals("24001", result(post(BID, "method", "ims.bid.passport.vehicle.list", "username", "ann")));

        String frame = post(BID, "method", "ims.bid.passport.vehicle.add", "username", "ann", "vehicleName", "Car A",
                "vehicleNum", "V1", "plateNum", "A123").getAsJsonObject("data").get("frameNumber").getAsString();
        post(BID, "method", "ims.bid.passport.vehicle.update", "username", "ann", "frameNumber", frame, "mileage", "1200");
        JsonObject car = post(BID, "method", "ims.bid.passport.vehicle.list", "username", "ann").getAsJsonArray("vehicleList").get(0).getAsJsonObject();
        // get returns a JsonElement, so mileage and isDefault print as 1200 and 1 only when they
        // are JSON numbers; quoted strings would fail the assertion.
        assertEquals("A123 1200 1", car.get("plateNum").getAsString() + " " + car.get("mileage") + " " + car.get("isDefault"));

        String bidding = post(BID, "method", "ims.bid.bidding.publish.base", "username", "ann", "serviceModule", "1001",
                "serviceInfo", "{\"frameNumber\":\"" + frame + "\"}", "serviceContent", "{}").get("data").getAsString();
        JsonObject listed = post(BID, "method", "ims.bid.bidding.publish.list", "username", "ann", "page", "1", "pageSize", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(bidding + " A123", listed.get("orderNum").getAsString() + " " + listed.getAsJsonObject("vehicleInfoDto").get("plateNum").getAsString());
        // The value AppServer.quote returns is used as biddingId below. Business 7 is the one
        // seeded in setUp, whose abbreviation the confirm call must return, and 300.00 is the
        // price the price call must report.
        String quote = AppServer.quote(bidding, 7, "300.00");
        assertEquals(1, post(BID, "method", "ims.bid.user.unreadCount", "username", "ann").getAsJsonObject("data").get("count").getAsInt());
        assertEquals("Shop 7", post(BID, "method", "ims.bid.order.user.confirm", "username", "ann", "serviceModule", "1001", "biddingId", quote)
                .getAsJsonObject("data").getAsJsonObject("repairBidding").getAsJsonObject("businessInfo").get("abbreviation").getAsString());
        String order = post(BID, "method", "ims.bid.order.user.create", "username", "ann", "serviceModule", "1001", "payMode", "1",
                "businessId", "7", "biddingId", quote).get("data").getAsString();

        assertEquals("300.00", post(BID, "method", "ims.bid.order.user.price", "username", "ann", "orderNum", order)
                .getAsJsonObject("repay").get("price").getAsString());
        // Before AppServer.settle the order state is 10. After it, the list shows 20 and asking
        // for the price again gives 24031.
        assertEquals(10, post(BID, "method", "ims.bid.order.user.details", "username", "ann", "orderNum", order)
                .getAsJsonObject("data").getAsJsonObject("repairBidding").get("orderState").getAsInt());
        AppServer.settle(order);
        assertEquals(20, post(BID, "method", "ims.bid.order.user.list", "username", "ann", "state", "-1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("orderState").getAsInt());
        assertEquals("24031", result(post(BID, "method", "ims.bid.order.user.price", "username", "ann", "orderNum", order)));

        // Deleting the only vehicle makes the list answer 24001 again, the same answer as before
        // any vehicle was added.
        assertEquals("1000", result(post(BID, "method", "ims.bid.passport.vehicle.delete", "username", "ann", "frameNumber", frame)));
        assertEquals("24001", result(post(BID, "method", "ims.bid.passport.vehicle.list", "username", "ann")));
    }

    @Test
    public void washOrderIsPaidOnlyBySettlementAndRefundedOnCancel() throws Exception {
        AppServer.seed("washCard", Map.of("id", 3, "businessId", 7, "washType", 1, "price", "25.00", "originalPrice", "30.00"));
        post(PORTAL, "SERVICE", "63", "USER", "bob", "TEL", "13900000000", "PWD", "pw");
        // This login has no sign pair, so it is sent unsigned and is still expected to return a
        // token.
        token = post(PORTAL, "SERVICE", "1", "USER", "bob", "PWD", "pw").get("accesstoken").getAsString();
        assertEquals("25.00", post(VEHICLE, "method", "ims.bid.carwash.carWashCard", "businessId", "7", "washType", "1")
                .getAsJsonObject("businessCard").getAsJsonArray("cards").get(0).getAsJsonObject().get("price").getAsString());
        String order = post(VEHICLE, "method", "ims.bid.carwash.createOrder", "userName", "bob", "carWashCard", "3", "businessId", "7")
                .get("orderNum").getAsString();
        // There is no userName here, so no token is sent. The pay call answers 10000, yet the
        // order state read right after is still 10.
        assertEquals("10000", result(post(VEHICLE, "method", "ims.bid.carwash.wxPayOrder", "orderNum", order, "clientNum", "1")));
        assertEquals(10, post(VEHICLE, "method", "ims.bid.carwash.getUserOrder", "userName", "bob", "orderNum", order)
                .getAsJsonObject("data").get("orderState").getAsInt());
        AppServer.settle(order);
        assertEquals("10000", result(post(VEHICLE, "method", "ims.bid.carwash.cancelOrder", "userName", "bob", "orderNum", order, "reason", "late")));
        JsonObject listed = post(VEHICLE, "method", "ims.bid.carwash.userOrder", "userName", "bob", "state", "0").getAsJsonArray("data").get(0).getAsJsonObject();
        // After settle and cancel, the order shows -10 and refundState "10"; getAsString accepts
        // either a string or a number here.
        assertEquals("-10 10", listed.get("orderState").getAsInt() + " " + listed.get("refundState").getAsString());
        // Paying again after settlement and cancel gives 24031, the same code as the price call on
        // a settled order in the first test.
        assertEquals("24031", result(post(VEHICLE, "method", "ims.bid.carwash.aliPayOrder", "orderNum", order, "clientNum", "1")));
    }
}
