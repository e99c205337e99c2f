// Stands in for the Baidu Location SDK: how a LocationClient locates; only the scan span (repeat interval) and coordinate type change what it reports here.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02", addrType;
    int scanSpan;
    boolean openGps, needAddress, needLocationDescribe, needPoiList, ignoreKillProcess = true, locationNotify,
            needDeviceDirect, ignoreCacheException, needAltitude, autoNotify;

    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public String getCoorType() { return coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public int getScanSpan() { return scanSpan; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setAddrType(String addrType) { this.addrType = addrType; needAddress = "all".equals(addrType); }
    public void setIsNeedLocationDescribe(boolean b) { needLocationDescribe = b; }
    public void setIsNeedLocationPoiList(boolean b) { needPoiList = b; }
    public void setIgnoreKillProcess(boolean b) { ignoreKillProcess = b; }
    public void setLocationNotify(boolean b) { locationNotify = b; }
    public void setNeedDeviceDirect(boolean b) { needDeviceDirect = b; }
    public void SetIgnoreCacheException(boolean b) { ignoreCacheException = b; }
    public void setIsNeedAltitude(boolean b) { needAltitude = b; }
    public void setOpenAutoNotifyMode() { autoNotify = true; }
    /**
     * The three arguments are ignored and only the auto-notify flag is set, whereas the SDK uses
     * them to limit how often it notifies.
     */
    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int sensitivity) { autoNotify = true; }
}
