package com.jallalor.mds.sdk.tpms;

import android.util.Log;

/**
 * Log of the TPMS device code, tagged "TPMS/" + the caller's tag.
 */
public class TpmsLog {
    public static void i(String tag, String msg) {
        Log.i("TPMS/" + tag, msg);
    }
}
