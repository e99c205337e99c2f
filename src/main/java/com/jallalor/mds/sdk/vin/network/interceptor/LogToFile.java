/*
 * Appends timestamped log lines to a text file in external storage. Both saveLogFile overloads do
 * nothing unless isOpenLog is set. Each write opens the file in append mode, writes one line and
 * closes it. The file name is fixed when the class loads, so all writes in one process go to the
 * same file whatever hour they happen in.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.jallalor.mds.sdk.utils.NewFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogToFile {
    /**
     * Resolved once at class load from the external storage root, as the MDS/SCAN/LOG directory
     * below it.
     */
    private static String PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "MDS" + File.separator + "SCAN" + File.separator + "LOG";
    private static SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
    private static SimpleDateFormat nameFormat = new SimpleDateFormat("yyyyMMddHH");
    private static final int LOG_FILE_SIZE_MAX = 50 * 1024 * 1024;
    /**
     * Stamped with the hour of class loading; for example, loading during hour 14 gives a name
     * ending in "14.txt".
     */
    private static String NAME = "scan-" + nameFormat.format(new Date()) + ".txt";

    private static boolean isOpenLog = false;

    public static void saveLogFile(String tag, String msg) {
        if (!isOpenLog) {
            return;
        }
        // An empty or null tag is replaced so each line still has a tag field.
        if (TextUtils.isEmpty(tag)) {
            tag = "--Tag null--";
        }

        FileOutputStream fos = null;
        try {

            File file = new File(PATH, NAME);
            //如果父目录不存在，创建父目录
            if (!file.exists()) {
                // createNewFile throws IOException when the parent is missing; that would be
                // caught below and the line would be lost.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // The true flag opens in append mode, keeping earlier lines.
            fos = new FileOutputStream(file, true);
            fos.getChannel().size();
            // Each entry is a blank line followed by date, time, tag and message. DateFormat ends
            // with a space, so two spaces precede the tag. getBytes uses the platform default
            // charset.
            fos.write(("\n" + DateFormat.format(new Date()) + " " + tag + " " + msg + "\n").getBytes());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void saveLogFile(Context context,String tag, String msg) {
        // Logging is switched off for every caller once this is invoked
        isOpenLog = false;
        if (!isOpenLog) {
            return;
        }
        PATH = NewFileUtils.getExternalStorageDir(context, "" , "BID/LOG").getPath();

        if (TextUtils.isEmpty(tag)) {
            tag = "--Tag null--";
        }

        FileOutputStream fos = null;
        try {

            File file = new File(PATH, NAME);
            //如果父目录不存在，创建父目录
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file, true);
            fos.getChannel().size();
            fos.write(("\n" + DateFormat.format(new Date()) + " " + tag + " " + msg + "\n").getBytes());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
