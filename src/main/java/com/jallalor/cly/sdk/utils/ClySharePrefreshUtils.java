/*
 * Keeps app settings and a login cookie in one private SharedPreferences file, reached through a
 * lazily created singleton. getInstance must run once with a Context before any other method,
 * because it fills the static preferences and editor that every getter and setter reads. Each put
 * commits synchronously. The login object is stored as Gson JSON under a single key, and clear
 * removes only that key.
 */
package com.jallalor.cly.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jallalor.cly.sdk.bean.LoginInfoCookie;

public class ClySharePrefreshUtils {
    private static final String SHARE_PREFERENCES_FILE_NAME = "cly_shared_file";
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor mEditor;
    private static final String LOGIN_INFO_COOKIE = "loginInfoCookie";
    private static ClySharePrefreshUtils instance;

    private ClySharePrefreshUtils() {
    }

    /**
     * Double-checked locking creates the instance once. The context is used only on that first
     * call, and contexts passed later are ignored.
     */
    public static ClySharePrefreshUtils getInstance(Context context) {

        if (instance == null) {
            synchronized (ClySharePrefreshUtils.class) {
                if (instance == null) {
                    instance = new ClySharePrefreshUtils();
                    mSharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES_FILE_NAME, context.MODE_PRIVATE);
                    mEditor = mSharedPreferences.edit();
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // commit writes to disk before returning and reports success, but that result is discarded
        // here; the int and boolean setters work the same way.
        mEditor.putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        mEditor.putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public void putLoginInfo(LoginInfoCookie loginInfo) {
        String cookieJson = new Gson().toJson(loginInfo);
        putString(LOGIN_INFO_COOKIE, cookieJson);
    }

    public LoginInfoCookie getLoginInfo() {
        String cookieJson = getString(LOGIN_INFO_COOKIE, null);
        // A missing or empty entry, including after clear, yields a fresh empty LoginInfoCookie
        // rather than null.
        if (cookieJson != null && !"".equals(cookieJson))
            return new Gson().fromJson(cookieJson, LoginInfoCookie.class);
        return new LoginInfoCookie();
    }

    public void clear() {
        // Putting a null string through the editor removes the key, per the SharedPreferences
        // contract.
        putString(LOGIN_INFO_COOKIE, null);
    }


}
