/*
 * Reads and rewrites the parameters of GET and POST requests for use inside interceptors.
 * getParams copies query parameters (GET) or form fields (POST) into a new map. putParameters
 * chooses by HTTP method and writes a map back: same-named query parameters are replaced, or the
 * form body is rebuilt with the untouched original fields followed by the map's entries. For any
 * other method, putParameters returns the request as is and getParams returns an empty map.
 * generateResponse builds a local 200 JSON response from any object serialized with Gson.
 */
package com.jallalor.bid.bluetooth.intercepotor;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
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

/**
 * @Description OkHttp已提供的Request, FormBody, MediaType在有些方面不利于开发，
 * 实现了 OKHttp Interceptor 功能的时候需要对参数进行修改，添加一些通用参数。
 */
public class OkHttpBuilderHelper
{

    public static boolean isMethodGet(Request request)
    {
        // Compares the method string exactly, so only the uppercase name matches.
        return "GET".equals(request.method());
    }

    public static boolean isMethodPost(Request request)
    {
        return "POST".equals(request.method());
    }

    // 增加参数（Get）
    public static Request putGetParameters(Request request,
            HashMap<String, String> params, boolean isEncoded)
    {
        // A null or empty map returns the original request untouched.
        if (params != null && params.size() > 0)
        {
            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
            Iterator<String> itor = params.keySet().iterator();
            while (itor.hasNext())
            {
                String key = itor.next();
                String value = params.get(key);
                if (isEncoded)
                {
                    // Removing before adding makes the map value replace every existing
                    // occurrence, for example ?a=1&a=2 with a=3 becomes ?a=3; the encoded variants
                    // expect key and value already percent-encoded.
                    httpUrlBuilder.removeAllEncodedQueryParameters(key);
                    httpUrlBuilder.addEncodedQueryParameter(key, value);
                }
                else
                {
                    httpUrlBuilder.removeAllQueryParameters(key);
                    httpUrlBuilder.addQueryParameter(key, value);
                }
            }
            HttpUrl httpUrl = httpUrlBuilder.build();
            Request.Builder requestBuilder = request.newBuilder();
            request = requestBuilder.url(httpUrl).build();
        }
        return request;
    }

    // 增加参数（Post）
    public static Request putPostParameters(Request request, HashMap<String, String> params, boolean isEncoded)
    {
        if (params != null && params.size() > 0)
        {
            RequestBody requestBody = request.body();
            FormBody.Builder formBody = new FormBody.Builder();
            // Only a FormBody's fields are carried over; any other body type is replaced by a new
            // form body that holds just the map's entries.
            if (requestBody != null && requestBody instanceof FormBody){
                FormBody formBody1 = (FormBody) requestBody;
                for (int i = 0; i < formBody1.size(); i++) {
                    String key = formBody1.name(i);
                    String value = formBody1.value(i);
                    // Original fields whose name is in the map are dropped so the map value wins;
                    // the others keep their order and any repeats, and the map entries follow in
                    // HashMap iteration order.
                    if (!params.containsKey(key)) {
                        formBody.add(key, value);
                    }
                }
            }
            Iterator<String> itor = params.keySet().iterator();
            while (itor.hasNext())
            {
                String key = itor.next();
                String value = params.get(key);
                if (isEncoded)
                {
                    formBody.addEncoded(key, value);
                }
                else
                {
                    formBody.add(key, value);
                }
            }
            Request.Builder requestBuilder = request.newBuilder();
            // post() also sets the method to POST, and headers from the original request are kept
            // by newBuilder.
            request = requestBuilder.post(formBody.build()).build();
        }
        return request;
    }

    public static Request putParameters(Request request, HashMap<String, String> params, boolean isEncoded)
    {
        if (isMethodGet(request))
        {
            return putGetParameters(request, params, isEncoded);
        }
        else if (isMethodPost(request))
        {
            return putPostParameters(request, params, isEncoded);
        }
        return request;
    }

    /**
     * 获取请求中的参数（Get 的 query 参数或 Post 的表单参数）
     */
    public static HashMap<String, String> getParams(Request request)
    {
        // A fresh map, so changing it does not alter the request until it is written back with
        // putParameters.
        HashMap<String, String> params = new HashMap<String, String>();
        if (isMethodGet(request))
        {
            loadParamGet(request, params);
        }
        else if (isMethodPost(request))
        {
            loadParamPost(request, params);
        }

        return params;
    }

    /**
     * 加载Get请求中的query 参数
     */
    public static void loadParamGet(Request request,
                                    Map<String, String> params)
    {
        HttpUrl httpUrl = request.url();
        if (httpUrl != null)
        {
            Set<String> names = httpUrl.queryParameterNames();
            if (names != null)
            {
                Iterator<String> nameItor = names.iterator();
                while (nameItor.hasNext())
                {
                    String name = nameItor.next();
                    // queryParameter returns the first decoded value for a name, so ?a=1&a=2 gives
                    // a=1, and a name without a value maps to null.
                    String value = httpUrl.queryParameter(name);
                    params.put(name, value);
                }
            }
        }
    }

    /**
     * 加载Post请求中的表单参数
     */
    public static void loadParamPost(Request request,
                                     Map<String, String> params)
    {
        RequestBody body = request.body();
        if (body != null && body instanceof FormBody)
        {
            for (int i = 0; i < ((FormBody) body).size(); i++)
            {
                // Values are the decoded form values, and repeated names collapse to the last one
                // because put overwrites, so a=1 then a=2 gives a=2.
                params.put(((FormBody) body).name(i),
                        ((FormBody) body).value(i));
            }
        }
    }

    /**
     * 定制Response
     */
    public static Response generateResponse(Request request, Object body)
    {
        String json = new Gson().toJson(body);
        try
        {
            // UTF-8 is a charset every Java platform must support, so the null return after the
            // catch is not expected in practice.
            return generateResponse(request, json.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static Response generateResponse(Request request, byte[] body)
    {
        // The response is built locally and never reaches the network; OkHttp's builder requires
        // request, protocol, code and message, and Content-Length is the UTF-8 byte count, not the
        // character count.
        return new Response.Builder()//
                .code(200)//
                .request(request).protocol(Protocol.HTTP_1_0)//
                .body(ResponseBody.create(MediaType.parse("application/json"),
                        body))//
                .addHeader("content-type", "application/json")//
                .addHeader("Content-Length", "" + body.length)//
                .message("jbt").build();
    }

}
