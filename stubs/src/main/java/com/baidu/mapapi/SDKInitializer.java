// Stand-in for the Baidu Map SDK's SDKInitializer (the SDK is not served): initialising does nothing here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
