/*
 * Asks the server whether an account exists and reports the result to an IQueryUserView. queryUser
 * posts appid, key and uaccess through the inherited mOkHttpRequest. The callback then calls
 * queryHaveUser, queryNoUser or queryFailed.
 */
package com.jallalor.mds.sdk.dali.persenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dali.bean.QueryUserBean;
import com.jallalor.mds.sdk.dali.view.IQueryUserView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class QueryUserPresenter extends BasePresenter {

    private static final String TAG = "QueryUserPresenter";

    private SharedFileUtils mSharedFileUtils;

    private IQueryUserView mView;

    public QueryUserPresenter(IQueryUserView view) {
        mView = view;
        mSharedFileUtils = view.getSharedFileUtils();
    }

    /**
     * Only key and uaccessToken go into the request, together with the fixed appid.
     */
    public void queryUser(String url, String key, String uaccessToken, String uname, String upwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", "android01");
        params.put("key", key);
        params.put("uaccess", uaccessToken);

        // The callback is built with the view's activity, so the view must be attached when
        // queryUser runs.
        mOkHttpRequest.post(url, params, new DialogOkhttpCallback<QueryUserBean>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, QueryUserBean qub) {
                super.onSuccess(response, qub);
                // A non-negative resp_code means the query succeeded. Any negative code passes
                // resp_msg to queryFailed.
                if (qub.getResp_code() >= 0) {
                    // A null datas, a null content list and an empty list all count as "no user".
                    // For example, content of size 0 calls queryNoUser, and size 1 calls
                    // queryHaveUser.
                    if (qub.getDatas() == null || qub.getDatas().getContent() == null || qub.getDatas().getContent().size() == 0) {
                        mView.queryNoUser();
                    } else {
                        mView.queryHaveUser();
                    }
                } else {
                    mView.queryFailed(qub.getResp_msg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);

                // Errors in processing the response give a fixed message, not the exception.
                mView.queryFailed("查询账号异常");
            }

            @Override
            public void onTokenError(Response response, int resultCode) {
                super.onTokenError(response, resultCode);
                // Token errors are reported with their own fixed message.
                mView.queryFailed("token异常");
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // This calls dismissDialog() itself instead of the superclass failure handler,
                // then reports a fixed network message.
                dismissDialog();
                mView.queryFailed("网络异常");
            }
        });
    }

}
