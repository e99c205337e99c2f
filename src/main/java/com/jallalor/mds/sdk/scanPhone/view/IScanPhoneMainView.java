/*
 * Main screen callbacks for the server check at start-up, the default device's validity, app
 * update prompts and the message count.
 */
package com.jallalor.mds.sdk.scanPhone.view;

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView;
import com.jallalor.mds.sdk.scanPhone.bean.CheckServerResult;
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;

public interface IScanPhoneMainView extends ISpBaseView {
    /**
     * 初始化带服务器
     *
     * @param isSuccess
     */
    void initCheckServerResult(boolean isSuccess, CheckServerResult info);

    /**
     * 设备有效性结果
     *
     * @param isValid
     */
    void defaultDeviceValid(boolean isValid);

    /**
     * 版本
     *
     */
    void showApkUpdate(int updateType, ApkUpdateInfo apkUpdateInfo);


    /**
     * 消息
     *
     */
    void showMessageCount(int count);
}
