package com.jallalor.bid.http.interceptors;

import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.mds.sdk.vin.HmacMd5;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing: the parameters sorted by name and joined as name+value, with ranstr in
 * front and timestamp behind, HMAC-MD5 hashed with BuildConfig.HMAC_MD5_KEY formatted with ranstr and
 * timestamp.
 */
public class InterceptorSign {
    public String hmacMd5Params(String ranstr, String timestamp, Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder(ranstr);
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append(e.getValue());
        }
        sb.append(timestamp);
        return HmacMd5.encode(String.format(BuildConfig.HMAC_MD5_KEY, ranstr, timestamp), sb.toString());
    }
}
