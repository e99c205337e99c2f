/*
 * Encrypts one request parameter, or a local database file, before requests under
 * Config.PLATFORM_URL are sent. intercept reads the request's params through InterceptorUtils and
 * picks a param name from the "method" value. It then calls one of two encryptAes overloads. Both
 * derive an AES password from a device identifier and the current time, and a salt from the
 * token's random string held by TokenInterceptor. The string overload replaces the param with
 * ciphertext, while the file overload sends the encrypted bytes as the body and signs the params
 * itself through strBuilder.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.AESUtils;
import com.jallalor.mds.sdk.vin.HmacMd5;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.bean.TokenInfoBean;
import com.jallalor.mds.sdk.vin.network.IVinService;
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

public class AesInterceptor implements Interceptor {
    private AESUtils mAESUtils;
    private AESUtils.PBKDF2SHA1Provider mProvider;

    /**
     * Installs a PBKDF2-SHA1 key provider on the AESUtils instance kept for this interceptor's
     * lifetime.
     */
    public AesInterceptor() {
        mAESUtils = new AESUtils();
        mProvider = new AESUtils.PBKDF2SHA1Provider();
        mAESUtils.setKeyProvider(mProvider);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> params = InterceptorUtils.getParams(request);
        HttpUrl url = request.url();

        // Prefix match on the full URL string: anything not under the platform base URL skips all
        // encryption and is forwarded as is.
        if (!url.url().toString().startsWith(Config.PLATFORM_URL)) {
            return chain.proceed(request);
        }

        String method = params.get("method");
        // Only the first matching branch runs, so each method encrypts exactly one param; a method
        // missing from every branch is forwarded unchanged.
        if (IVinService.METHOD_DIAGNOSE_UPLOAD.equals(method)
                || "ds.vintool.vehicleNumber.get".equals(method)
                || "ds.maintain.heartbeat".equals(method)
                || "ds.clearCode.upload".equals(method)
        ) {
            request = encryptAes(request, params,"info", mAESUtils);
        }else if ("ds.stat.upload".equals(method)) {
            request = encryptAes(request, params,"stat", mAESUtils);
        }else if ("ds.resource.confirm".equals(method)) {
            request = encryptAes(request, params,"target", mAESUtils);
        }else if ("ds.passport.query".equals(method)) {
            request = encryptAes(request, params,"vin", mAESUtils);
        }else if ("ds.pay.create".equals(method)){
            request = encryptAes(request, params,"param", mAESUtils);
        }else if("ds.obd.log.upload".equals(method)){
            // The diagnosis program path is concatenated directly with the file name, so it must
            // already end with a separator.
            request = encryptAes(request, params, MMKVUtils.INSTANCE.getDiagnosisProgramPath() + "checkRecords.db");
        }
        return chain.proceed(request);
    }

    /**
     * Returns the request untouched when the named param is absent. Otherwise the param value is
     * replaced by its ciphertext and a timestamp param is added before the request is rebuilt.
     */
    private Request encryptAes(Request request, Map<String, String> params, String key, AESUtils aesUtils) {
        String value = params.get(key);
        LogUtil.dd("OkHttp","data: " + value);
        if(value == null){
            return request;
        }
        TokenInfoBean tokenInfoBean = TokenInterceptor.getToken();
        // promptText first holds the token's random string, used only as input to the salt, and is
        // then overwritten with the ciphertext; with no token the salt is formatted from an empty
        // string.
        String promptText = "";
        if (tokenInfoBean != null) {
            promptText = tokenInfoBean.getRandStr();
        }
        // One clock read feeds both the password and the timestamp param, so the two always agree.
        long timestamp = System.currentTimeMillis();
        // The IMS_SCAN flavor keys the password on the device serial code; every other flavor uses
        // the device id.
        if ("IMS_SCAN".equals(Config.buildFlavor)) {
            promptText = Encryptor.AES.encrypt(
                    value,
                    String.format(Config.AES_PWD,""+DeviceUtils.getDeviceSnCode(), timestamp),
                    String.format(Config.AES_SALT,promptText),
                    Config.AES_PARAMETER,20202);
        }else{
            promptText = Encryptor.AES.encrypt(
                    value,
                    String.format(Config.AES_PWD,""+DeviceUtils.getDeviceId(), timestamp),
                    String.format(Config.AES_SALT,promptText),
                    Config.AES_PARAMETER,20202);
        }

        // Overwrites the plaintext value in the params map, so the rebuilt request carries only
        // the ciphertext.
        params.put(key,promptText);
        params.put("timestamp", timestamp+"");

        HttpUrl url = request.url();
        return InterceptorUtils.buildRequest( request, url, request.headers() , params);
    }

    /**
     * Returns the request unchanged if the file is missing; otherwise its whole content is
     * encrypted, hashed and sent as the request body.
     */
    private Request encryptAes(Request request, Map<String, String> params, String filePath) {
        File file = new File(filePath);
        if(!file.exists()){
            return request;
        }
        byte[] encryptData;
        byte[] data = readFile(filePath);
        TokenInfoBean tokenInfoBean = TokenInterceptor.getToken();
        String promptText = "";
        if (tokenInfoBean != null) {
            promptText = tokenInfoBean.getRandStr();
        }
        long timestamp = System.currentTimeMillis();
        // Unlike the string overload, the password here uses the device serial code whatever the
        // flavor.
        encryptData = Encryptor.AES.encrypt(
                data,
                String.format(Config.AES_PWD,""+DeviceUtils.getDeviceSnCode(), timestamp),
                String.format(Config.AES_SALT,promptText),
                Config.AES_PARAMETER,20202);

        // The MD5 is taken over the encrypted bytes, not the file content, and is hex-encoded.
        String md5 = Encryptor.byte2Hex(Encryptor.MD5.encrypt(encryptData));
        String ranStr = RandomUtils.randomString(6);
        params.put("md5",md5);
        params.put("ranstr",ranStr);
        params.put("timestamp", timestamp+"");

        // Must run after md5, ranstr and timestamp are put, since the signature reads them back
        // from params.
        strBuilder(params);

        HttpUrl url = request.url();
        return InterceptorUtils.buildRequest( request, url, request.headers() , params , encryptData);
    }

    /**
     * Signs a fixed subset of params: accesstoken, md5 (only when present), method, ranstr and
     * timestamp, each written as key then value; other params are not covered. ranstr is then
     * prefixed and timestamp appended. Example: accesstoken=t, md5=m, method=x, ranstr=r,
     * timestamp=5 gives "raccesstokentmd5mmethodxranstrrtimestamp55". That string is HMAC-MD5'd
     * with a key formatted from ranstr and timestamp and stored as sign.
     */
    private void strBuilder(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("accesstoken").append(params.get("accesstoken"));
        if (params.get("md5") != null) {
            stringBuilder.append("md5").append(params.get("md5"));
        }
        stringBuilder.append("method").append(params.get("method"))
                .append("ranstr").append(params.get("ranstr"))
                .append("timestamp").append(params.get("timestamp"));

        stringBuilder.insert(0,params.get("ranstr"))
                .append(params.get("timestamp"));
        String sign = HmacMd5.encode(String.format(Config.HMAC_MD5_KEY, params.get("ranstr"), params.get("timestamp")), stringBuilder.toString());
        params.put("sign", sign);
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. If opening or reading throws, it
     * prints the stack trace and returns null.
     */
    private static byte[] readFile(String path) {
        byte[] data = null;

        FileInputStream fin = null;
        ByteArrayOutputStream bout = null;
        try {
            fin = new FileInputStream(path);
            bout = new ByteArrayOutputStream();

            byte[] bs = new byte[1024];
            int len = 0;
            while ((len = fin.read(bs)) != -1) {
                bout.write(bs, 0 ,len);
            }
            data = bout.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally whether or not the read succeeded.
            try {
                if (fin != null) {
                    fin.close();
                }

                if (bout != null) {
                    bout.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return data;
    }


}
