/*
 * Plain holder of an app's name, package name, version code and version name, size text, icon and
 * two flags, filled through setters after the default constructor. Unset strings and the icon stay
 * null, and unset numbers and flags stay 0 and false.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.graphics.drawable.Drawable;


public class SystemAppInfo {
    /**
     * Kept as text rather than a number, so any unit or formatting is already in the string.
     */
    private String apkSize;
    private String appName;
    /**
     * A Drawable, which a Parcel cannot write directly.
     */
    private Drawable icon;
    private String packageName;
    private boolean sD;
    private boolean userApp;
    private int versionCode;
    private String versionName;

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSD(boolean sD) {
        this.sD = sD;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSD() {
        return sD;
    }

    public boolean isUserApp() {
        return userApp;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
