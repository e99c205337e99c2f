/*
 * Static helpers around OkHttp's HttpUrl and the main Looper: appending query parameters, picking
 * a download's file name, null checks and running code on the UI thread.
 */
package com.jallalor.mds.sdk.okhttp.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import okhttp3.HttpUrl;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** url with params appended as query parameters (null values left out). */
    public static String buildUrlFromParams(String url, Map<?, ?> params) {
        // When the URL does not parse or params is null, the input comes back unchanged and no
        // parameter is added.
        HttpUrl u = HttpUrl.parse(url);
        if (u == null || params == null) return url;
        HttpUrl.Builder b = u.newBuilder();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            if (e.getValue() != null) b.addQueryParameter(String.valueOf(e.getKey()), e.getValue().toString());
        }
        return b.build().toString();
    }

    /** The file name of a download: from Content-Disposition, else the last part of the URL path. */
    public static String getNetFileName(okhttp3.Response response, String url) {
        String cd = response.header("Content-Disposition");
        if (cd != null) {
            // Takes the first filename= value up to a quote or semicolon: filename="report.zip";
            // size=10 gives report.zip.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"?([^\";]+)").matcher(cd);
            if (m.find()) return m.group(1);
        }
        HttpUrl u = HttpUrl.parse(url);
        java.util.List<String> segs = u == null ? null : u.pathSegments();
        // A URL ending in "/" has an empty last segment, so it falls through to the timestamped
        // name.
        String name = segs == null || segs.isEmpty() ? "" : segs.get(segs.size() - 1);
        return name.isEmpty() ? "download_" + System.currentTimeMillis() : name;
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this returns; from any other thread it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }
}
