/*
 * Computes an HMAC with MD5 over the UTF-8 bytes of data, keyed by the UTF-8 bytes of key, and
 * formats the 16-byte result through MD5Utils.hex as 32 characters.
 */
package com.jallalor.mds.sdk.vin;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** HMAC-MD5 request signature, lower-case hex. */
public class HmacMd5 {

    public static String encode(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            return MD5Utils.hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // Provider or key errors are rethrown unchecked, so callers need no checked-exception
            // handling.
            throw new IllegalStateException(e);
        }
    }
}
