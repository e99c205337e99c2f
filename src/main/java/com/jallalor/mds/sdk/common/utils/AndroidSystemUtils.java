/*
 * Restarts the app from its launch intent, and reads the app's version name from the package
 * manager.
 */
package com.jallalor.mds.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidSystemUtils {

    /** Starts the app again from its launcher activity and ends this process. */
    public static void restartApp(Context context) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task and drops the
            // old task's activities.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // The process is killed even when there is no launch intent, in which case the app simply
        // ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String getApkVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found gives an empty string rather than an exception.
            return "";
        }
    }
}
