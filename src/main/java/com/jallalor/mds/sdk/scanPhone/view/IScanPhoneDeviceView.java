/*
 * Callbacks a presenter uses to report Vci device results to the screen: initialization, the
 * device list, binding and unbinding, and reading or setting the default device. List results
 * arrive as ScanPhoneVciBean and single-device results as ScanPhoneVciInfo.
 */
package com.jallalor.mds.sdk.scanPhone.view;

import com.jallalor.mds.sdk.scan.bean.InitializeInfo;
import com.jallalor.mds.sdk.scanPhone.base.IScanPhoneBaseView;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciBean;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciInfo;

public interface IScanPhoneDeviceView extends IScanPhoneBaseView {
    /**
     * 初始化结果
     *
     * @param info
     */
    void initSuccess(InitializeInfo info);

    /**
     * Failure counterpart of initSuccess; receives only a message string.
     */
    void initFailure(String err);

    /**
     * 获取设备列表结果
     */
    void getVciList(ScanPhoneVciBean info);

    /**
     * 解绑结果
     *
     * @param info
     */
    void unbindVciSuccess(ScanPhoneVciBean info);

    /**
     * 绑定结果
     *
     * @param info
     */
    void bindVciSuccess(ScanPhoneVciInfo info);

    /**
     * 获取默认设备结果
     *
     * @param info
     */
    void getDefaultVCi(ScanPhoneVciInfo info);

    /**
     * 设置默认结果
     *
     * @param info
     */
    void setDefaultVciSuccess(ScanPhoneVciInfo info);
}
