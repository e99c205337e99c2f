/*
 * Short-circuits any request whose "method" parameter contains a configured debug string,
 * answering it with canned JSON read from an Android raw resource instead of reaching the network.
 * The parameter is read with OkHttpBuilderHelper.getParams, so only GET query strings and POST
 * form bodies are inspected; every other request proceeds unchanged.
 */
package com.jallalor.cly.sdk.retrofit.interceptors;

import android.content.Context;

import com.jallalor.cly.sdk.utils.FileUtil;
import com.jallalor.common.logger.JbtOkHttpLogger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class DebugInterceptor extends BaseInterceptor {

    /**
     * Used only to load the raw resource, and held for as long as the interceptor lives.
     */
    private Context mContext;
    /**
     * Matched as a substring of the method parameter, e.g. "user.get" matches "api.user.get".
     */
    private final String DEBUG_URL;
    private final int DEBUG_RAW_ID;

    public DebugInterceptor(Context context, String debugUrl, int debugRawId) {
        this.mContext = context;
        this.DEBUG_URL = debugUrl;
        this.DEBUG_RAW_ID = debugRawId;
    }

    /**
     * OkHttp's Response.Builder needs the request, protocol, code and message before build, so all
     * four are set here. The body is the given string as application/json with status 200 OK.
     */
    private Response getResponse(Interceptor.Chain chain, String json) {
        return new Response.Builder()
                .code(200)
                .addHeader("Content-Type", "application/json")
                .body(ResponseBody.create(MediaType.parse("application/json"), json))
                .message("OK")
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .build();
    }

    /**
     * FileUtil.getRawFile is called on every matching request, and the string it returns becomes
     * the body unchanged.
     */
    private Response debugResponse(Interceptor.Chain chain, int rawId) {
        return getResponse(chain, FileUtil.getRawFile(mContext, rawId));
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String url = chain.request().url().toString();
        Request request = chain.request();
        // 如果正在调试，用本地假数据模拟返回
        String method = OkHttpBuilderHelper.getParams(chain.request()).get(CommonParamInterceptor.PARAM_METHOD);
        // The null check covers requests with no method parameter, including PUT, DELETE and POST
        // bodies that are not forms, for which getParams returns an empty map. On a match
        // chain.proceed is never called, so later interceptors and the server are skipped.
        if ((method != null) && (method.contains(DEBUG_URL)))
            return debugResponse(chain, DEBUG_RAW_ID);//拦截
        return chain.proceed(chain.request());
    }

    private Response logger(Interceptor.Chain chain) {
        Request request = chain.request();
        try {
            String requestUrl = request.url().toString();
            JbtOkHttpLogger.d(requestUrl);
            if ("POST".equals(request.method())) {
                if (requestUrl.contains("/file/images") == false) {
                    StringBuilder sb = new StringBuilder();
                    if (request.body() instanceof FormBody) {
                        FormBody body = (FormBody) request.body();
                        for (int i = 0; i < body.size(); i++) {
                            sb.append(body.encodedName(i)).append("=").append(body.encodedValue(i)).append(",");
                        }
                        sb.delete(sb.length() - 1, sb.length());
                        JbtOkHttpLogger.d("| RequestParams:{" + sb.toString() + "}");
                    } else {
                        final Buffer buffer = new Buffer();
                        request.body().writeTo(buffer);
                        JbtOkHttpLogger.d("| RequestParams:{" + buffer.readUtf8() + "}");
                    }
                }
            }
            Response response = chain.proceed(request);

            MediaType mediaType = response.body().contentType();
            String content = response.body().string();
            JbtOkHttpLogger.json(content);
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
