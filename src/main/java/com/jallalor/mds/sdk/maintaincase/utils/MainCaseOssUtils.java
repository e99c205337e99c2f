package com.jallalor.mds.sdk.maintaincase.utils;

import android.content.Context;

import com.jallalor.mds.sdk.oss.OSSClientUtils;

/**
 * The one OSS client of the repair cases, on the same endpoint and bucket the case release uploads to.
 */
public class MainCaseOssUtils {
    private static MainCaseOssUtils sInstance;
    private final OSSClientUtils mClientUtils;

    private MainCaseOssUtils(Context context) {
        mClientUtils = new OSSClientUtils(context.getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", "example-bucket");
    }

    public static synchronized MainCaseOssUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MainCaseOssUtils(context);
        }
        return sInstance;
    }

    public OSSClientUtils getClientUtils() {
        return mClientUtils;
    }
}
