/*
 * Reasons passed to IObdDetector.abortError when a detection request cannot go on; commInit also
 * reports VCI_CONNECTED this way when the device is already connected.
 */
package com.jallalor.mds.sdk.obd;

public enum AbortCode {
    /**
     * VCI连接异常
     */
    VCI_NO_CONNETCION,
    /**
     * VCI断开连接
     */
    VCI_DISCONNECTED,
    /**
     * VCI连接成功
     */
    VCI_CONNECTED,
    /**
     * 无效VCI
     */
    VCI_ILLEGAL,
    /**
     * 车辆无法识别
     */
    UNABLE_IDENTIFY_VEHICLE,
    /**
     * 激活ECU失败
     */
    ACTIVE_ECU_FAILURE,
    /**
     * 正在检测
     */
    IS_DETECTING,
    /**
     * 未开始或者检测结束
     */
    NOT_STARTED_OR_FINISHED,
    /**
     * 没有数据流项Error
     */
    NO_DATA_STREAM;
}
