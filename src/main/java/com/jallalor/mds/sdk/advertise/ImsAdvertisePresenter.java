/*
 * Fetches one record for a customer with a GET request and routes the outcome to an AdvertiseView.
 * Success requires result "10000" and non-null data. Any other result code goes to
 * HttpRespondCode, and the view then gets an empty error string.
 */
package com.jallalor.mds.sdk.advertise;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ImsAdvertisePresenter extends BasePresenter {

    private AdvertiseView mView;

    public ImsAdvertisePresenter(AdvertiseView view){
        mView=view;
    }

    public void getAdvertise(String customerNum) {
        Map<String, Object> hashMap = new HashMap<>(2);
        hashMap.put("method", "ims.get.page.message");
        hashMap.put("customerNum", customerNum);
        hashMap.put("comboId", "");
        // mOkHttpRequest and mContext come from BasePresenter; both callbacks call mView, so the
        // view must stay usable until the request ends.
        mOkHttpRequest.get(Config.NEW_GX_CLIENT_SERVER_BASE, hashMap, new SimpleOkHttpCallback<AdvertiseBean>() {
            @Override
            public void onSuccess(Response response, AdvertiseBean bean) {
                if (bean.getResult().equals("10000")  && bean.getData() != null){
                    mView.getAdvertiseSuccess(bean.getData());
                }else {
                    // The result-code handling runs before the view is told, and the view gets no
                    // message text in this branch.
                    HttpRespondCode.handleRespond(mContext,bean.getResult());

                    mView.getAdvertiseErr("");
                }

            }

            @Override
            public void onError(Response call, int errorCode, Exception e) {
                // Runs the base error handling first, then reports a fixed server-error message to
                // the view.
                super.onError(call, errorCode, e);
                mView.getAdvertiseErr("服务器错误");
            }
        });
    }
}
