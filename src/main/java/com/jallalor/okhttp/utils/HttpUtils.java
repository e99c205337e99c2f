/*
 * Static helpers for the HTTP layer: null checks, running code on the main thread, building query
 * URLs and picking a download's file name from the response headers or URL.
 */
package com.jallalor.okhttp.utils;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.jallalor.okhttp.JbtOkHttp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import okhttp3.Response;

public class HttpUtils {

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs inline; from any other thread it is posted to the
        // library's main-looper handler, and this returns before it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            JbtOkHttp.getInstance().getMainLooperHandler().post(runnable);
        }
    }

    /** The URL with the params appended as a query string. */
    public static String buildUrlFromParams(String url, Map<String, Object> params) {
        // Null or empty params return the url unchanged; values go through String.valueOf, so a
        // null value becomes the text null.
        if (params == null || params.isEmpty()) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }

    /**
     * The file name from Content-Disposition, else the last path segment of the URL, else a name
     * made from the time.
     */
    public static String getNetFileName(Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int index = disposition.indexOf("filename=");
            if (index >= 0) {
                // Nine is the length of filename=; the value runs to the next semicolon, quotes
                // are stripped and percent-escapes decoded. Example: attachment;
                // filename="a%20b.zip"; size=3 gives a b.zip.
                String name = disposition.substring(index + 9);
                int end = name.indexOf(';');
                if (end >= 0) name = name.substring(0, end);
                name = name.replace("\"", "").trim();
                try {
                    // A decoded value that ends up empty falls through to the URL-based name
                    // below.
                    name = URLDecoder.decode(name, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
                if (!TextUtils.isEmpty(name)) return name;
            }
        }
        String segment = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(segment) ? "nofilename_" + System.currentTimeMillis() : segment;
    }
}
