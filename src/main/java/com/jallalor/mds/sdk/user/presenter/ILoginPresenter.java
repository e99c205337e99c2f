package com.jallalor.mds.sdk.user.presenter;

public interface ILoginPresenter {

    /**
     * 用户登录
     * @param url
     * @param customerNo
     * @param serviceNo
     * @param hardwareCode
     */
    void login(String url, String customerNo, int serviceNo, String hardwareCode);

    /**
     * ims 登录
     * @param url
     * @param customerNo
     * @param serviceNo
     * @param hardwareCode
     */
    void loginIMS(String url, String customerNo, int serviceNo, String hardwareCode);

    /**
     * 手机验证码登录
     * @param url
     * @param customerNo
     * @param serviceNo
     * @param hardwareCode
     */
    void phoneCodeLogin(String url, String customerNo, int serviceNo, String hardwareCode);

    /**
     * 从多个账号中选择一个用户登录
     * @param url
     * @param customerNo
     * @param serviceNo
     * @param hardwareCode
     * @param username
     * @param password
     */
    void selectUserLogin(String url, String customerNo, int serviceNo, String hardwareCode, String username, String password);
}
