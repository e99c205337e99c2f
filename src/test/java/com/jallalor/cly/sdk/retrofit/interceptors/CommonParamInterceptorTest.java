/*
 * Checks CommonParamInterceptor's signing. A form post is sent through the interceptor to a mock
 * server, and the sent form is parsed. The test then recomputes the HMAC-MD5 sign from the same
 * parameters and compares it with the one that was sent.
 */
package com.jallalor.cly.sdk.retrofit.interceptors;

import static org.junit.Assert.assertEquals;

import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.obd.ObdSdkConfigInit;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class CommonParamInterceptorTest {

    @Test
    public void signsTheSortedParametersWithRanstrAndTheCallersTimestamp() throws Exception {
        ObdSdkConfigInit.init(); // the signing formats, as the SDK start sets them
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        ServerAddress.set(server.url("/").toString());
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CommonParamInterceptor())
                    .addInterceptor(ServerAddress.interceptor()).build();
            // The caller supplies the timestamp 1700, which the interceptor must keep as it is.
            client.newCall(new Request.Builder().url("https://api.example/v1/").post(new FormBody.Builder()
                    .add("method", "ims.x").add("b", "2").add("timestamp", "1700").build()).build()).execute().close();
            Map<String, String> sent = new HashMap<>();
            // Reading the form body as a query string lets HttpUrl split and decode its
            // parameters.
            HttpUrl form = HttpUrl.get("http://x/?" + server.takeRequest().getBody().readUtf8());
            for (String name : form.queryParameterNames()) sent.put(name, form.queryParameter(name));

            String ranstr = sent.get("ranstr");
            assertEquals(6, ranstr.length());
            assertEquals("1700", sent.get("timestamp"));
            // Sign input: ranstr, then each parameter's name and value in name order (b, method,
            // ranstr, timestamp), then the timestamp again. With ranstr abcdef this is
            // abcdefb2methodims.xranstrabcdeftimestamp17001700.
            String data = ranstr + "b2" + "methodims.x" + "ranstr" + ranstr + "timestamp1700" + "1700";
            // The key is Config.HMAC_MD5_KEY with ranstr and the timestamp filled in, in that
            // order.
            assertEquals(hmacMd5(String.format(Config.HMAC_MD5_KEY, ranstr, "1700"), data), sent.get("sign"));
        } finally {
            // Clears the address even when an assertion fails, so later tests do not send to the
            // stopped server.
            ServerAddress.set(null);
            server.shutdown();
        }
    }

    private static String hmacMd5(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
        StringBuilder sb = new StringBuilder();
        // b & 0xff turns each signed byte into 0 to 255, so each prints as two lowercase hex
        // digits, 32 characters for MD5's 16 bytes.
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
