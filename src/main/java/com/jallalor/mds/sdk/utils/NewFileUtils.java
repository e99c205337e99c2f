package com.jallalor.mds.sdk.utils;

import android.content.Context;

import java.io.File;

public class NewFileUtils {

    /** A folder under the app's external files dir (internal files dir when none), made if missing. */
    public static File getExternalStorageDir(Context context, String type, String child) {
        File base = context.getExternalFilesDir(type == null || type.isEmpty() ? null : type);
        if (base == null) base = context.getFilesDir();
        File dir = child == null || child.isEmpty() ? base : new File(base, child);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
