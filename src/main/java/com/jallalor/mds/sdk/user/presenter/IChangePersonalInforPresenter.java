/*
 * Declares the profile-editing operations a presenter offers: changing personal details and linked
 * accounts, renaming the user, and unbinding a phone by guid.
 */
package com.jallalor.mds.sdk.user.presenter;

public interface IChangePersonalInforPresenter {

    /**
     * 修改用户信息
     */
    void changePersonalInfor(String url, String tel, String code, int serviceno, String wechatopenid, String qqopenid, String weiboopenid, String password, String guid);

    /**
     * 修改用户名称
     */
    void changeUserName(String url, String customerNo, int serviceNo, String oldName, String newName, String hardwareCode, String guid);


    void unBindPhone(String url,String guid);

}
