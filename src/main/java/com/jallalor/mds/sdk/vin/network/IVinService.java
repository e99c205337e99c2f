package com.jallalor.mds.sdk.vin.network;

import android.content.Context;


public interface IVinService {
    public static String METHOD_DIAGNOSE_UPLOAD;
    public static String METHOD_DIAGNOSE_UPLOAD_QUERY;

    void init(Context p0);
}
