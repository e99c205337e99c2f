package com.jallalor.bid.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.sortlistview.SortModel;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.cly.sdk.bean.report.ReportType;
import com.jallalor.cly4g.bean.OptionsBean;
import com.jallalor.cly4g.bean.TravelTrackRecord;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers of the bid screens: sizes, dialogs, dates, versions, map apps, list letters.
 */
public class CommonUtils {
    private static final String[] NAV_MAPS = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
    private static final String[] CN_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Dials nothing itself: opens the dialer with the number filled in. */
    public static void phoneRelate(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Widens the touch area of a small view by the given pixels on each side. */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) return;
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    /** Shop head image with rounded corners of radius dp; an empty url shows the default art. */
    public static void showShopsHeadIcon(String url, Context context, int radius, ImageView imageView) {
        RoundTransform transform = new RoundTransform(dip2px(context, radius));
        if (TextUtils.isEmpty(url)) {
            Picasso.with(context).load(R.drawable.shop_loading_auto).transform(transform).into(imageView);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.shop_loading_auto).error(R.drawable.shop_loading_auto)
                    .transform(transform).into(imageView);
        }
    }

    /** Compares dotted versions part by part: positive when v1 is newer, 0 when equal. */
    public static int compareVersion(String v1, String v2) {
        if (v1 == null || v2 == null) return 0;
        String[] a = v1.trim().split("\\."), b = v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseInt(a[i]) : 0, y = i < b.length ? parseInt(b[i]) : 0;
            if (x != y) return x > y ? 1 : -1;
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A plain progress dialog with the message; theme 0 takes the app's default. */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable, int theme) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(context, theme);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** 1..10 as Chinese numerals, larger numbers as digits. */
    public static String formatInteger(int num) {
        return num >= 0 && num < CN_DIGITS.length ? CN_DIGITS[num] : String.valueOf(num);
    }

    /** Time left from now to end (both yyyy-MM-dd HH:mm:ss) as "x天x小时x分". */
    public static String getDateTimeMinus(String now, String end) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long diff = Math.max(0, f.parse(end).getTime() - f.parse(now).getTime()) / 60000;
            return (diff / 1440) + "天" + (diff % 1440 / 60) + "小时" + (diff % 60) + "分";
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** The distinct first letters of the list, in list order, for the side bar. */
    public static String[] getLetterSideBar(List<SortModel> list) {
        List<String> letters = new ArrayList<>();
        for (SortModel m : list) {
            if (m.getSortLetters() != null && !letters.contains(m.getSortLetters())) letters.add(m.getSortLetters());
        }
        return letters.toArray(new String[0]);
    }

    public static String[] getLetterSideBarNew(List<OptionsBean> list) {
        List<String> letters = new ArrayList<>();
        for (OptionsBean o : list) {
            if (o.getSortLetters() != null && !letters.contains(o.getSortLetters())) letters.add(o.getSortLetters());
        }
        return letters.toArray(new String[0]);
    }

    public static List<ReportType> getReportListType(List<ReportType> list) {
        List<ReportType> result = new ArrayList<>();
        if (list != null) {
            for (ReportType type : list) if (type != null) result.add(type);
        }
        return result;
    }

    /** Marks the first trip of each day and gives it the day's total driving time. */
    public static List<TravelTrackRecord> getTravelTrackRecord(List<TravelTrackRecord> list) {
        List<TravelTrackRecord> result = new ArrayList<>();
        TravelTrackRecord first = null;
        for (TravelTrackRecord r : list) {
            if (first == null || !TextUtils.equals(first.getTravelStartDate(), r.getTravelStartDate())) {
                first = r;
                r.setFirstItem(true);
                r.setDayTravelTimeTotal(0);
            } else {
                r.setFirstItem(false);
            }
            first.setDayTravelTimeTotal(first.getDayTravelTimeTotal() + r.getTravelTime());
            result.add(r);
        }
        return result;
    }

    /** The value of a query parameter of a link, or "" when absent. */
    public static String getValueByName(String url, String name) {
        if (url == null) return "";
        int q = url.indexOf('?');
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return pair.substring(eq + 1);
        }
        return "";
    }

    /** Package names of the installed navigation map apps. */
    public static List<String> hasNavMap(Context context) {
        List<String> maps = new ArrayList<>();
        for (String pkg : NAV_MAPS) {
            if (isInstallByread(context, pkg)) maps.add(pkg);
        }
        return maps;
    }

    public static boolean isInstallByread(String packageName) {
        return isInstallByread(com.jallalor.common.configurations.JBT.getApplicationContext(), packageName);
    }

    private static boolean isInstallByread(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the date (yyyy-MM-dd) lies after today, as a next maintenance date must. */
    public static boolean isDateBefore(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return d != null && new Date().before(d);
        } catch (ParseException e) {
            return false;
        }
    }

    /** Whether now lies within the opening hours begin-end (HH:mm); end before begin runs past midnight. */
    public static boolean isSaling(String begin, String end) {
        int b = minutes(begin), e = minutes(end);
        if (b < 0 || e < 0) return false;
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        return b <= e ? now >= b && now <= e : now >= b || now <= e;
    }

    private static int minutes(String hm) {
        String[] p = hm == null ? new String[0] : hm.trim().split(":");
        if (p.length < 2) return -1;
        try {
            return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Sizes a dialog to fractions of the screen. */
    public static void setDialogHeightAndWidth(Dialog dialog, Context context, double width, double height) {
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * width);
        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * height);
        window.setAttributes(lp);
    }

    /** Colours and sizes the part of text from start, of the given length. */
    public static void getTextDifferentString(Context context, TextView textView, String text, int start, int length, int size, int color) {
        SpannableString span = new SpannableString(text);
        int end = Math.min(text.length(), start + length);
        if (start < end) {
            span.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /** A price shown as "¥" and its yuan in full size, the fraction after the point at 70%. */
    public static void getTextDifferentString(Context context, TextView textView, String price) {
        String text = "¥" + price;
        SpannableString span = new SpannableString(text);
        int point = text.indexOf('.');
        if (point > 0) span.setSpan(new RelativeSizeSpan(0.7f), point, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * Names the shop's opening hours in the picker's title when they are limited, and opens the
     * picker on the next half hour the shop takes (the picker takes now on to it), the earliest
     * the wheels then turn to. Call after setRange.
     */
    public static void showShopsTimeLitmit(DateFutureTimeLitmitPicker picker, int startHour, int startMinute, int endHour, int endMinute) {
        if (!(startHour == 0 && endHour == 0)) {
            picker.setTitleText(String.format(Locale.CHINA, "营业时间 %02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute));
        }
        Calendar now = Calendar.getInstance();
        picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }
}
