package com.jallalor.bid.dialog.update;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

/** Where the update APK is saved (the app's download folder), and removing an unfinished download. */
public class AppUpdateUtils {
    public static String getUserApkDownSavePath(Activity activity, String apkName) {
        return new File(downloadDir(activity), apkName + ".apk").getAbsolutePath();
    }

    /** Deletes the partial download files (FileDownloader's ".temp") left in the download folder. */
    public static void clearDownload(Activity activity) {
        File[] files = downloadDir(activity).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.getName().endsWith(".temp")) file.delete();
        }
    }

    private static File downloadDir(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : activity.getFilesDir();
    }
}
