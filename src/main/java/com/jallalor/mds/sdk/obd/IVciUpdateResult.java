package com.jallalor.mds.sdk.obd;

public interface IVciUpdateResult {
    /**
     * VCI升级结果
     * @param isSuccess true成功，false失败
     */
    void vciUpdateResult(String isSuccess);
}
