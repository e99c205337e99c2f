/*
 * Wraps one LocationClient shared by the whole process. getInstance builds it on the first call.
 * startGetLocation swaps in a new listener and starts the client if it is idle, and
 * stopGetLocation unregisters the listener and stops the client.
 */
package com.jallalor.mds.sdk.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/** One location client of the SDK (BD-09 coordinates, every 10 s) that callers start with their listener and stop. */
public class BDLocationUtils {
    private static BDLocationUtils instance;
    private final LocationClient client;
    private BDAbstractLocationListener listener;

    private BDLocationUtils(Context context) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        // Using the application context keeps the singleton from holding on to the Activity or
        // other context passed in first.
        client = new LocationClient(context.getApplicationContext(), option);
    }

    public static synchronized BDLocationUtils getInstance(Context context) {
        // Later calls ignore their context argument, because the client and its options are fixed
        // by the first call.
        if (instance == null) instance = new BDLocationUtils(context);
        return instance;
    }

    public synchronized void startGetLocation(BDAbstractLocationListener l) {
        // Only one listener stays registered. The previous listener is removed before the new one
        // is added, so replacing a listener never leaves two of them receiving updates.
        if (listener != null) client.unRegisterLocationListener(listener);
        listener = l;
        client.registerLocationListener(l);
        // Checking isStarted avoids restarting a client that is already running when only the
        // listener changes.
        if (!client.isStarted()) client.start();
    }

    public synchronized void stopGetLocation() {
        if (listener != null) client.unRegisterLocationListener(listener);
        listener = null;
        client.stop();
    }
}
