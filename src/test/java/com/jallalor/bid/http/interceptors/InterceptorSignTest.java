/*
 * Checks InterceptorSign.hmacMd5Params against a signature built by hand with HmacMd5, and shows
 * that the result depends on parameter values but not on map order.
 */
package com.jallalor.bid.http.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.mds.sdk.vin.HmacMd5;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class InterceptorSignTest {
    private final InterceptorSign sign = new InterceptorSign();

    /**
     * Pairs alternating arguments into an insertion-ordered map; with an odd count the last key
     * has no value and the call throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /** ranstr, the parameters sorted by name as name+value, then timestamp; keyed with ranstr and timestamp. */
    @Test
    public void signsSortedParametersBetweenRanstrAndTimestamp() {
        // The parameters are given unsorted, and ranstr and timestamp also sit among them.
        Map<String, String> request = params("method", "ims.bid.user.messageList", "ranstr", "ab12cd", "timestamp", "1700000000000", "page", "1");
        // Traced: ranstr first, then method, page, ranstr and timestamp sorted by name, each as
        // name plus value, then the timestamp again. The key is HMAC_MD5_KEY formatted with ranstr
        // and timestamp.
        String expected = HmacMd5.encode(String.format(BuildConfig.HMAC_MD5_KEY, "ab12cd", "1700000000000"),
                "ab12cd" + "methodims.bid.user.messageList" + "page1" + "ranstrab12cd" + "timestamp1700000000000" + "1700000000000");
        assertEquals(expected, sign.hmacMd5Params("ab12cd", "1700000000000", request));
    }

    @Test
    public void orderOfParametersDoesNotMatterButValuesDo() {
        Map<String, String> a = params("b", "2", "a", "1");
        // HashMap has no fixed order, so equal results show that the parameters are sorted before
        // signing.
        Map<String, String> b = new HashMap<>(params("a", "1", "b", "2"));
        assertEquals(sign.hmacMd5Params("r", "t", a), sign.hmacMd5Params("r", "t", b));
        // Changing only b from 2 to 3 must change the signature.
        assertNotEquals(sign.hmacMd5Params("r", "t", a), sign.hmacMd5Params("r", "t", params("a", "1", "b", "3")));
    }
}
