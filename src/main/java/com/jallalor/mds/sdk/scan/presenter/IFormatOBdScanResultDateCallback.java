/*
 * Signals that formatting of OBD scan results has finished, with a boolean result.
 */
package com.jallalor.mds.sdk.scan.presenter;

/**
 * description:格式化obd诊断出来的数据类型回调
 */
public interface IFormatOBdScanResultDateCallback {
    void FormatOBdScanResultFinish(boolean result);
}
