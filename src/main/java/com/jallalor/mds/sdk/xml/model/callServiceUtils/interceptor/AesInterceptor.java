/*
 * Encrypts the query parameter of LOAD_SPECIAL requests to the platform URL and passes every other
 * request on unchanged. The key inputs come from the device serial, the current time and the token
 * TokenInterceptor holds, so this runs after that interceptor and before signing.
 */
package com.jallalor.mds.sdk.xml.model.callServiceUtils.interceptor;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.vin.AESUtils;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.bean.TokenInfoBean;
import com.jallalor.mds.sdk.xml.model.callServiceUtils.CallServiceUtil;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AesInterceptor implements Interceptor {
    private AESUtils mAESUtils = new AESUtils();
    private AESUtils.PBKDF2SHA1Provider mProvider = new AESUtils.PBKDF2SHA1Provider();

    public AesInterceptor() {
        mAESUtils.setKeyProvider(mProvider);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> paramMap = InterceptorUtils.getParams(request);
        // Only URLs starting with Config.PLATFORM_URL that carry a method parameter are
        // considered; all others go on untouched.
        if (!request.url().url().toString().startsWith(Config.PLATFORM_URL)) {
            return chain.proceed(request);
        }
        String method = paramMap.get(CommonParamInterceptor.PARAM_METHOD);
        if (method == null) {
            return chain.proceed(request);
        }
        Request newRequest;
        if (CallServiceUtil.LOAD_SPECIAL.equals(method)) {
            newRequest = encryptAes(request, paramMap, "query", mAESUtils);
        } else {//其他
            newRequest = request;
        }

        return chain.proceed(newRequest);
    }

    private Request encryptAes(Request request, Map<String, String> paramMap, String key, AESUtils mAESUtils) {
        String value = paramMap.get(key);
        // Without the named parameter the request is left as it is and no timestamp is added.
        if (value == null) {
            return request;
        }
        TokenInfoBean token = TokenInterceptor.getToken();
        // With no stored token the salt is formatted from an empty string.
        String randstr = "";
        if (token != null) {
            randstr = token.getRandStr();
        }
        long timestamp = System.currentTimeMillis();

        // 密码由设备SN和时间戳组成，盐由token的随机串组成
        String encrypted = Encryptor.AES.encrypt(
                value,
                String.format(Config.AES_PWD, DeviceUtils.getDeviceSnCode(), timestamp),
                String.format(Config.AES_SALT, randstr),
                Config.AES_PARAMETER,
                20202
        );

        // The timestamp used in the password goes into the params, so CommonParamInterceptor signs
        // with this value instead of making its own; the changed map is then built into a new
        // request.
        paramMap.put(key, encrypted);
        paramMap.put(CommonParamInterceptor.PARAM_TIMESTAMP, "" + timestamp);
        return InterceptorUtils.buildRequest(request, request.url(), request.headers(), paramMap);
    }
}
