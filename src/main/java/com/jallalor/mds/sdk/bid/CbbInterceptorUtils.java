/*
 * Static helpers that read parameters out of OkHttp requests and rebuild requests from a parameter
 * map, branching on whether the method is GET or POST. GET parameters live in the URL query. POST
 * parameters are read only from form bodies and are written back either as a form body or, when
 * body bytes are given, as URL query text beside a JSON body. Rebuilt requests add a token header
 * from Config ahead of the caller's headers. The class can also fabricate a local 200 JSON
 * response from any object.
 */
package com.jallalor.mds.sdk.bid;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.common.Config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CbbInterceptorUtils {

    /**
     * Looks up one parameter by name: from the URL query for GET, or the first matching form field
     * for a POST with a FormBody. Any other method or body type gives null, as does a null name on
     * POST.
     */
    public static String queryParameter(Request request, String name) {
        if (isMethodGet(request)) {
            return request.url().queryParameter(name);
        } else if (isMethodPost(request)) {
            RequestBody body = request.body();
            if (body == null || !(body instanceof FormBody)) {
                return null;
            }
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                if (name != null && name.equals(formBody.name(i))) {
                    return formBody.value(i);
                }
            }
            return null;
        }
        return null;
    }

    /**
     * The result is a new mutable HashMap, empty for methods other than GET and POST, which
     * CbbCommonParamInterceptor edits before passing it to buildRequest.
     */
    public static Map<String, String> getParams(Request request) {
        Map<String, String> params = new HashMap<>();
        if (isMethodGet(request)) {
            loadParamGet(request, params);
        } else if (isMethodPost(request)) {
            loadParamPost(request, params);
        }
        return params;
    }

    /**
     * Returns null for methods other than GET and POST, and CbbCommonParamInterceptor then keeps
     * the original request.
     */
    public static Request buildRequest(Request request, HttpUrl url, Headers headers, Map<String, String> param) {
        if (isMethodGet(request)) {
            return buildRequestGet(url, headers, param);
        } else if (isMethodPost(request)) {
            return buildRequestPost(url, headers, param);
        }
        return null;
    }

    /**
     * For GET the bytes are ignored and only the parameters go into the query; for POST the
     * parameters move into the URL and the bytes become a JSON body.
     */
    public static Request buildRequest(Request request, HttpUrl url, Headers headers, Map<String, String> param, byte[] jsonBody) {
        if (isMethodGet(request)) {
            return buildRequestGet(url, headers, param);
        } else if (isMethodPost(request)) {
            return buildRequestPost(url, headers, param, jsonBody);
        }
        return null;
    }

    public static Request buildStreamBodyRequest(Request request, HttpUrl url, Headers headers, Map<String, String> param, byte[] bodyData) {
        if (isMethodGet(request)) {
            return buildRequestGet(url, headers, param);
        } else if (isMethodPost(request)) {
            return buildRequestPost(url, headers, param, bodyData);
        }
        return null;
    }

    /**
     * Only the first value of each name is kept, because queryParameter returns the first one: for
     * ?a=1&a=2 the map gets a=1.
     */
    public static void loadParamGet(Request request, Map<String, String> dst) {
        HttpUrl url = request.url();
        if (url != null) {
            Set<String> queryParameterNames = url.queryParameterNames();
            if (queryParameterNames != null) {
                Iterator<String> iterator = queryParameterNames.iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    dst.put(name, url.queryParameter(name));
                }
            }
        }
    }

    public static Request buildRequestGet(HttpUrl httpUrl, Headers headers, Map<String, String> params) {
        return buildRequestGet(httpUrl, headers, params, false);
    }

    /**
     * Every existing query value of each key in params is removed first, so ?a=1&a=2 with {a:3}
     * becomes ?a=3, while keys not in params stay. With withEncoded true, the values are added as
     * already percent-encoded text.
     */
    public static Request buildRequestGet(HttpUrl httpUrl, Headers headers, Map<String, String> params, boolean withEncoded) {

        Request.Builder builder = new Request.Builder();
        builder.addHeader("token", Config.CBB_TOKEN);
        builder.url(httpUrl);
        if (headers != null) {
            // headers() replaces every header set on the builder, including the token added above,
            // so the token sent is whatever the passed headers hold.
            builder.headers(headers);
        }
        HttpUrl.Builder httpBuilder = httpUrl.newBuilder();
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            httpBuilder.removeAllQueryParameters(key);
            if (withEncoded) {
                httpBuilder.addEncodedQueryParameter(key, params.get(key));
            } else {
                httpBuilder.addQueryParameter(key, params.get(key));
            }
        }
        return builder.url(httpBuilder.build()).get().build();
    }

    /**
     * Non-form bodies such as JSON contribute no parameters, and a repeated field name keeps its
     * last value.
     */
    public static void loadParamPost(Request request, Map<String, String> dst) {
        RequestBody body = request.body();
        if (body == null || !(body instanceof FormBody)) {
            return;
        }
        for (int i = 0; i < ((FormBody) body).size(); i++) {
            dst.put(((FormBody) body).name(i), ((FormBody) body).value(i));
        }
    }

    /**
     * Parameters become form fields, and the URL is kept as given, including any query string it
     * already has.
     */
    public static Request buildRequestPost(HttpUrl httpUrl, Headers headers, Map<String, String> params) {
        FormBody.Builder formBody = new FormBody.Builder();
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            formBody.add(key, params.get(key));
        }
        RequestBody body = formBody.build();
        Request.Builder builder = new Request.Builder();
        if (headers != null) {//会覆盖
            builder.addHeader("token", Config.CBB_TOKEN);
            builder.headers(headers);
        }
        return builder.url(httpUrl).post(body).build();
    }

    /**
     * Unlike the form variant, the parameters are appended to the URL query, and the bytes, when
     * present, are sent as an application/json body.
     */
    public static Request buildRequestPost(HttpUrl httpUrl, Headers headers, Map<String, String> params, byte[] bodyBytes) {
        RequestBody body = null;
        if (bodyBytes != null) {
            body = RequestBody.create(MediaType.parse("application/json"), bodyBytes);
        }
        String newUrl = buildUrlFromParams(httpUrl.toString(), params);

        Request.Builder builder = new Request.Builder();
        if (headers != null) {//会覆盖
            builder.addHeader("token", Config.CBB_TOKEN);
            builder.headers(headers);
        }

        return builder.url(newUrl).post(body).build();
    }

    public static String buildUrlFromParams(String url, Map<String, String> param) {
        String newUrl = url;
        if (param != null) {
            StringBuffer sb = new StringBuffer();
            Iterator<Map.Entry<String, String>> it = param.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                sb.append(entry.getKey() + "=" + encodeParam(String.valueOf(entry.getValue())));
                sb.append("&");
            }
            String tempParams = sb.toString();
            if (tempParams.endsWith("&")) {
                tempParams = tempParams.substring(0, tempParams.length() - 1);
            }
            if (newUrl.indexOf("?") > 0) {
                newUrl += "&" + tempParams;
            } else {
                newUrl += "?" + tempParams;
            }
        }

        return newUrl;
    }

    /**
     * Falls back to the raw value if the charset is unsupported.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static boolean isMethodGet(Request request) {
        return "GET".equals(request.method());
    }

    public static boolean isMethodPost(Request request) {
        return "POST".equals(request.method());
    }


    /**
     * Builds a response locally without any network call: the bean is serialized with Gson and
     * wrapped as a 200 application/json reply to the given request, or null if UTF-8 encoding
     * fails.
     */
    public static Response generateResponse(Request request, Object bean) {
        String json = new Gson().toJson(bean);
        try {
            return generateResponse(request, json.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Response generateResponse(Request request, byte[] body) {
        Response.Builder builder = new Response.Builder()
                .code(200)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .addHeader("content-type", "application/json")
                .addHeader("Content-Length", "" + body.length)
                .message("jbt");
        return builder.build();
    }

    public static String getVeDuToken() {
        return Config.VE_DU_TOKEN;
    }
}
