/*
 * Rebuilds each outgoing request before it is sent. It collects the request's parameters into a
 * map with InterceptorUtils.getParams, then hands that map, the URL and the headers to
 * CbbInterceptorUtils to build a fresh request, and proceeds with it. Requests whose URL contains
 * report/create get special handling for an info parameter.
 */
package com.jallalor.mds.sdk.bid;

import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.vin.InterceptorUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CbbCommonParamInterceptor implements Interceptor {

    private static final String DSKEY = "JBTDSAPI^%s@%s";

    public static final String PARAM_TIMESTAMP = "timestamp";

    public static final String PARAM_RANSTR = "ranstr";
    public static final String PARAM_SIGN = "sign";
    public static final String PARAM_METHOD = "method";

    /**
     * The log tag comes from the runtime class, so a subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        Map<String, String> requestParams = InterceptorUtils.getParams(request);
        LogUtil.dd(TAG, "###CommonParamInterceptor intercept  url:" + url + " "+ requestParams);

        Request newRequest;

        if (url.toString().contains("report/create")) {
            // the report payload is sent as the JSON body instead of a parameter
            String info = requestParams.remove("info");
            // Without info, the report request is rebuilt like any other. With info, a POST
            // carries the remaining parameters in the URL query and info's UTF-8 bytes as its
            // body.
            if (info != null) {
                newRequest = CbbInterceptorUtils
                        .buildRequest(request,
                                request.url(),
                                request.headers(),
                                requestParams, info.getBytes(Charset.forName("UTF-8")));
            } else {
                newRequest = CbbInterceptorUtils
                        .buildRequest(request, request.url(), request.headers(), requestParams);
            }

        } else {
            newRequest = CbbInterceptorUtils
                    .buildRequest(request, request.url(), request.headers(), requestParams);
        }

        // buildRequest returns null for methods other than GET and POST, for example PUT, so such
        // a request goes through unchanged.
        return chain.proceed(newRequest != null ? newRequest : request);
    }

}
