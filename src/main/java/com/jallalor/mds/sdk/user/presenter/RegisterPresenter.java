/*
 * Checks the registration form read from the view and, if every check passes, posts it with the
 * caller's customer number, service number and optional hardware code. The checks run in a fixed
 * order: identify code, user name length and characters, trailing dot, then password. The first
 * failure shows a toast and returns without any request. A "0000" result hands the bean to the
 * view, other codes go to HttpRespondCode, and a token error asks the view to log in again.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.InputCheck;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.LoginBean;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.user.view.IRegisterView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * <b>功能描述：</b>注册的 Presenter<br>
 */
public class RegisterPresenter extends BasePresenter implements IRegisterPresenter
{
    /**
     * The view supplies both the form values and the Activity used as toast context and callback
     * owner.
     */
    private IRegisterView mView;

    public RegisterPresenter(IRegisterView view)
    {
        mContext = view.getActivity();
        mView = view;
    }

    @Override
    public void register(String url, String customerNum, int serviceNum, String hardwareCode)
    {
        String userName = mView.getUserName();
        String password = mView.getPassword();
        String phoneNum = mView.getPhoneNum();
        String identifyCode = mView.getIdentifyCode();
        // The identify code needs at least 4 characters; for example "123" stops here with the
        // identify-code hint.
        if (TextUtils.isEmpty(identifyCode) || identifyCode.length() < 4)
        {
            ToastUtils.show(mContext, R.string.hint_idendtify_code, Toast.LENGTH_SHORT);
            return;
        }
        // The user name needs 6 or more characters and must pass InputCheck.isCharacterRegister;
        // both failures show the same message.
        if (TextUtils.isEmpty(userName) || userName.length() < 6)
        {
            ToastUtils.show(mContext, R.string.toast_register_usernameNotMatch, Toast.LENGTH_SHORT);
            return;
        }
        if (InputCheck.isCharacterRegister(userName) == false)
        {
            ToastUtils.show(mContext, R.string.toast_register_usernameNotMatch, Toast.LENGTH_SHORT);
            return;
        }

        // The length check above guarantees at least 6 characters, so taking the last one stays in
        // range; "abcdef." is rejected here with a long toast.
        String lastAscii = userName.substring(userName.length() - 1);
        if (lastAscii.equals("."))
        {
            ToastUtils.show(mContext, R.string.toast_register_endnotpoint, Toast.LENGTH_LONG);
            return;
        }

        // The password rules match the user name rules (6 or more characters, same character
        // check), but a trailing dot is allowed.
        if (TextUtils.isEmpty(password) || password.length() < 6)
        {
            ToastUtils.show(mContext, R.string.toast_register_passwordNotMatch, Toast.LENGTH_SHORT);
            return;
        }
        if (InputCheck.isCharacterRegister(password) == false)
        {
            ToastUtils.show(mContext, R.string.toast_register_passwordNotMatch, Toast.LENGTH_SHORT);
            return;
        }
        // The capacity 2 is only a sizing hint; the map grows to hold the six or seven entries put
        // below.
        Map<String, Object> params = new HashMap<String, Object>(2);
        params.put("customerno", customerNum);
        params.put("telno", phoneNum);
        params.put("username", userName);
        params.put("password", password);
        params.put("serviceno", serviceNum);
        params.put("code", identifyCode);
        // hardwarecode is sent only when non-empty, so null and "" both leave the key out.
        if (!TextUtils.isEmpty(hardwareCode))
        {
            params.put("hardwarecode", hardwareCode);
        }
        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<LoginBean>(mView.getActivity())
        {
            @Override
            public void onSuccess(Response arg0, LoginBean loginBean)
            {
                String resultcode = loginBean.getResultcode();
                // Only "0000" reaches registerResult; every other code is turned into user
                // feedback by HttpRespondCode and the view is not called.
                if (resultcode.equals("0000"))
                {
                    mView.registerResult(loginBean.getResultcode(), loginBean);
                } else
                {
                    HttpRespondCode.handleRespond(mContext, resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int resultCode)
            {
                super.onTokenError(response, resultCode);
                mView.loginAgain();
            }
        });
    }
}
