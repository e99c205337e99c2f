/*
 * Forwards device operations (timed power on/off, reboot, shutdown, APK install and uninstall,
 * system time, screenshot, sleep and wakeup, app monitoring, navigation bar) to helper classes
 * through one lazily created instance. Most methods send a broadcast Intent built by
 * DsNJNHSpecialUtils and then one built by DsSZZFSpecialUtils. Each send sits in its own try
 * block, so a failure in the first never stops the second. A few methods also call
 * DsSZYDHSpecialUtils or DsSZZFSpecialUtils directly. Exceptions are mostly only printed, so a
 * non-null context usually yields true whatever happened.
 */
package com.jallalor.mds.sdk.scan.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.utils.DsNJNHSpecialUtils;
import com.jallalor.mds.sdk.utils.DsSZYDHSpecialUtils;
import com.jallalor.mds.sdk.utils.DsSZZFSpecialUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Forwards special device functions to the vendor-specific broadcast interfaces.
 */
public class DsSpecialFunctionManager {
    public static final int MAIN_APP_LIFE_CYCLE = 1;
    public static final int CHECK_PROCESS_WATCHER_ALIVE = 2;
    public static final int CONFIRM_PROCESS_WATCHER_ALIVE = 3;
    private static String TAG = DsSpecialFunctionManager.class.getSimpleName();
    /**
     * Must be volatile for the double-checked locking below, so another thread never sees a
     * reference to an instance whose construction has not finished.
     */
    private static volatile DsSpecialFunctionManager mDsSpecialFunctionManager;

