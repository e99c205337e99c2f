/*
 * Static helpers that save small app settings in separate SharedPreferences files and read them
 * back. They cover the navigation start place, the fragment to show, per-key push switches, seven
 * detailed notification settings, per-key unread flags and per-key message times. Each setter
 * saves with commit(), which writes to disk before it returns, so it blocks the calling thread.
 * Each getter returns a fixed default when the key is missing. A setter and its getter are linked
 * only by the same file name and key strings, so changing either one on one side stops earlier
 * saved values from being read.
 */
package com.jallalor.bid.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存位置信息工具类
 */
public class SharePreferenceUtils {
    /**
     * 保存导航页面 起点信息
     *
     * @param infostart
     * @param latLng
     * @param context
     */
    public static void setNavRoadNowPlace(String infostart, LatLng latLng, Context
            context) {
        // When latLng is null nothing is written, not even the info text, so the start place saved
        // earlier stays in place.
        if (latLng != null) {
            SharedPreferences user = context.getSharedPreferences("startplace",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = user.edit();
            editor.putString("startplace_info", infostart);
            // Coordinates are stored as decimal strings built by concatenation, so a reader must
            // parse them back, e.g. latitude 39.9 is stored as "39.9".
            editor.putString("startplace_lat", "" + latLng.latitude);
            editor.putString("startplace_lon", "" + latLng.longitude);
            editor.commit();
        }
    }

    /**
     * 保存 当前显示Fragment
     *
     * @param context
     * @param key
     */
    public static void setShowFragment(Context context, int key) {
        SharedPreferences user = context.getSharedPreferences("fragment", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        // Overwrites any earlier value, so only the last key saved is kept.
        editor.putInt("fragment_show", key);
        editor.commit();
    }

    /**
     * 保存消息通知开关
     *
     * @param context
     * @param type
     * @param key
     */
    public static void setMessagePush(Context context, boolean type, String key) {
        // The same file name and mode value are used by getMessagePush, which reads these switches
        // back.
        SharedPreferences sharedPreferences = context.getSharedPreferences("message",
                32);
        sharedPreferences.edit().putBoolean(key, type).commit();
    }

    /**
     * 获取消息 通知开关
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getMessagePush(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("message",
                32);
        // The default is true, so a switch counts as on until it is saved as false.
        return sharedPreferences.getBoolean(key, true);
    }

    /**
     * 保存消息详细设置开关
     *
     * @param context
     * @param night
     * @param start
     */
    public static void setMessagePush(Context context, int night, int start, int stop, int
            accident, int changeSpeed, int shock, int shockLecel) {
        // Uses the "messageset" file, apart from the boolean "message" switches. These seven keys
        // must match getMessageSetPush exactly, including the spelling of "messagesshockLecel".
        SharedPreferences sharedPreferences = context.getSharedPreferences("messageset",
                32);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("messagenight", night);
        editor.putInt("messagestart", start);
        editor.putInt("messagestop", stop);
        editor.putInt("messageaccident", accident);
        editor.putInt("messagechangespeed", changeSpeed);
        editor.putInt("messageshock", shock);
        editor.putInt("messagesshockLecel", shockLecel);
        editor.commit();
    }

    /**
     * 获取消息通知详细设置
     *
     * @param context
     * @return Map
     */
    public static Map<String, Integer> getMessageSetPush(Context context) {
        // Builds a new map that always holds all seven keys. Any key never saved comes back as 1.
        Map<String, Integer> map = new HashMap<String, Integer>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("messageset",
                32);
        map.put("messagenight", sharedPreferences.getInt("messagenight", 1));
        map.put("messagestart", sharedPreferences.getInt("messagestart", 1));
        map.put("messagestop", sharedPreferences.getInt("messagestop", 1));
        map.put("messageaccident", sharedPreferences.getInt("messageaccident", 1));
        map.put("messagechangespeed", sharedPreferences.getInt("messagechangespeed", 1));
        map.put("messageshock", sharedPreferences.getInt("messageshock", 1));
        map.put("messagesshockLecel", sharedPreferences.getInt("messagesshockLecel", 1));
        return map;
    }

    /**
     * 保存未读消息状态
     *
     * @param context
     * @param bl
     * @param key
     */
    public static void setMessageNew(Context context, boolean bl, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("newmessage",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, bl);
        editor.commit();
    }

    /**
     * 获取 是否有未读消息
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getMessageNew(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("newmessage",
                Context.MODE_PRIVATE);
        // The default is false, so a key counts as having no unread message until it is set.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 保存消息时间 为  key
     *
     * @param mTime
     * @param key
     * @param context
     */
    public static void setMessageTime(Context context, String mTime, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("messagetime",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The time string is stored as given, with no format check.
        editor.putString(key, mTime);
        editor.commit();
    }

    /**
     * 获取消息通知的最新时间
     *
     * @param context
     * @param key
     * @return
     */
    public static String getMessageTime(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("messagetime",
                Context.MODE_PRIVATE);
        // Returns this fixed fallback string when no time is stored under the key. Callers that
        // compare times must handle it.
        return sharedPreferences.getString(key, "2015-01-00 00:00:00");
    }
}
