// Stands in for RxHttp 1.x's Param: method, URL, query/form parameters, files, JSON body and headers of one request.
package rxhttp.wrapper.param;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Param {
    final String method;
    String url;
    final Map<String, Object> params = new LinkedHashMap<>();
    final List<Object[]> files = new ArrayList<>();
    final Headers.Builder headers = new Headers.Builder();
    String json;
    CacheControl cacheControl;
    Object tag;
    /**
     * Kept but never read by buildRequest. In RxHttp this flag decides whether the global
     * parameter-assembly hook runs on the request.
     */
    boolean assemblyEnabled = true;

    Param(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static Param get(String url) {
        return new Param("GET", url);
    }

    public static Param postForm(String url) {
        return new Param("POST", url);
    }

    public String getUrl() {
        return url;
    }

    public Request buildRequest() {
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if (cacheControl != null) builder.cacheControl(cacheControl);
        if (tag != null) builder.tag(Object.class, tag);
        if ("GET".equals(method)) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                u.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
            return builder.url(u.build()).get().build();
        }
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        } else if (!files.isEmpty()) {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                m.addFormDataPart(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
            for (Object[] f : files) {
                File file = (File) f[1];
                m.addFormDataPart((String) f[0], file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")));
            }
            body = m.build();
        } else {
            FormBody.Builder f = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                f.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
            body = f.build();
        }
        return builder.url(url).method(method, body).build();
    }
}
