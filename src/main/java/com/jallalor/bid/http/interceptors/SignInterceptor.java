/*
 * Signs outgoing request parameters before they continue down the OkHttp chain. intercept reads
 * the parameter map from the request through OkHttpBuilderHelper. When isNeedSign allows it,
 * intercept adds a timestamp and random string if they are absent and attaches the stored token
 * for most services. It then computes a signature through InterceptorSign and rebuilds the request
 * from the updated map. Requests for the image upload method, and every request while
 * HttpConfig.isSign is false, pass through untouched.
 */
package com.jallalor.bid.http.interceptors;

import android.text.TextUtils;

import com.jallalor.bid.bluetooth.intercepotor.OkHttpBuilderHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.okhttp.HttpConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发送参数加签拦截器
 * 
 */
public class SignInterceptor implements Interceptor {

    protected String TAG = getClass().getSimpleName();
    /**
     * 接口调用签名相关参数
     */
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";
    public static final String PARAM_SIGN = "sign";
    public static final String ACCESSTOKEN = "ACCESSTOKEN";
    public static final String SERVICE = "SERVICE";

    // 接口加签
    private InterceptorSign mInterceptorSign = new InterceptorSign();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request oldRequest = chain.request();
        // The map returned here is edited in place below and then written into a new request by
        // putParameters.
        HashMap<String, String> parameter = OkHttpBuilderHelper.getParams(oldRequest);
        if (isNeedSign(oldRequest, parameter)) {
            JbtOkHttpLogger.d2("SIGN", "========================开始签名==============================");
            JbtOkHttpLogger.d2("SIGN", "原始参数：" + parameter.toString());
            // 拦截处理
            // 组装参数
            HashMap<String, String> newParams = parameter;

            // A timestamp or ranstr the caller already set is kept; only a missing one is
            // generated. For example, an absent timestamp becomes the current epoch milliseconds
            // as a decimal string.
            String timestamp = newParams.get(PARAM_TIMESTAMP);
            if (timestamp == null) {
                timestamp = System.currentTimeMillis() + "";
                newParams.put(PARAM_TIMESTAMP, timestamp);
            }

            String ranstr = newParams.get(PARAM_RANSTR);
            if (ranstr == null) {
                // Six random characters from RandomUtils.
                ranstr = RandomUtils.randomString(6);
                newParams.put(PARAM_RANSTR, ranstr);
            }
            JbtOkHttpLogger.d2("SIGN", "新增时间戳/随机数据参数：" + newParams.toString());

            String service = newParams.get(SERVICE);
            String method = newParams.get(PARAM_METHOD);
            // The token is added only when SERVICE matches none of the listed codes and a token is
            // stored. A null SERVICE fails every TextUtils.equals check, so a request with no
            // SERVICE also gets the token.
            if (!TextUtils.equals("96", service) && !TextUtils.equals("97", service)
                    && !TextUtils.equals("98", service) && !TextUtils.equals("parameter_ciphertext", service)
                    && !TextUtils.equals("8888", service)
                    && !TextUtils.equals("7777", service) && !TextUtils.equals("67", service)
                    && !TextUtils.equals("64", service) && !TextUtils.equals("70", service)
                    && !TextUtils.equals("61", service) && !TextUtils.equals("62", service)
                    && !TextUtils.equals("101", service) && !TextUtils.isEmpty(SharedFileUtils.getToken())) {// 特定接口IMS 96 97 98 不需要验签
                // The two methods matched by isCly4GToken take the token under the lowercase key
                // token; every other method uses ACCESSTOKEN.
                if (isCly4GToken(method)) {
                    newParams.put("token", SharedFileUtils.getToken());
                } else {
                    newParams.put(ACCESSTOKEN, SharedFileUtils.getToken());
                }
            }
            // The token, timestamp and ranstr are all in the map at this point, so they are inputs
            // to the signature; sign itself is added only afterwards.
            String sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, newParams);
            newParams.put(PARAM_SIGN, sign);
            // 日志中不输出token
            HashMap<String, String> logParams = new HashMap<String, String>(newParams);
            logParams.remove(ACCESSTOKEN);
            logParams.remove("token");
            JbtOkHttpLogger.d2(logParams.toString());

            Request newRequest = OkHttpBuilderHelper.putParameters(oldRequest, newParams, false);
            return chain.proceed(newRequest);
        } else {
            // Requests that are not signed go on exactly as received.
            return chain.proceed(oldRequest);
        }

    }

    /**
     *
     * 产品运营服务相关的，目前2个接口需要拼接token
     * @param str
     * @return
     */
    private boolean isCly4GToken(String str) {
        // For example, car.travel.record.list gives true, while null or any other method name
        // gives false.
        return "car.travel.cycle.statistics".equals(str) || "car.travel.record.list".equals(str);
    }

    // 是否需要加签 true-需要
    private boolean isNeedSign(Request request, Map<String, String> parameter) {

        String url = request.url().url().toString();
        String method = parameter.get(PARAM_METHOD);

        // The image upload method is never signed, whatever HttpConfig.isSign says.
        if ("ims.bid.base.uploadImage".equals(method)) {// 上传图片
            return false;
        }

        return HttpConfig.isSign;
    }

}
