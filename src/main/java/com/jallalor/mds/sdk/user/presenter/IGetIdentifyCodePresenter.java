package com.jallalor.mds.sdk.user.presenter;

/**
 * 获取手机验证码
 */
public interface IGetIdentifyCodePresenter {

    void cancelCountAndReset();

    /**
     * 获取短信验证码
     * @param url
     * @param customerNo
     * @param serviceNo
     * @param tel
     */
    void getIdentifyCode(String url, String customerNo, int serviceNo, String tel);

    int getTimerCount();
}
