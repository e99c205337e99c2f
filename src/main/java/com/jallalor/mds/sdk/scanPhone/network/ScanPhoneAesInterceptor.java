/*
 * Encrypts selected request parameters, or a local database file, before OkHttp sends requests to
 * the platform URL. intercept reads the "method" parameter and picks which parameter to encrypt,
 * then hands the rebuilt request to chain.proceed. The string variant encrypts one parameter and
 * adds the timestamp used in key derivation. The file variant encrypts the file into the body and
 * adds md5, ranstr, timestamp and a sign built by strBuilder. Parameter names come from
 * ScanPhoneCommonParamInterceptor, which reuses any ranstr and timestamp already present.
 */
package com.jallalor.mds.sdk.scanPhone.network;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.AESUtils;
import com.jallalor.mds.sdk.vin.HmacMd5;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.bean.TokenInfoBean;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * aes拦截器
 */
public class ScanPhoneAesInterceptor implements Interceptor {

    private AESUtils mAESUtils = new AESUtils();
    private AESUtils.PBKDF2SHA1Provider mProvider = new AESUtils.PBKDF2SHA1Provider();

    public ScanPhoneAesInterceptor(){
        // Wires the provider field into the AESUtils instance, so the key provider is set before
        // intercept can pass mAESUtils on.
        mAESUtils.setKeyProvider(mProvider);
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Map<String, String> params = InterceptorUtils.getParams(originalRequest);
        HttpUrl url = originalRequest.url();
        String baseUrl = url.url().toString();
        // 平台接口加密
        if (baseUrl.startsWith(Config.PLATFORM_URL)) {
            // The method value picks which parameter holds the payload: "info" for the diagnose,
            // vehicle-number, heartbeat and clear-code calls, then "stat", "target", "vin" or
            // "param". Any other method, and any URL outside the platform URL, falls through
            // unchanged.
            String method = params.get(ScanPhoneCommonParamInterceptor.PARAM_METHOD);
            if ("mds.diagnose.upload".equals(method) || "mds.vintool.vehicleNumber.get".equals(method)
                    || "mds.maintain.heartbeat".equals(method)
                    || "mds.clearCode.upload".equals(method)
                    || IVinService.METHOD_DIAGNOSE_UPLOAD.equals(method)
                    || "ds.diagnoseInfo.upload".equals(method)
                    || "ds.vintool.vehicleNumber.get".equals(method)
                    || "ds.maintain.heartbeat".equals(method)
                    || "ds.clearCode.upload".equals(method)) {
                return chain.proceed(encryptAes(originalRequest, params, "info",mAESUtils));
            }else if ("ds.stat.upload".equals(method)) {
                return chain.proceed(encryptAes(originalRequest, params, "stat",mAESUtils));
            } else if ("ds.resource.confirm".equals(method)) {
                return chain.proceed(encryptAes(originalRequest, params, "target",mAESUtils));
            } else if ("ds.passport.query".equals(method)) {
                return chain.proceed(encryptAes(originalRequest, params, "vin",mAESUtils));
            } else if ("ds.pay.create".equals(method)) {
                return chain.proceed(encryptAes(originalRequest, params, "param",mAESUtils));
            } else if ("ds.obd.log.upload".equals(method)) {
                // No separator is added, so the diagnosis program path must already end with one
                // for the file to be found.
                return chain.proceed(encryptAes(originalRequest, params, MMKVUtils.INSTANCE.getDiagnosisProgramPath()+ "checkRecords.db"));
            }
        }
        return chain.proceed(originalRequest);
    }

    /**
     * Encrypts the value of paramsName in place and returns a request rebuilt from the changed
     * params map.
     */
    private Request encryptAes(Request originalRequest, Map<String, String> params, String paramsName, AESUtils aesUtils) {
        String data = params.get(paramsName);
        LogUtil.dd("OkHttp", "data: " + data);
        // A missing payload returns the original request untouched, with no timestamp added.
        if (data == null) {
            return originalRequest;
        }
        TokenInfoBean tokenInfo = TokenInterceptor.getToken();
        // The salt input defaults to an empty string when no token is cached, so encryption still
        // runs.
        String randStr = "";
        if (tokenInfo != null) {
            randStr = tokenInfo.getRandStr();
        }
        long timestamp = System.currentTimeMillis();
        String scanPhoneToken = MMKVUtils.INSTANCE.getScanPhoneToken();
        // In the IMS_SCAN_PHONE flavor, the first 6 characters of the stored token replace the
        // token's randStr. The length check is strictly greater than 6, so a 6-character token is
        // not used.
        if ("IMS_SCAN_PHONE".equals(ScanConfig.mFlavor) && scanPhoneToken != null && scanPhoneToken.length() > 6) {
            randStr = scanPhoneToken.substring(0, 6);
        }
        // The password embeds a device identifier and the timestamp. The IMS_SCAN flavor uses the
        // device SN code, and every other flavor uses the device id.
        data = "IMS_SCAN".equals(ScanConfig.mFlavor) ? Encryptor.AES.encrypt(data, String.format(Config.AES_PWD, DeviceUtils.getDeviceSnCode() + "", timestamp),
                String.format(Config.AES_SALT, randStr),
                Config.AES_PARAMETER, 20202) : Encryptor.AES.encrypt(data, String.format(Config.AES_PWD, DeviceUtils.getDeviceId() + "", timestamp),
                String.format(Config.AES_SALT, randStr),
                Config.AES_PARAMETER, 20202);

        params.put(paramsName, data);

        // The same timestamp that went into the password is sent, so the values match. A later
        // common-param step keeps it because it only generates a timestamp when none is present.
        params.put(ScanPhoneCommonParamInterceptor.PARAM_TIMESTAMP, "" + timestamp);
        return InterceptorUtils.buildRequest(originalRequest, originalRequest.url(), originalRequest.headers(), params);
    }

