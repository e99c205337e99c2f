/*
 * Launches system screens (the dialer, a browser and the package installer) with intents, converts
 * dp and sp to pixels with the display metrics, reads the screen width and this app's version from
 * the package manager, and prepares a download folder in the cache. Each intent carries
 * FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start it.
 */
package com.jallalor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.content.FileProvider;

import java.io.File;

public class SystemUtils {

    /** Opens the dialer with the number filled in. */
    public static void call(Context context, String phone) {
        // ACTION_DIAL only shows the number in the dialer and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the address in a browser; "http://" is added when it has no scheme. */
    public static void openWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.contains("://") ? url : "http://" + url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int convertSpToPixel(Context context, float sp) {
        // Adding 0.5 before the int cast rounds to the nearest value, so 10.4 px gives 10 and 10.6
        // px gives 11.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so callers of the version getters
            // need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static int getAppVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getAppVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    /** The "download" folder of the app's external cache (internal cache when there is none). */
    public static String getCacheDownLoadDir(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, and the internal
        // cache is then used.
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(cache, "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Hands the APK to the installer, through the app's file provider on Android 7 and later. */
    public static void installApk(Context context, String path) {
        File apk = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileProvider" and must match a provider
            // declared for this app; from Android 7 on, a file URI passed to another app makes
            // startActivity throw.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
            // Lets the installer read the content URI without a storage permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
