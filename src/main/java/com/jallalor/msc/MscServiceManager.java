/*
 * Starts and stops MscService by explicit intent; the start intent carries no EXTRA_TEXT, so it
 * only brings up the service and its speech engine without speaking.
 */
package com.jallalor.msc;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and stops the voice broadcast service.
 */
public class MscServiceManager {
    public static void startService(Context context) {
        context.startService(new Intent(context, MscService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, MscService.class));
    }
}