    public static DsSpecialFunctionManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check, under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mDsSpecialFunctionManager == null) {
            synchronized (DsSpecialFunctionManager.class) {
                if (mDsSpecialFunctionManager == null) {
                    mDsSpecialFunctionManager = new DsSpecialFunctionManager();
                }
            }
        }
        return mDsSpecialFunctionManager;
    }

    /**
     * Timed power on/off. The time arrays must hold 5 values; hour and minute are at index 3 and 4.
     */
    public boolean setAutoPowerOnOff(Context context, int[] autoOpenTime, int[] autoCloseTime, boolean isAutoSwitch) {
        // A null context returns false before any broadcast is attempted, the same guard most
        // methods here start with.
        if (context == null) {
            return false;
        }
        try {
            // The two broadcasts are tried independently; an exception from either is printed and
            // the method goes on to the next path.
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.getAutoPowerOnOffIntent(autoOpenTime, autoCloseTime, isAutoSwitch));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.getApplicationContext().sendBroadcast(DsSZZFSpecialUtils.getAutoPowerOnOffIntent(autoOpenTime, autoCloseTime, isAutoSwitch));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Log.e("yccs", "\u5b9a\u65f6\u5f00\u5173\u673a");
            // Only arrays of exactly 5 elements reach DsSZYDHSpecialUtils; a null or differently
            // sized array returns false here, after both broadcasts above have already been
            // attempted.
            if (autoOpenTime != null && autoOpenTime.length == 5 && autoCloseTime != null && autoCloseTime.length == 5) {
                int openTimeHour = autoOpenTime[3];
                int openTimeMinute = autoOpenTime[4];
                int closeTimeHour = autoCloseTime[3];
                int closeTimeMinute = autoCloseTime[4];
                // Hour and minute are joined without zero padding, so hour 7 and minute 5 give
                // "7:5", unlike the padded string built in setSystemTime.
                String openTime = openTimeHour + ":" + openTimeMinute;
                String closeTime = closeTimeHour + ":" + closeTimeMinute;
                // The switch flag crosses to DsSZYDHSpecialUtils as the string "1" for true and
                // "0" for false.
                String isAutoSwicth = isAutoSwitch ? "1" : "0";
                DsSZYDHSpecialUtils.getInstance(context).smdtSetTimingSwitchMachine(openTime, closeTime, isAutoSwicth);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the direct DsSZYDHSpecialUtils call threw, since that exception is
        // only printed.
        return true;
    }

    public boolean reboot(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.getRebootIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.getApplicationContext().sendBroadcast(DsSZZFSpecialUtils.getRebootIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean shutdown(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.getShutdownIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.getApplicationContext().sendBroadcast(DsSZZFSpecialUtils.getShutdownIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean apkInstall(Context context, String path, String apkName) {
        // Plain string concatenation: path must end with a separator, e.g. "/sdcard/apk/" plus
        // "a.apk" gives "/sdcard/apk/a.apk", while "/sdcard/apk" would give "/sdcard/apka.apk".
        return apkInstall(context, path + apkName);
    }

    public boolean apkInstall(Context context, String apkPath) {
        if (context == null) {
            return false;
        }
        try {
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.getApkInstallIntent(apkPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unlike the first path, an exception while building or sending this Intent makes the
            // method return false.
            context.getApplicationContext().sendBroadcast(DsSZZFSpecialUtils.getInstance().installApk(apkPath));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public String GetManufacturer() {
        // Matches the substring anywhere in Build.DISPLAY, returning "ctf" on a match and
        // "unknown" otherwise.
        return (Build.DISPLAY.indexOf("ctf") == -1) ? "unknown" : "ctf";
    }


    /**
     * Sets the system time. The array holds year, month, day, hour and minute.
     */
    public boolean setSystemTime(Context context, int[] nowTime, boolean logoFlag) {
        if (context == null) {
            return false;
        }
        try {
            // The raw array is handed to DsNJNHSpecialUtils before any length check is made here.
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.getSetSystemTimeIntent(nowTime, logoFlag));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second path needs at least 5 elements and ignores any beyond the fifth; a null or
        // shorter array returns false after the first broadcast was already attempted.
        if (nowTime != null && nowTime.length >= 5) {
            int year = nowTime[0];
            int month = nowTime[1];
            int day = nowTime[2];
            int hour = nowTime[3];
            int minute = nowTime[4];
            // Format: yyyyMMddHHmmss
            String strTime = String.valueOf(year) + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day) + (hour < 10 ? "0" + hour : hour) + (minute < 10 ? "0" + minute : minute) + "00";
            // Month, day, hour and minute each get a leading zero below 10 and seconds are fixed
            // at "00"; for example month 3, day 5, hour 9, minute 7 append "03050907" and then
            // "00" after the unpadded year digits.
            try {
                Intent intent = DsSZZFSpecialUtils.getSettingSystemTimeIntent(strTime);
                context.getApplicationContext().sendBroadcast(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True is returned both when the broadcast went out and when it threw.
            return true;
        }
        return false;
    }

    public long getTime(String user_time) {
        // Returns 0 when parsing fails, a value that is also the result for the epoch instant
        // itself.
        long l = 0;
        // A new formatter per call means concurrent calls share no parser state; the text is read
        // in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(user_time);
            l = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }


    public boolean screenShoot(Context context, String savePath, String savaName) {
        if (context == null) {
            return false;
        }
        try {
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.ScreenShoot(savePath, savaName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The second path builds its target from "/sdcard/" and savaName only, without
            // savePath.
            String filePath = "/sdcard/" + savaName;
            DsSZZFSpecialUtils.getInstance().takeScreenshot(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean systemSleep(Context context) {
        if (context == null) {
            return false;
        }
        // Sleep and wakeup follow the same two-broadcast pattern, each failure printed and the
        // result true.
        try {
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.getSleepIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.getApplicationContext().sendBroadcast(DsSZZFSpecialUtils.getSleepIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    public boolean systemWakeup(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.getWakeupIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.getApplicationContext().sendBroadcast(DsSZZFSpecialUtils.getWakeupIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean setAppMonitor(Context context, String packageName, boolean isListen, boolean isOpenOrCloseAlarm, int delaytime) {
        if (context == null) {
            return false;
        }
        try {
            // Only one sender is used here; the inner catch runs only if printing the stack trace
            // itself throws, so a failed send still ends in true.
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.getAppMonitorIntent(packageName, isListen, isOpenOrCloseAlarm, delaytime));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public boolean setNavigateBarVisible(Context context, boolean visible) {
        if (context == null) {
            return false;
        }
        try {
            // The same nested catch as setAppMonitor: a failed first broadcast is printed and the
            // second is still tried.
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.getNavigationBarVisibleIntent(visible));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        }
        try {
            context.getApplicationContext().sendBroadcast(DsSZZFSpecialUtils.getNavigateBarVisible(visible));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean specialFunctionSupport() {
        // Build.USER and Build.HOST must both match exactly; TextUtils.equals treats a null field
        // as unequal to these strings.
        return TextUtils.equals("ctf", android.os.Build.USER) && TextUtils.equals("ctf-System", android.os.Build.HOST);
    }

    public boolean uninstall(Context context, String packageName) {
        try {
            // Only DsNJNHSpecialUtils provides an uninstall Intent here; there is no second path.
            context.getApplicationContext().sendBroadcast(DsNJNHSpecialUtils.getUninstallIntent(packageName));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public static final String FACTORY_TYPE_XD = "YSTA6212";
    /**
     * Set only in the constructor, when the factory code property equals FACTORY_TYPE_XD.
     */
    private boolean isXDFactory = false;
    private boolean isNHFactory = false;
    private boolean isYDHFactory = false;
    private boolean isZFFactory = false;
    private boolean isQTactory = false;


    /**
     * Private, so the only instance comes from getInstance.
     */
    private DsSpecialFunctionManager() {
        // Reads persist.ys.factroy.code with "0" as the default when the property is unset; only
        // an exact match with FACTORY_TYPE_XD sets isXDFactory.
        String factory_code = SystemProperties.get("persist.ys.factroy.code", "0");
        if (FACTORY_TYPE_XD.equals(factory_code)) {
            isXDFactory = true;
        }
    }
}
