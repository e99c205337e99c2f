// Stands in for the Baidu Location SDK.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports, on start (and every scan span while started), the location set in the system properties
 * "jallalor.location.lat"/".lng" (and optional ".city", ".province", ".district", ".street", ".adcode", ".addr") to its listeners on the
 * main thread; without them it reports a failed fix (locType 62), as the SDK does when it cannot locate.
 */
public final class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation last;
    private final Runnable report = this::report;

    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Only 0 (fix requested) and 1 (client not started) come back here, and the fix is delivered
     * on a later turn of the main loop; the SDK has further result codes that this stub never
     * returns.
     */
    public int requestLocation() {
        if (!started) return 1;
        handler.post(this::deliver);
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        return last;
    }

    private void report() {
        if (!started) return;
        deliver();
        if (option.scanSpan >= 1000) handler.postDelayed(report, option.scanSpan);
    }

    private void deliver() {
        BDLocation location = read();
        last = location;
        for (Object l : listeners) {
            if (l instanceof BDLocationListener) ((BDLocationListener) l).onReceiveLocation(location);
            else ((BDAbstractLocationListener) l).onReceiveLocation(location);
        }
    }

    private BDLocation read() {
        BDLocation location = new BDLocation();
        location.setCoorType(option.coorType);
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("jallalor.location.lat")));
            location.setLongitude(Double.parseDouble(System.getProperty("jallalor.location.lng")));
        } catch (RuntimeException notSet) {
            return location;
        }
        location.setLocType(BDLocation.TypeGpsLocation);
        // The accuracy radius is always 10 m here and the fix time stays null, unlike the SDK,
        // which fills both from the real fix.
        location.setRadius(10f);
        location.setCity(System.getProperty("jallalor.location.city"));
        location.setProvince(System.getProperty("jallalor.location.province"));
        location.setDistrict(System.getProperty("jallalor.location.district"));
        location.setStreet(System.getProperty("jallalor.location.street"));
        location.setAdCode(System.getProperty("jallalor.location.adcode"));
        location.setAddrStr(System.getProperty("jallalor.location.addr"));
        return location;
    }
}
