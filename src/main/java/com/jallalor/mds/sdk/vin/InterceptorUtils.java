/*
 * Lets an OkHttp interceptor read every request parameter into one ordered map, change the map,
 * and rebuild the request. getParams merges URL query pairs and form fields, and buildRequest then
 * chooses the new request's shape from the old method and body type. It routes through
 * buildRequestGet or buildRequestPost, and these rely on withQuery and addQuery to write
 * parameters into the URL. Map entries whose value is null are dropped whenever a request is
 * rebuilt.
 */
package com.jallalor.mds.sdk.vin;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Reads a request's parameters (query and form fields) and builds the request again with changed ones. */
public class InterceptorUtils {

    /**
     * Query names are read first and form fields second, so a form field with the same name
     * overwrites the query value. For a repeated query name only its first value is kept, since
     * queryParameter returns the first.
     */
    public static Map<String, String> getParams(Request request) {
        Map<String, String> params = new LinkedHashMap<>();
        HttpUrl url = request.url();
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) params.put(body.name(i), body.value(i));
        }
        return params;
    }

    /** Same method as the original: GET carries the params in the query, a form POST in a new form body. */
    public static Request buildRequest(Request request, HttpUrl url, Headers headers, Map<String, String> params) {
        // A GET replaces the whole query with params, so a parameter removed from the map also
        // disappears from the URL.
        if ("GET".equals(request.method())) return buildRequestGet(url, headers, params, true);
        // A form POST gets a fresh form body and a URL with its query cleared.
        if (request.body() instanceof FormBody) return buildRequestPost(url, headers, params);
        // Any other body, or no body, passes through unchanged, and the params go into the query
        // instead.
        return new Request.Builder().url(withQuery(url, params)).headers(headers).method(request.method(), request.body()).build();
    }

    /** A POST whose body is the given bytes, the params going in the query. */
    public static Request buildRequest(Request request, HttpUrl url, Headers headers, Map<String, String> params, byte[] body) {
        // A null body becomes an empty byte array, so a POST is still built when nothing is given.
        RequestBody rb = RequestBody.create(body == null ? new byte[0] : body, MediaType.parse("application/octet-stream"));
        return new Request.Builder().url(withQuery(url, params)).headers(headers).post(rb).build();
    }

    public static Request buildRequestGet(HttpUrl url, Headers headers, Map<String, String> params, boolean replaceQuery) {
        // With replaceQuery false, existing pairs stay and only matching names are overwritten:
        // ?a=1&b=2 with params {b=3} gives ?a=1&b=3, while replacing gives ?b=3.
        HttpUrl u = replaceQuery ? withQuery(url, params) : addQuery(url, params);
        Request.Builder b = new Request.Builder().url(u).get();
        if (headers != null) b.headers(headers);
        return b.build();
    }

    public static Request buildRequestPost(HttpUrl url, Headers headers, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        // The query is cleared so the parameters travel only in the form body and are not sent
        // twice.
        Request.Builder b = new Request.Builder().url(url.newBuilder().query(null).build()).post(form.build());
        if (headers != null) b.headers(headers);
        return b.build();
    }

    private static HttpUrl withQuery(HttpUrl url, Map<String, String> params) {
        return addQuery(url.newBuilder().query(null).build(), params);
    }

    private static HttpUrl addQuery(HttpUrl url, Map<String, String> params) {
        HttpUrl.Builder b = url.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // setQueryParameter drops every earlier value of that name before adding, so each key
            // ends up with exactly one value.
            if (e.getValue() != null) b.setQueryParameter(e.getKey(), e.getValue());
        }
        return b.build();
    }
}
