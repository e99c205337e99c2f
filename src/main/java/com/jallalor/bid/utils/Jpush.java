package com.jallalor.bid.utils;

import android.content.Context;

/**
 * Whether push messages are wanted: the message settings stop or resume them. Screens report
 * their pause/resume here; no push SDK runs in this build, so only the wanted state is kept
 * (preference "jpush_stopped").
 */
public class Jpush {
    private static final String KEY = "jpush_stopped";

    public static void resumeJpush(Context context) {
        SharedFileUtils.getInstance(context).putBoolean(KEY, false);
    }

    public static void onStopJpush(Context context) {
        SharedFileUtils.getInstance(context).putBoolean(KEY, true);
    }

    public static void onResumeJpush(Context context) {
    }

    public static void onPauseJpush(Context context) {
    }
}
