package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.TtzUserInfo;

/**
 * description:TTZ登录
 */
public interface IDsTTZLoginCallback {
    /**
     * description:获取到二维码
     * @param qrCode 二维码内容
     */
    void loginQrCode(String qrCode);

    /**
     * description:登录用户信息
     * @param authenticationEmissionStatus 是否认证排放
     * @param ttzUserInfo 用户信息
     */
    void ttzUserInfo(boolean authenticationEmissionStatus,TtzUserInfo ttzUserInfo);

    /**
     * description:登录失败
     * @param message 错误信息
     */
    void loginFailed(String message);

}
