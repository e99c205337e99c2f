package com.jallalor.mds.sdk.user.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.InputCheck;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.MoliniLoginBean;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.user.view.IChangePasswordView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Validates the old, new and confirmation passwords from the view, then posts a change request.
 * Two endpoints use different parameter names and success codes.
 */
public class ChangePasswordPresenter extends BasePresenter implements IChangePasswordPresenter{
    private IChangePasswordView mView;

    public ChangePasswordPresenter(IChangePasswordView view){
        mContext = view.getActivity();
        mView = view;
    }

    @Override
    public void changePassword(String url,String customerNo, int service, String hardwareCode) {
        String confirmpwd = mView.getConfirmPassword();
        String newpwd = mView.getNewPassword();
        String oldpwd = mView.getOldPassword();
        // The new password needs at least 6 characters and must pass InputCheck.isCharacter. Both
        // failures show the same toast.
        if (TextUtils.isEmpty(newpwd) || newpwd.length() < 6) {
            ToastUtils.show(mContext, R.string.toast_register_new_passwordNotMatch, Toast.LENGTH_SHORT);
            return;
        }
        if (!InputCheck.isCharacter(newpwd)) {
            ToastUtils.show(mContext, R.string.toast_register_new_passwordNotMatch, Toast.LENGTH_SHORT);
            return;
        }
        // Checks run in this order and stop at the first failure: length, characters, confirmation
        // match, and finally that new differs from old.
        if (!confirmpwd.equals(newpwd) && !newpwd.equals(confirmpwd)) {
            ToastUtils.show(mContext, R.string.toast_newpwd_confirmpwd_different, Toast.LENGTH_SHORT);
            return;
        }
        if(oldpwd.equals(newpwd)){
            ToastUtils.show(mContext, R.string.toast_newpwd_oldpwd_same, Toast.LENGTH_SHORT);
            return;
        }
        String guid = mView.getUserGuid();
        Map<String, Object> params = new HashMap<>(2);
        params.put("customerno", customerNo);
        params.put("oldpsw", oldpwd);
        params.put("newpsw", newpwd);
        params.put("serviceno", service);
        params.put("guid", guid);
        // hardwarecode is added only when it is non-empty.
        if(!TextUtils.isEmpty(hardwareCode)){
            params.put("hardwarecode", hardwareCode);
        }

        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<BaseHttpRespond>(mView.getActivity()) {

            @Override
            public void onSuccess(Response response,BaseHttpRespond bhr) {
                String resultcode=bhr.getResultcode();
                // On this endpoint "0000" is success. Only then is the view told; other codes go
                // to HttpRespondCode.
                if (resultcode.equals("0000")){
                    mView.changePasswordResult(bhr.getResultcode());
                }else{
                    HttpRespondCode.handleRespond(mContext, resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                mView.loginAgain();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }
        });
    }

    /**
     * Same local checks as changePassword, then the user.update.password method keyed by user name
     * instead of customer number.
     */
    public void moliniChangePassword(String url, String userName) {
        String confirmpwd = mView.getConfirmPassword();
        String newpwd = mView.getNewPassword();
        String oldpwd = mView.getOldPassword();
        if (TextUtils.isEmpty(newpwd) || newpwd.length() < 6) {
            ToastUtils.show(mContext, R.string.toast_register_new_passwordNotMatch, Toast.LENGTH_SHORT);
            return;
        }
        if (!InputCheck.isCharacter(newpwd)) {
            ToastUtils.show(mContext, R.string.toast_register_new_passwordNotMatch, Toast.LENGTH_SHORT);
            return;
        }
        if (!confirmpwd.equals(newpwd) && !newpwd.equals(confirmpwd)) {
            ToastUtils.show(mContext, R.string.toast_newpwd_confirmpwd_different, Toast.LENGTH_SHORT);
            return;
        }
        if(oldpwd.equals(newpwd)){
            ToastUtils.show(mContext, R.string.toast_newpwd_oldpwd_same, Toast.LENGTH_SHORT);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("method", "user.update.password");
        params.put("oldpassword", oldpwd);
        params.put("password", newpwd);
        params.put("username", userName);

        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<MoliniLoginBean>(mView.getActivity()) {

            @Override
            public void onSuccess(Response response,MoliniLoginBean bhr) {
                String resultcode=bhr.getResult();
                // On "10000" the response carries a new login token. It is saved before the view
                // is notified, so later requests use it.
                if (resultcode.equals("10000")){
                    mView.getSharedFileUtils().saveToken(bhr.getData().getLoginToken());
                }

                // The view receives the result code in every case, failure included, and decides
                // how to report it.
                mView.changePasswordResult(bhr.getResult());
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                mView.loginAgain();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }
        });

    }
}
