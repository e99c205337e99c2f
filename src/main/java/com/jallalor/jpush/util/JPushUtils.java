package com.jallalor.jpush.util;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;

/**
 * Push targeting: the user is the push alias and the bound device SN the tag.
 */
public class JPushUtils {
    private static int sequence;

    /**
     * Sets the alias to the user and the tags to the SN; an empty value is cleared instead.
     */
    public static void initMessageTagAndAlias(Context context, String alias, String tag) {
        if (TextUtils.isEmpty(alias)) {
            JPushInterface.deleteAlias(context, ++sequence);
        } else {
            JPushInterface.setAlias(context, ++sequence, alias);
        }
        if (TextUtils.isEmpty(tag)) {
            JPushInterface.cleanTags(context, ++sequence);
        } else {
            JPushInterface.setTags(context, ++sequence, Collections.singleton(tag));
        }
    }

    /**
     * Drops alias and tags, so a signed-out phone gets no user's pushes.
     */
    public static void clearMessageTagAndAlias(Context context) {
        JPushInterface.deleteAlias(context, ++sequence);
        JPushInterface.cleanTags(context, ++sequence);
    }
}
