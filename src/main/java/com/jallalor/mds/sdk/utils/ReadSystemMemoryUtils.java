/*
 * Reports device memory and storage figures: total RAM parsed from /proc/meminfo, available RAM
 * from ActivityManager, free bytes on the data partition or external storage via StatFs, and
 * whether this process's Java heap still has a given number of bytes to grow into. The String
 * methods pass byte counts through Formatter.formatFileSize for display, while getAvailSpace,
 * getDataDirectoryAvailableSize and hasEnoughMemory work in raw bytes.
 */
package com.jallalor.mds.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * 读取内存信息
 *
 */
public class ReadSystemMemoryUtils {
    /**
     * 52,428,800 bytes, small enough to pass as the int parameter of hasEnoughMemory.
     */
    public static final int MIN_MEMORY = 50 * 1024 * 1024; //50M
    /**
     * 获取系统总内存
     *
     * @param context 可传入应用程序上下文。
     * @return 内存大小
     */
    public static String getTotalMemory(Context context) {
        long totalMemory = 0;

        String filePath = "/proc/meminfo";
        try {
            FileReader fileReader = new FileReader(filePath);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            // 系统内存大小 eg:MemTotal: 2067812 kB
            String memLine = bufferedReader.readLine();
            // Only the first line is read and its second whitespace-separated field taken;
            // "MemTotal: 2067812 kB" gives 2067812, which times 1024 is 2,117,439,488 bytes. If
            // the file cannot be read, totalMemory stays 0 and that is what gets formatted.
            String sizeStr = memLine.split("\\s+")[1];

            //获得系统总内存，单位是KB
            totalMemory = Integer.valueOf(sizeStr).intValue() * 1024L;
            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Formatter.formatFileSize(context, totalMemory);
    }

    /**
     * 获取当前可用内存大小
     *
     * @param context 可传入应用程序上下文。
     * @return 内存大小
     */
    public static String getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return Formatter.formatFileSize(context, mi.availMem);// 将获取的内存大小规格化
    }

    /**
     * 获取系统存储空间数据区可用空间大小
     *
     * @return 单位 byte
     */
    public static Long getDataDirectoryAvailableSize() {
        File root = Environment.getDataDirectory();
        return getAvailSpace(root.getAbsolutePath());
    }

    /**
     * 显示SD卡可用空间大小
     *
     * @param context 可传入应用程序上下文。
     * @return
     */
    public static String showSDAvailableSize(Context context) {
        File root = Environment.getExternalStorageDirectory();
        return Formatter.formatFileSize(context, getAvailSpace(root.getAbsolutePath()));
    }

    /**
     * 获取指定路径所在空间的可用大小
     *
     * @return 单位 byte
     */
    public static long getAvailSpace(String path) {
        StatFs stat = new StatFs(path);
        // The cast to long comes before the multiply so large volumes do not overflow int:
        // 4096-byte blocks times 1,000,000 free blocks is 4,096,000,000, beyond Integer.MAX_VALUE.
        return (long) stat.getBlockSize() * stat.getAvailableBlocks();
    }

    /**
     * 内存是否有足够大
     *
     * @param besides     除去其他App,给App剩余的内存, 单位 byte
     * @return true or false
     */
    public static boolean hasEnoughMemory(int besides) {
        long maxMemory = Runtime.getRuntime().maxMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        // Room left is the maximum heap minus the part of the current heap in use; max 256 MB,
        // total 64 MB and free 16 MB give 48 MB used and 208 MB that can still be allocated.
        long useMemory = totalMemory - freeMemory;
        long canUseMemory = maxMemory - useMemory;
        Log.d("Memory", "hasEnoughMemory: " + "maxMemory = " + maxMemory + ", freeMemory = " + freeMemory + ", usedMemory = " + useMemory + ", canUseMemory = " + canUseMemory);
        return canUseMemory >= besides;
    }

}
