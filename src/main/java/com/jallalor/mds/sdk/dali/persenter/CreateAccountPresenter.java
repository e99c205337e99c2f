/*
 * Sends a create-account request and reports the outcome to an ICreateAccountView. createAccount
 * posts the credentials through the inherited mOkHttpRequest. A DialogOkhttpCallback, built with
 * the view's activity, receives the response and calls either createAccountSuccess or
 * createAccountFailed with a message.
 */
package com.jallalor.mds.sdk.dali.persenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dali.bean.QueryUserBean;
import com.jallalor.mds.sdk.dali.view.ICreateAccountView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class CreateAccountPresenter extends BasePresenter {

    private static final String TAG = "CreateAccountPresenter";

    private SharedFileUtils mSharedFileUtils;

    private ICreateAccountView mView;

    /**
     * The view must already be able to supply its SharedFileUtils and its activity. getActivity is
     * called later, when createAccount runs.
     */
    public CreateAccountPresenter(ICreateAccountView view) {
        mView = view;
        mSharedFileUtils = view.getSharedFileUtils();
    }

    /**
     * Posts appid, key, uaccess, uname and upwd as form parameters. No result is returned, and the
     * outcome reaches the view only through the callbacks.
     */
    public void createAccount(String url, String key, String uaccessToken, String uname, String upwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", "android01");
        params.put("key", key);
        params.put("uaccess", uaccessToken);
        params.put("uname", uname);
        params.put("upwd", upwd);

        mOkHttpRequest.post(url, params, new DialogOkhttpCallback<QueryUserBean>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, QueryUserBean qub) {
                // Each override calls super first, so the base callback's handling runs before the
                // view is told.
                super.onSuccess(response, qub);
                // A non-negative resp_code counts as success. For example, 0 leads to
                // createAccountSuccess, and -1 passes the server's resp_msg to
                // createAccountFailed.
                if (qub.getResp_code() >= 0) {
                    mView.createAccountSuccess();
                } else {
                    mView.createAccountFailed(qub.getResp_msg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                // Errors in processing the response give the view a fixed message rather than the
                // exception text.
                mView.createAccountFailed("查询账号异常");
            }

            @Override
            public void onTokenError(Response response, int resultCode) {
                super.onTokenError(response, resultCode);
                // Token errors are reported with their own fixed message.
                mView.createAccountFailed("token异常");
            }

            // Network failures report a fixed message.
            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                mView.createAccountFailed("网络异常");
            }
        });
    }

}
