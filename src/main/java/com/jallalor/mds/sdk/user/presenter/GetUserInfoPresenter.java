/*
 * Presenter for user information that holds a Context, an IGetUserInfoView and the SharedFileUtils
 * taken from that view, and implements IGetUserInfo.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.user.view.IGetUserInfoView;

public class GetUserInfoPresenter extends BasePresenter implements IGetUserInfo {

    private IGetUserInfoView mView;
    private SharedFileUtils mSharedFileUtils;

    /**
     * mContext is the field inherited from BasePresenter, and the view must already be able to
     * return its SharedFileUtils when this runs.
     */
    public GetUserInfoPresenter(Context context, IGetUserInfoView view) {
        this.mContext = context;
        this.mView = view;
        this.mSharedFileUtils = mView.getSharedFileUtils();
    }

    private void getUserInfoSuccess(LoginUser info) {
    }

    @Override
    public void getUserInfo(String url, String customerNo, int serviceNo, String guid) {

    }

}
