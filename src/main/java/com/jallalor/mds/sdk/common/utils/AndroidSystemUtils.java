package com.jallalor.mds.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidSystemUtils {

    public static String getApkVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
