package com.jallalor.mds.sdk.obd;

public interface IObdUpdateResult {
    /**
     * OBD地图升级结果
     * @param isSuccess true成功，false失败
     */
    void obdUpdateResult(String isSuccess);
}
