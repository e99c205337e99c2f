package com.jallalor.cly.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.cly.base.JBTApplication;

/**
 * Driving navigation: keeps the navigation preferences and hands a route to the Baidu map app.
 */
public class BDNaviUtils {
    private static final String PREFS = "cly_navi_setting";
    private static BDNaviUtils instance;
    private final SharedPreferences prefs;

    private BDNaviUtils(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized BDNaviUtils getInstance() {
        if (instance == null) {
            instance = new BDNaviUtils(JBTApplication.getAppContext());
        }
        return instance;
    }

    /** 1 recommended (default), 4 cheapest, 512 fastest. */
    public int getRouteplan() {
        return prefs.getInt("routeplan", 1);
    }

    public void setRouteplan(int routeplan) {
        prefs.edit().putInt("routeplan", routeplan).apply();
    }

    /** 1 automatic (default), 2 day, 3 night. */
    public int getDayNightMode() {
        return prefs.getInt("daynight", 1);
    }

    public void setDayNightMode(int mode) {
        prefs.edit().putInt("daynight", mode).apply();
    }

    /** 0 expert, 1 novice (default), 2 silent. */
    public int getVoiceMode() {
        return prefs.getInt("voice", 1);
    }

    public void setVoiceMode(int mode) {
        prefs.edit().putInt("voice", mode).apply();
    }

    /**
     * Opens the driving route from start to end (Baidu coordinates) in the Baidu map app, with the
     * route preference: 4 avoids tolls, 512 prefers highways.
     */
    public void startRoutePlanDriving(Activity activity, LatLng start, LatLng end) {
        int plan = getRouteplan();
        String uri = "baidumap://map/direction?coord_type=bd09ll&mode=driving"
                + "&origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude
                + "&sy=" + (plan == 4 ? 3 : plan == 512 ? 4 : 0);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }
}
