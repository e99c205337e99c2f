/*
 * Builds Intents with custom action strings for device-control tasks: scheduled power on and off,
 * reboot, shutdown, installing and uninstalling apps, setting the clock, screenshots, sleep and
 * wake, app monitoring and navigation-bar visibility. Each method only builds the Intent; the
 * caller sends it.
 */
package com.jallalor.mds.sdk.utils;

import android.content.Intent;

import java.io.File;

public class DsNJNHSpecialUtils {
    public static Intent getAutoPowerOnOffIntent(int[] pOff, int[] pOn, boolean enable) {
        Intent intent=new Intent("android.intent.action.setpoweronoff");
        // Extras are added only when both arrays have exactly five elements; otherwise the Intent
        // carries the action alone.
        if (pOff != null && pOff.length==5 && pOn !=null && pOn.length==5) {
            intent.putExtra("timeon",pOn);
            intent.putExtra("timeoff",pOff);
            intent.putExtra("enable",enable);//是否启动定时开关机
        }
        return intent;
    }

    public static Intent getRebootIntent() {
        return new Intent("android.intent.action.reboot");
    }

    public static Intent getShutdownIntent() {
        return new Intent("android.intent.action.shutdown");
    }

    public static Intent getApkInstallIntent(String installPath) {
        Intent intent=new Intent("android.intent.action.apkinstall");
        intent.putExtra("path",installPath);
        return intent;
    }

    public static Intent getSetSystemTimeIntent(int[] time, boolean enable) {
        Intent intent=new Intent("android.intent.action.settime");
        // Both extras are attached only when the array has exactly six elements.
        if (time != null && time.length == 6) {
            intent.putExtra("settime",time);
            intent.putExtra("enable",enable);
        }
        return intent;
    }

    public static Intent ScreenShoot(String screenShootFileDir, String screenShootFileName) {
        Intent intent=new Intent("android.intent.action.screenshoot");
        // Ensures exactly one separator between directory and name and a .png suffix, e.g.
        // "/sdcard/shots" and "a" become "/sdcard/shots/a.png". Null arguments throw
        // NullPointerException.
        if (!screenShootFileDir.endsWith(File.separator))screenShootFileDir = screenShootFileDir + File.separator;
        if (!screenShootFileName.endsWith(".png"))screenShootFileName = screenShootFileName + ".png";
        String filePath = screenShootFileDir + screenShootFileName;
        intent.putExtra("path",filePath);
        return intent;
    }

    public static Intent getSleepIntent() {
        return new Intent("android.intent.action.sleep");
    }

    public static Intent getWakeupIntent() {
        return new Intent("android.intent.action.wakeup");
    }

    public static Intent getAppMonitorIntent(String pkg, boolean ignoreOthers, boolean needReboot, int seconds) {
        Intent intent=new Intent("android.q-zheng.action.APPMONITOR");
        intent.putExtra("package_name",pkg);
        intent.putExtra("self_starting",ignoreOthers);
        // period is set only when needReboot is true; otherwise seconds is ignored.
        if(needReboot){
            intent.putExtra("period", seconds);
        }
        return intent;
    }

    public static Intent getNavigationBarVisibleIntent(boolean visible) {
        // true maps to the remove_navigationbar action and false to add_navigationbar.
        if (visible) {
            return new Intent("rk.android.remove_navigationbar");
        }else {
            return new  Intent("rk.android.add_navigationbar");
        }
    }

    public static Intent getUninstallIntent(String pkg) {
        Intent intent=new Intent("android.intent.action.apkuninstall");
        intent.putExtra("package",pkg);
        return intent;
    }
}
