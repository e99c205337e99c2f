/*
 * Classifies the active network through ConnectivityManager; isNetAvailable is the same check
 * under another name, and the no-argument form asks with the SDK's context and reduces the code to
 * connected or not.
 */
package com.jallalor.mds.sdk.okhttp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;

/** Network state: 0 none, 1 Wi-Fi, 2 mobile, 3 other. */
public class NetWorkUtils {

    public static int isNetworkAvailable(Context context) {
        // A null context or a missing service gives 0, the same as no connection.
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        // Any other connected type, such as Ethernet, gives 3.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return 2;
        return 3;
    }

    public static int isNetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(JbtOkHttp.getInstance().getContext()) != 0;
    }
}
