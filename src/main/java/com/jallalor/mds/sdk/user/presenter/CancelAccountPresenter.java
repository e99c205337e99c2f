package com.jallalor.mds.sdk.user.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.CancelAccountBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Sends the account-cancellation request (method ims.user.logout). Once the server confirms it,
 * the user is asked to log in again.
 */
public class CancelAccountPresenter extends BasePresenter {

    private static final String METHOD="ims.user.logout";
    private IBaseView mIBaseView;
    private SharedFileUtils mSharedFileUtils;
    public CancelAccountPresenter(IBaseView IBaseView) {
        this.mIBaseView = IBaseView;
        mSharedFileUtils=mIBaseView.getSharedFileUtils();
    }
    /**
     * 注销
     * @param url
     */
    public void cancelAccount(String url,String unSubscribeReason,String password,String checkCode) {
        // An empty password, or one shorter than 6 characters, is rejected locally and no request
        // is sent. Reason and checkCode are sent as given.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.show(mContext, R.string.toast_register_passwordNotMatch, Toast.LENGTH_SHORT);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("method", METHOD);
        map.put("reason", unSubscribeReason);
        map.put("password",password);
        map.put("checkCode",checkCode);
        map.put("guid",mSharedFileUtils.getGuid());
        mOkHttpRequest.post(url, map, new DialogOkhttpCallback<CancelAccountBean>(mIBaseView.getActivity(),"") {

            @Override
            public void onSuccess(Response response,CancelAccountBean cancelAccountBean) {
                super.onSuccess(response, cancelAccountBean);
                String result = cancelAccountBean.getResult();
                // "10000" is this API's success code. Even then, isUnsubscribe decides whether the
                // account was removed. Other codes go to the shared handler.
                if (result.equals("10000")){
                    if (cancelAccountBean.isUnsubscribe()){
                        ToastUtils.show(mIBaseView.getActivity(), mContext.getString(R.string.str_log_off_account_success),Toast.LENGTH_SHORT);
                        mIBaseView.loginAgain();//注销完成，需重新登录
                    }else {
                        ToastUtils.show(mIBaseView.getActivity(), mContext.getString(R.string.str_log_off_fail_reason),Toast.LENGTH_SHORT);
                    }

                }else{
                    HttpRespondCode.handleRespond(mIBaseView.getActivity(),result);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                // A token error also forces a new login, the same as a completed cancellation.
                super.onTokenError(response, errorCode);
                mIBaseView.loginAgain();
            }

        });

    }
}
