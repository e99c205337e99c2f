/*
 * Handles a throwable by showing the user a toast, restarting the app and writing the stack trace
 * to a timestamped text file in the cache directory. handleException starts a helper thread for
 * the toast and the restart, then saves the log on the calling thread, so the two run at the same
 * time. getDiskCacheDir picks the log location and prefers external cache storage.
 */
package com.jallalor.mds.sdk.fatallog;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.AndroidSystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalFileExceptionHandler extends AbsExceptionHandler {

    public LocalFileExceptionHandler(Application application) {
        super(application);
    }

    @Override
    public boolean handleException(Throwable ex) {
        // A null throwable is reported as not handled by returning false, with no toast, restart
        // or log.
        if (ex == null) {
            return false;
        }
        new Thread() {
            @Override
            public void run() {
                // A Toast needs a Looper on the thread that shows it, so this worker prepares one.
                // Looper.loop then keeps the thread processing messages and does not return on its
                // own.
                Looper.prepare();
                Toast.makeText(getApplication(), "程序开小差，正在重置唤醒", Toast.LENGTH_LONG).show();
                AndroidSystemUtils.restartApp(getApplication());
                Looper.loop();
            }
        }.start();
        // This runs while the helper thread is starting the restart, not after it.
        saveLog(getApplication(), ex);
        return true;

    }

    public void saveLog(Context mCtx, Throwable ex) {
        try {
            File path = new File(getDiskCacheDir(mCtx) + "/crashlog");
            if (!path.exists()) {
                path.mkdirs();
            }

            // Hyphens in the time part keep colons out of the file name. Because the time has only
            // second resolution, two crashes in the same second share one file, and the
            // append-mode stream below adds the second trace after the first.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            Date date = new Date();
            String dates = formatter.format(date);

            String crashlogPath = path + "/crash_" + dates + ".txt";
            File crashlogFile = new File(crashlogPath);

            if (!crashlogFile.exists()) {
                crashlogFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(crashlogFile, true);
            PrintStream log_ps = new PrintStream(fos);
            ex.printStackTrace(log_ps);
            log_ps.flush();
            fos.flush();
            log_ps.close();
            fos.close();
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
    }


    /**
     * Returns an absolute path with no trailing separator, which is why saveLog appends
     * "/crashlog".
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // Uses external cache when storage is mounted or not emulated and the external cache dir
        // is available, otherwise internal cache.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageEmulated())
                && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getAbsolutePath();
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        System.out.println("#####CrashDir:" + cachePath);
        return cachePath;
    }
}
