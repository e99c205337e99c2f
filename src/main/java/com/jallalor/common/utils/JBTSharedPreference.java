/*
 * Stores strings, ints, longs and flags under string keys in one private preferences file, fetched
 * again on every call. Writes go through apply, so they return before the value reaches disk,
 * while later reads in this process already see it.
 */
package com.jallalor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallalor.common.configurations.JBT;

/**
 * App-wide key/value settings in the preferences file "jbt_profile".
 */
public class JBTSharedPreference {

    /**
     * JBT must already hold the application context when any method here runs.
     */
    private static SharedPreferences prefs() {
        return JBT.getApplicationContext().getSharedPreferences("jbt_profile", Context.MODE_PRIVATE);
    }

    public static void addCustomAppProfile(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getCustomAppProfile(String key) {
        // A missing key gives the empty string, not null.
        return prefs().getString(key, "");
    }

    /**
     * Returns defaultValue only when the key is absent; a stored empty string is returned as is.
     */
    public static String getCustomAppProfile(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void addCustomAppIntProfile(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getCustomAppIntProfile(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void addCustomAppLongProfile(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getCustomAppLongProfile(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void setAppFlag(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getAppFlag(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /**
     * Removes every key in the file, including keys written by other callers.
     */
    public static void clear() {
        prefs().edit().clear().apply();
    }
}
