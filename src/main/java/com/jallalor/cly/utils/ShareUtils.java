/*
 * Builds share links for driving reports and hands each to a share board with a title. Every
 * public method starts from page, which appends a page name to the base address. It then adds its
 * values as query parameters and passes the result to share, which builds the final link string.
 */
package com.jallalor.cly.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.jallalor.bid.share.ShareContent;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

import java.util.List;

/**
 * Shares the cly reports as links to the share pages of the route-share web server, through the
 * app's share board.
 */
public class ShareUtils {
    /**
     * Page names are appended straight after this base, so it must keep its trailing slash.
     */
    static final String SHARE_PAGE = "http://route-share.example:8080/4s_web/share/";

    public static void shareAllMileage(Activity activity, String user, String date, String type) {
        // Values go through appendQueryParameter, which encodes them, so spaces or symbols in a
        // user or date stay inside their parameter.
        share(activity, "行驶里程", page("allmileage").appendQueryParameter("user", user)
                .appendQueryParameter("date", date).appendQueryParameter("type", type));
    }

    public static void shareAllOil(Activity activity, String user, String date, String type) {
        share(activity, "油耗统计", page("alloil").appendQueryParameter("user", user)
                .appendQueryParameter("date", date).appendQueryParameter("type", type));
    }

    public static void shareOil100KM(Activity activity, String user, String date, String type) {
        share(activity, "百公里油耗", page("oil100km").appendQueryParameter("user", user)
                .appendQueryParameter("date", date).appendQueryParameter("type", type));
    }

    public static void shareStatistical(Activity activity, String user, String startTime, String endTime) {
        share(activity, "驾驶统计", page("statistical").appendQueryParameter("user", user)
                .appendQueryParameter("start", startTime).appendQueryParameter("end", endTime));
    }

    public static void shareSpeedTest(Activity activity, String usedTime, String param, String ranking, String user,
                                      String id, String plate, String carModel) {
        // The title names the speed and the time, e.g. param 100 and usedTime 6.5 give
        // 0-100加速用时6.5秒.
        share(activity, "0-" + param + "加速用时" + usedTime + "秒", page("speedtest")
                .appendQueryParameter("user", user).appendQueryParameter("id", id)
                .appendQueryParameter("time", usedTime).appendQueryParameter("param", param)
                .appendQueryParameter("ranking", ranking).appendQueryParameter("plate", plate)
                .appendQueryParameter("model", carModel));
    }

    /**
     * Shares the tracks with these ids (trip ids of the vehicle, comma separated in the link).
     */
    public static void shareTracksNew(Activity activity, List<String> ids, VehicleListBean vehicle) {
        // Ids a and b join as a,b before encoding; the plate is added only when a vehicle is
        // given.
        Uri.Builder page = page("tracks").appendQueryParameter("ids", TextUtils.join(",", ids));
        if (vehicle != null) {
            page.appendQueryParameter("plate", vehicle.getVehicleNum());
        }
        share(activity, "我的行车轨迹", page);
    }

    private static Uri.Builder page(String name) {
        // buildUpon returns a fresh builder, so each share starts from the bare page without
        // earlier parameters.
        return Uri.parse(SHARE_PAGE + name).buildUpon();
    }

    private static void share(Activity activity, String title, Uri.Builder page) {
        new ShareContent().setShareContent(activity, page.build().toString(), title, "", 2, 4, title, "", activity);
    }
}
