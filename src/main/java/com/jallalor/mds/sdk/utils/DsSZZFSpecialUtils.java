/*
 * Builds broadcast Intents for device actions (scheduled power on/off, reboot, shutdown, sleep,
 * wake, watchdog, navigation bar, APK install and uninstall, system time) and takes screenshots
 * either through a root shell or through ScreentShotUtil. The Intent builders only return the
 * Intent, so the caller has to send it. The static builders need no instance. The singleton exists
 * for the screenshot and APK methods, and creating it starts a su process that is kept in a field.
 */
package com.jallalor.mds.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cj.ScreenShotUtil.ScreentShotUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DsSZZFSpecialUtils {

    private static DsSZZFSpecialUtils mDsSZZFSpecialUtils;
    /**
     * Set once by initRoot from the constructor; stays null if starting su throws.
     */
    private Process su;

    private DsSZZFSpecialUtils() {
        initRoot();
    }

    /**
     * Double-checked locking, so only the first call runs the constructor and its su launch.
     */
    public static DsSZZFSpecialUtils getInstance() {
        if (mDsSZZFSpecialUtils == null) {
            synchronized (DsSZZFSpecialUtils.class) {
                if (mDsSZZFSpecialUtils == null) {
                    mDsSZZFSpecialUtils = new DsSZZFSpecialUtils();
                }
            }
        }
        return mDsSZZFSpecialUtils;
    }

    private void initRoot() {
        try {
            // Any failure is printed and swallowed, so creating the instance never throws from
            // here.
            su = Runtime.getRuntime().exec("/system/xbin/su");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置定时开关机
     *
     * @param timeOff    关机时间（5个元素）
     * @param timeOn     开机时间（5个元素）
     * @param BoolEnable 开关机标志位    开关机标志
     */
    public static Intent getAutoPowerOnOffIntent(int[] timeOff, int[] timeOn, boolean BoolEnable) {
        Intent autoPowerOnOffIntent = new Intent("android.intent.action.gz.setpoweronoff");
        // Extras are attached only when both arrays exist and hold exactly five elements. For
        // example, a four-element timeOn returns an Intent carrying just the action, with no
        // timeon, timeoff or enable.
        if (timeOff != null && timeOff.length == 5 && timeOn != null && timeOn.length == 5) {
            autoPowerOnOffIntent.putExtra("timeon", timeOn);
            autoPowerOnOffIntent.putExtra("timeoff", timeOff);
            autoPowerOnOffIntent.putExtra("enable", BoolEnable);
        }
        return autoPowerOnOffIntent;
    }

    /**
     * 重启
     *
     * @return
     */
    public static Intent getRebootIntent() {
        return new Intent("android.intent.action.reboot");
    }

    /**
     * 关机
     *
     * @return
     */
    public static Intent getShutdownIntent() {
        return new Intent("android.intent.action.shutdown");
    }

    public void takeScreenshot(String path) {
        Process p = null;
        DataOutputStream outputStream = null;
        try {
            // Each call starts its own root shell, separate from the su field, and sends commands
            // through its stdin.
            p = Runtime.getRuntime().exec("su");
            outputStream = new DataOutputStream(p.getOutputStream());
            // quote the path so the root shell treats it as a single argument
            String mSreencap = "/system/bin/screencap -p '" + String.valueOf(path).replace("'", "'\\''") + "'";
            outputStream.write(mSreencap.getBytes());
            // The newline ends the screencap command so the shell runs it before reading exit.
            outputStream.writeBytes("\n");
            outputStream.flush();

            // Without exit the shell keeps waiting for input and waitFor below would not return.
            outputStream.writeBytes("exit\n");
            outputStream.flush();
            p.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, closing the stream and destroying the process.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (p != null) {
                p.destroy();
            }
        }
    }

    /**
     * 使用ScreentShotUtil 类截取屏幕
     *
     * @param context  上下文
     * @param path     截图保存的目录
     * @param fileName 文件名，未以 .png 结尾时自动补上 .png
     * @return 是否截屏成功
     */
    public boolean screenCap(Context context, String path, String fileName) {
        try {
            // Rejects null or empty input before normalizing, so the concatenation below never
            // sees null.
            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
                return false;
            }
            // For example, path /sdcard/shots and fileName a give /sdcard/shots/a.png. A name
            // already ending in .png is left unchanged.
            if (!path.endsWith(File.separator)) {
                path += File.separator;
            }
            if (!fileName.endsWith(".png")) {
                fileName += ".png";
            }
            ScreentShotUtil.getInstance().takeScreenshot(context, path + fileName);
            // True only means the call returned without throwing, not that a file was written.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 休眠
     *
     * @return
     */
    public static Intent getSleepIntent() {
        return new Intent("android.action.adtv.sleep");
    }

    /**
     * 唤醒
     *
     * @return
     */
    public static Intent getWakeupIntent() {
        return new Intent("android.action.adtv.wakeup");
    }

    /**
     * 开启看门狗
     *
     * @param BoolEnable val  看门狗模式 0-开启  2-关闭
     */
    public static Intent getWatchDogIntent(boolean BoolEnable) {
        Intent intentWatchDog = new Intent("android.intent.action.watchdog");
        // Maps the flag to the extra val: true sends 0 (on) and false sends 2 (off).
        if (BoolEnable) {
            intentWatchDog.putExtra("val", 0);
        } else {
            intentWatchDog.putExtra("val", 2);
        }
        return intentWatchDog;
    }

    /**
     * 显示或隐藏导航栏
     *
     * @param Navigate 是否始终隐藏导航栏
     */
    public static Intent getNavigateBarVisible(boolean Navigate) {
        Intent intentNavigateBarVisible = new Intent("android.intent.always.hideNaviBar");
        intentNavigateBarVisible.putExtra("always", Navigate);
        return intentNavigateBarVisible;
    }

    /**
     * 安装apk
     *
     * @param path 文件路径
     * @return
     */
    public Intent installApk(String path) {
        Intent ynhUpdateMake = new Intent("com.ynh.update_apk");
        ynhUpdateMake.putExtra("apkFile", path);
        return ynhUpdateMake;
    }

    /**
     * 卸载apk
     *
     * @param packageName 应用包名
     * @return
     */
    public Intent uninstallApk(String packageName) {
        Intent ynhUpdateMake = new Intent("com.ynh.uninstall_apk");
        ynhUpdateMake.putExtra("pkgName", packageName);
        return ynhUpdateMake;
    }

    /**
     * 设置系统时间
     *
     * @param date 格式:"yyyyMMddHHmmss"
     * @return
     */
    public static Intent getSettingSystemTimeIntent(String date) {
        Intent intent = new Intent("com.ynh.settime");
        // A null or empty date, or one that fails to parse, yields the Intent without timeMills. A
        // successful parse stores epoch milliseconds read in the device's default time zone.
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                Date parse = format.parse(date);
                intent.putExtra("timeMills", parse.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }
}
