package com.jallalor.mds.sdk.obd;

public interface IVinUpdateResult {
    /**
     * VIN升级结果
     * @param isSuccess true成功，false失败
     */
    void vinUpdateResult(String isSuccess);
}
