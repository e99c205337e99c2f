/*
 * Asks the server for its time, sending the given padTime, and reports the outcome to the view. In
 * this class getOrderCarList issues a GET to "/getSystemTime". Each callback shown below ends in
 * exactly one of getSystemTimeSuccess or getSystemTimeFail, so once the request is sent the view
 * is told either way. An empty server address returns early with only a toast and no view
 * callback.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.obdproject.jbtobd.bean.SystemTimeBean;
import com.jallalor.mds.sdk.obdproject.jbtobd.view.IGetSystemTimeView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * FileName: GetSystemTimePresenter
 * Description : 获取系统时间
 */
public class GetSystemTimePresenter extends BasePresenter  {

    private String serverAddr;
    private String serverPort;

    private IGetSystemTimeView mIGetSystemTimeView;
    private SharedFileUtils mSharedFileUtils;

    public GetSystemTimePresenter(IGetSystemTimeView iGetSystemTimeView) {
        this.mIGetSystemTimeView = iGetSystemTimeView;
        mContext = this.mIGetSystemTimeView.getActivity();
        mSharedFileUtils = this.mIGetSystemTimeView.getSharedFileUtils();
    }

    /**
     * @param padTime
     */
    public void getOrderCarList(String padTime) {
        // The value is trimmed, so an address made only of whitespace also stops here with a
        // toast.
        serverAddr = mSharedFileUtils.getChiDaServerAdderss().trim();

        if (TextUtils.isEmpty(serverAddr)) {
            ToastUtils.show(mContext, "服务器地址为空，请到设置界面设置。", Toast.LENGTH_SHORT);
            return;
        }

        String mUrl = serverAddr + "/getSystemTime";

        Map<String, Object> params = new HashMap<>();
        params.put("padTime", padTime);


        mOkHttpRequest.get(mUrl, params, new DialogOkhttpCallback<SystemTimeBean>(mContext,"") {

            @Override
            public void onSuccess(Response response, SystemTimeBean respond) {
                super.onSuccess(response, respond);
                // On "10000" the data is passed on as it is, so the view must accept whatever the
                // server returned, including null.
                if ("10000".equals(respond.getResult())) {
                    mIGetSystemTimeView.getSystemTimeSuccess(respond.getData());
                } else {
                    ToastUtils.show(mContext, respond.getMessage(), Toast.LENGTH_SHORT);
                    mIGetSystemTimeView.getSystemTimeFail();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                // Error and token failure are both mapped to getSystemTimeFail, so the view does
                // not need to tell them apart.
                mIGetSystemTimeView.getSystemTimeFail();
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mIGetSystemTimeView.getSystemTimeFail();
            }


        });
    }


}
