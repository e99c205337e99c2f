/*
 * Wraps the Lztek toolkit as a singleton. getInstance lazily creates both the wrapper and a shared
 * static Lztek handle with double-checked locking, and every other method forwards straight to
 * that handle. getInstance must run before any instance method, because mLztek is assigned only
 * there.
 */
package com.jallalor.mds.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.lztek.toolkit.Lztek;

public class DsSZYDHSpecialNewUtils {
    private static DsSZYDHSpecialNewUtils mDsSZYDHSpecialUtils;
    private Context mContext;
    private static Lztek mLztek;

    private DsSZYDHSpecialNewUtils(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to a shorter-lived context.
        mContext = context.getApplicationContext();
    }

    public static DsSZYDHSpecialNewUtils getInstance(Context context) {
        if (mDsSZYDHSpecialUtils == null) {
            synchronized (DsSZYDHSpecialNewUtils.class) {
                if (mDsSZYDHSpecialUtils == null)
                    mDsSZYDHSpecialUtils = new DsSZYDHSpecialNewUtils(context);
            }
        }

        // Checked apart from the wrapper. The handle is created with the context of the first
        // call; the contexts passed in later calls are not used.
        if (mLztek == null) {
            synchronized (DsSZYDHSpecialNewUtils.class) {
                if (mLztek == null)
                    mLztek = Lztek.create(context);
            }
        }
        return mDsSZYDHSpecialUtils;
    }

    public void showNavigationBar() {
        mLztek.showNavigationBar();
    }

    public void hideNavigationBar() {
        mLztek.hideNavigationBar();
    }

    public void navigationBarSlideShow(boolean enable) {
        mLztek.navigationBarSlideShow(enable);
    }

    public void installApplication(String apkFullName) {
        mLztek.installApplication(apkFullName);
    }

    public void uninstallApplication(String packageName) {
        mLztek.uninstallApplication(packageName);
    }

    public void alarmPoweron(int year) {
        mLztek.alarmPoweron(year);
    }

    public void hardShutdown() {
        mLztek.hardShutdown();
    }

    public void hardReboot() {
        mLztek.hardReboot();
    }

    public void softReboot() {
        mLztek.softReboot();
    }

    public Bitmap  screenCapture() {
        return mLztek.screenCapture();
    }

    public void  screenCapture(String pngName) {
        mLztek.screenCapture(pngName);
    }

    public void setLcdBackLight(boolean enable) {
        mLztek.setLcdBackLight(enable);
    }

    public void setSystemTime(long millis) {
        mLztek.setSystemTime(millis);
    }
}
