/*
 * Checks whether a user is logged in. It reads a stored login-user string through the view's
 * SharedFileUtils and parses it from JSON into LoginUser. When no user can be obtained, it asks
 * the view to show a not-logged-in dialog and returns false.
 */
package com.jallalor.mds.sdk.active.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.active.views.ICheckUserLoginView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

public class CheckUserLoginPresenter {

    private ICheckUserLoginView mView;
    private SharedFileUtils mSharedFileUtils;

    public CheckUserLoginPresenter(ICheckUserLoginView view) {
        this.mView=view;
        // The helper is fetched once here and may be null, which checkWhetherLogin handles.
        mSharedFileUtils=view.getSharedFileUtils();
    }

    /**
     * 检测用户是否登录
     * @return 已登录返回 true
     */
    public boolean checkWhetherLogin(){
        boolean isLogin=true;
        String loginUserStr=null;
        LoginUser loginUser=null;
        if (mSharedFileUtils!=null) {
            loginUserStr = mSharedFileUtils.getLoginUser();
        }
        if (!TextUtils.isEmpty(loginUserStr)) {
            loginUser = GsonUtils.fromJson(loginUserStr, LoginUser.class);
        }
        // A null user covers three cases: no helper, an empty stored string, and a parse that
        // yields null. Each case shows the dialog and reports false.
        if (loginUser==null) {
            mView.showUnloginDialog();
            isLogin = false;
        }
        return isLogin;
    }
}
