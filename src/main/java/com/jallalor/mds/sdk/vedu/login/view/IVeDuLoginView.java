package com.jallalor.mds.sdk.vedu.login.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.base.IHttpRequestProgress;
import com.jallalor.mds.sdk.vedu.login.bean.SchoolBean;

/**
 * 类描述：校讯通登录
 */

public interface IVeDuLoginView extends IBaseView,IHttpRequestProgress {
    /**
     * 登录成功
     * @param loginBeanResult
     */
    void loginSuccess(String loginBeanResult);

    /**
     * 登录失败
     * @param result
     */
    void loginFailure(String result);

    /**
     * 帐号
     *
     * @return String
     */
    String getPrincipal();

    /**
     * 密码
     *
     * @return String
     */
    String getCredentials();

    /**
     * 用户类型
     *
     * @return String
     */
    String getUserType();

    /**
     * 学校
     *
     * @return 学校
     */
    SchoolBean getSchool();

}