    /**
     * File upload variant: the encrypted file bytes become the request body, and the signing
     * fields are added here rather than left to defaults.
     */
    private Request encryptAes(Request originalRequest, Map<String, String> params, String filePath) {
        // A missing file leaves the request unchanged.
        if (!new File(filePath).exists()) {
            return originalRequest;
        }
        byte[] data = readFile(filePath);
        TokenInfoBean tokenInfo = TokenInterceptor.getToken();
        String randStr = "";
        if (tokenInfo != null) {
            randStr = tokenInfo.getRandStr();
        }
        long timestamp = System.currentTimeMillis();
        // Always uses the device id, whatever the flavor.
        data = Encryptor.AES.encrypt(data, String.format(Config.AES_PWD, DeviceUtils.getDeviceId() + "", timestamp),
                String.format(Config.AES_SALT, randStr),
                Config.AES_PARAMETER, 20202);

        // The digest is taken over the encrypted bytes, not the plain file, and is then included
        // in the sign.
        String md5 = Encryptor.byte2Hex(Encryptor.MD5.encrypt(data));
        // A fresh ranstr and timestamp are set here, replacing any existing values, so the sign
        // uses exactly these.
        String ranstr = RandomUtils.randomString(6);
        params.put("md5", md5);
        params.put(ScanPhoneCommonParamInterceptor.PARAM_RANSTR, ranstr);
        params.put(ScanPhoneCommonParamInterceptor.PARAM_TIMESTAMP, "" + timestamp);

        strBuilder(params);

       Request requestBuilder = InterceptorUtils.buildRequest(originalRequest, originalRequest.url(), originalRequest.headers(),params,data);

        return requestBuilder;
    }
    /**
     * Signs a fixed set of keys in alphabetical order (accesstoken, md5, method, ranstr,
     * timestamp), matching the sorted order the common-param interceptor produces for those keys.
     * A null value is appended as the text "null".
     */
    private void strBuilder(Map<String, String> map) {
        // 按键名顺序拼接成字符串，最后再加盐
        StringBuilder sb = new StringBuilder();
        sb.append("accesstoken");
        sb.append(map.get("accesstoken"));
        if (map.get("md5") != null) {
            sb.append("md5");
            sb.append(map.get("md5"));
        }
        sb.append(ScanPhoneCommonParamInterceptor.PARAM_METHOD);
        sb.append(map.get(ScanPhoneCommonParamInterceptor.PARAM_METHOD));
        sb.append(ScanPhoneCommonParamInterceptor.PARAM_RANSTR);
        sb.append(map.get(ScanPhoneCommonParamInterceptor.PARAM_RANSTR));
        sb.append(ScanPhoneCommonParamInterceptor.PARAM_TIMESTAMP);
        sb.append(map.get(ScanPhoneCommonParamInterceptor.PARAM_TIMESTAMP));
        // Wraps the key/value string as ranstr + pairs + timestamp. For example, ranstr "a1b2c3",
        // timestamp "99", token "t" and method "x" give
        // "a1j6c0gikyzbjvieqzcfywkbwqanglfg7n9a7tmetylewu4318".
        sb.insert(0, map.get(ScanPhoneCommonParamInterceptor.PARAM_RANSTR));
        sb.append(map.get(ScanPhoneCommonParamInterceptor.PARAM_TIMESTAMP));
        // The HMAC key is formatted from the same ranstr and timestamp, so both appear in both the
        // key and the message.
        String sign = HmacMd5.encode(String.format(Config.HMAC_MD5_KEY, map.get(ScanPhoneCommonParamInterceptor.PARAM_RANSTR), map.get(ScanPhoneCommonParamInterceptor.PARAM_TIMESTAMP)), sb.toString());
        map.put(ScanPhoneCommonParamInterceptor.PARAM_SIGN, sign);
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. On any exception it prints the trace
     * and returns null.
     */
    private static byte[] readFile(String filePath) {
        byte[] data = null;
        FileInputStream inputStream = null;
        ByteArrayOutputStream arrayOutputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            arrayOutputStream = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            while ((len = inputStream.read(buff)) != -1) {
                arrayOutputStream.write(buff, 0, len);
            }
            data = arrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, so they are released even when reading fails.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (arrayOutputStream != null) {
                    arrayOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
