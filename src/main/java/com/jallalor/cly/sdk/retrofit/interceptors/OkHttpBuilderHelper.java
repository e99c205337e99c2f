/*
 * Static helpers for reading and rewriting OkHttp request parameters. GET parameters live in the
 * URL query, POST parameters in a form body, and other methods are left alone. getParams and the
 * load methods copy parameters into a map. The put methods return a new Request with parameters
 * replaced or added, and generateResponse builds a fake 200 JSON response from any object via
 * Gson.
 */
package com.jallalor.cly.sdk.retrofit.interceptors;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpBuilderHelper {
    public static boolean isMethodGet(Request request) {
        return "GET".equals(request.method());

    }

    public static boolean isMethodPost(Request request) {
        return "POST".equals(request.method());
    }

	
    /**
     * Each given key replaces every existing query parameter of that name, e.g. ?a=1&a=2 plus
     * {a=3} gives ?a=3. With encoded true the values go in as already percent-encoded; otherwise
     * OkHttp encodes them. A null or empty map returns the same request object.
     */
    public static Request putGetParameters(Request request, HashMap<String, String> parameters,
                                           boolean encoded) {

        //如果没有参数，则不用做任何处理
        if (parameters == null || parameters.size() <= 0) {
            return request;
        }

        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        for (String key : parameters.keySet()) {
            String value = parameters.get(key);

            if (!encoded) {
                httpUrlBuilder.removeAllQueryParameters(key);
                httpUrlBuilder.addQueryParameter(key, value);
            } else {
                httpUrlBuilder.removeAllEncodedQueryParameters(key);
                httpUrlBuilder.addEncodedQueryParameter(key, value);
            }
        }
        HttpUrl httpUrl = httpUrlBuilder.build();
        Request newRequest = request.newBuilder().url(httpUrl).build();

        return newRequest;
    }

    /**
     * Returns a POST request with a new form body. Old form fields whose names are not in the map
     * keep their order, and the map's entries are appended after them. A body that is not a
     * FormBody is not carried over, so only the new fields remain.
     */
    public static Request putPostParameters(Request request, HashMap<String, String> parameters,
                                            boolean encoded) {

        //如果没有参数，则不用做任何处理
        if (parameters == null || parameters.size() <= 0) {
            return request;
        }

        RequestBody requestBody = request.body();

        FormBody.Builder formBuilder = new FormBody.Builder();

        if (requestBody != null) {
            if (requestBody instanceof FormBody) {
                FormBody oldFormBody = (FormBody) requestBody;

                for (int i = 0; i < oldFormBody.size(); i++) {
                    String name = oldFormBody.name(i);

					/*
                     * Be aware: if old param in new param, don't add
					 */
                    if (!parameters.containsKey(name)) {
                        formBuilder.add(name, oldFormBody.value(i));
                    }
                }

            }
        }

        for (String key : parameters.keySet()) {
            String value = parameters.get(key);

            if (!encoded) {
                formBuilder.add(key, value);
            } else {
                formBuilder.addEncoded(key, value);
            }
        }

        // post() sets the method to POST as well as replacing the body.
        Request newRequest = request.newBuilder().post(formBuilder.build()).build();

        return newRequest;
    }

    /**
     * Methods other than GET and POST return the request unchanged, whatever the map holds.
     */
    public static Request putParameters(Request request, HashMap<String, String> parameters, boolean encoded) {

        if (isMethodGet(request)) {
            return putGetParameters(request, parameters, encoded);
        } else if (isMethodPost(request)) {
            return putPostParameters(request, parameters, encoded);
        }

        return request;
    }

    /**
     * Always returns a new map, which may be empty; for any method other than GET or POST it stays
     * empty.
     */
    public static HashMap<String, String> getParams(Request request) {
        HashMap<String, String> param = new HashMap<>();

        if (OkHttpBuilderHelper.isMethodGet(request)) {

            OkHttpBuilderHelper.loadParamGet(request, param);

        } else if (OkHttpBuilderHelper.isMethodPost(request)) {

            OkHttpBuilderHelper.loadParamPost(request, param);
        }
        return param;
    }

    public static void loadParamGet(Request request, Map<String, String> param) {

        HttpUrl httpurl = request.url();

        if (httpurl != null) {

            Set<String> names = httpurl.queryParameterNames();

            if (names != null) {

                for (String name : names) {
                    // queryParameter returns the first decoded value, so for ?a=1&a=2 the map
                    // holds a=1.
                    param.put(name, httpurl.queryParameter(name));
                }
            }
        }
    }

    public static void loadParamPost(Request request, Map<String, String> param) {

        RequestBody requestBody = request.body();

        if (requestBody != null) {

            // A POST body that is not a form adds nothing to the map.
            if (requestBody instanceof FormBody) {

                FormBody oldFormBody = (FormBody) requestBody;

                for (int i = 0; i < oldFormBody.size(); i++) {
                    String name = oldFormBody.name(i);
                    String val = oldFormBody.value(i);
                    // Duplicate form names overwrite each other, so the last value wins, unlike
                    // the GET path.
                    param.put(name, val);
                }
            }
        }
    }

    /**
     * UTF-8 is always supported by the JVM, so the catch is not expected to run; if it did, null
     * would be returned.
     */
    public static Response generateResponse(Request request, Object object) {
        String res = new Gson().toJson(object);
        Response response = null;
        try {
            response = generateResponse(request, res.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return response;
    }

    private static Response generateResponse(Request request, byte[] data) {
        Response.Builder builder = new Response.Builder();
        builder.code(200)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(MediaType.parse("application/json"), data))
                .addHeader("content-type", "application/json")
                .addHeader("Content-Length", "" + data.length)
                .message("example");

        return builder.build();
    }


}
