/*
 * Measures and deletes the app's cache, external cache, shared-preference, database and files
 * directories. getTotalCacheSize sums getFolderSize over four of these and formats the byte count
 * with getFormatSize; the files directory is cleared but not counted. clearAllCache runs five
 * deletions in turn, ANDs their results and passes the combined flag to a ClearCallback. Every
 * deletion runs even after an earlier one fails, because &= does not short-circuit. The class also
 * holds one static ScanResult that is shared by all of its users.
 */
package com.jallalor.mds.sdk.utils;

import android.content.Context;
import android.os.Environment;

import com.jallalor.mds.sdk.scan.bean.ScanResult;

import java.io.File;
import java.math.BigDecimal;

public class AppCacheUtils
{
    /**
     * 扫描结果
     */
    public static ScanResult scanResult;



    /**
     * 获取当前app缓存内存大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());


        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // External cache is counted only while storage is mounted.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }

        // These two directories are found through a path built from the package name, not through
        // a Context directory getter.
        cacheSize += getFolderSize(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
        cacheSize += getFolderSize(new File("/data/data/" + context.getPackageName() + "/databases"));
        return getFormatSize(cacheSize);
    }


    /**
     * 清除app的缓存
     */
    public static void clearAllCache(Context context,ClearCallback callback)
    {
        // 清除sharedPreference文件夹
        boolean success = cleanSharedPreference(context);
        // 清除app缓存文件夹
        success &= clearCacheDir(context);
        //清除app主目录外部缓存文件夹
        success &= clearExternalCacheDir(context);
        //清除文件夹
        success &= cleanFiles(context);
        //清除数据库文件夹
        success &= cleanDatabases(context);
        // The callback runs synchronously on the calling thread once all five deletions have
        // finished.
        callback.successful(success);
    }

    /**
     * 清除缓存目录
     */
    public static boolean clearCacheDir(Context context)
    {
        return deleteDir(context.getCacheDir());
    }

    /**
     * 清楚app外部储存的目录
     */
    public static boolean clearExternalCacheDir(Context context)
    {
        // 清除app外部储存的缓存文件夹,要判断外部存储是否可用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return deleteDir(context.getExternalCacheDir());
        }else{
            // Unmounted storage counts as a failure, so clearAllCache then reports false even if
            // everything else was removed.
            return false;
        }
    }

    /**
     * 清除app保存的SharedPreference文件夹
     */
    public static boolean cleanSharedPreference(Context context) {
        return deleteDir(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    public static boolean cleanFiles(Context context) {
        return deleteDir(context.getFilesDir());
    }

    /**
     * 清除app保存的数据库文件夹
     */
    public static boolean cleanDatabases(Context context) {
        return deleteDir(new File("/data/data/" + context.getPackageName() + "/databases"));
    }


    /**
     * 递归删除文件夹
     */
    private static boolean deleteDir(File dir)
    {
        // A null or missing directory counts as already deleted.
        if(dir == null || !dir.exists())
        {
            return true;
        }
        if(dir != null && dir.isDirectory())
        {
            // Children are deleted depth-first. The first child that fails stops the walk and
            // returns false, leaving later siblings and this directory in place.
            String [] children = dir.list();
            if(children == null)
            {
                // list() yields null when the directory cannot be read, and this is reported as
                // failure.
                return false;
            }
            for(int i=0; i<children.length; i++)
            {
                boolean success = deleteDir(new File(dir,children[i]));
                if(!success)
                {
                    return false;
                }
            }
        }
        // The directory itself is removed too, so clearCacheDir deletes the cache directory, not
        // only its contents.
        return dir.delete();
    }

    /**
     * 取得文件夹的大小
     */
    public static long getFolderSize(File dir) throws Exception
    {
        long size = 0;
        try {
            // listFiles yields null for a missing or plain-file path. The resulting exception is
            // caught, so such a path contributes 0, and an error partway through returns the sum
            // collected so far.
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;

    }

    /**
     * 将字节数格式化成相应单位的字符串
     */
    public static String getFormatSize(double size)
    {
        // Units step by 1024, and anything under 1024 bytes prints as "0K". For example, 1536
        // bytes gives 1.5 KB, shown as "1.50K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            String result = new BigDecimal(Double.toString(kiloByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            return result + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // For example, 3,221,225,472 bytes is 3072 MB, so gigaByte is 3 and the text is
            // "3.00GB"; the units printed are K, M, GB and TB.
            String result = new BigDecimal(Double.toString(megaByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            return result + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            String result = new BigDecimal(Double.toString(gigaByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            return result + "GB";
        }
        // From 1024 GB upward the value is shown in TB; for example, 2 TB prints as "2.00TB".
        String result = new BigDecimal(teraBytes)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        return result + "TB";
    }

    /**
     * Receives the combined deletion result from clearAllCache.
     */
    public interface ClearCallback
    {
        void successful(boolean isSuccessfuled);
    }


}
