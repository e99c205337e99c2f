/*
 * Fetches one page of vehicles waiting for inspection from the configured server and hands that
 * list to the view. The constructor takes the Activity and the preference helper from the view.
 * getOrderCarList then reads the server address, posts the paging and search parameters, and
 * reacts in the callback. Only a successful result that carries data reaches the view; every other
 * outcome ends in a toast or in nothing from this class.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.obdproject.jbtobd.bean.OBDCarListBean;
import com.jallalor.mds.sdk.obdproject.jbtobd.view.IGetOrderCarListView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * FileName: GetOrderCarListPresenter
 * Description : 获取待检车辆列表
 */
public class GetOrderCarListPresenter extends BasePresenter {

    private String serverAddr;
    private String serverPort;

    private IGetOrderCarListView iGetOrderCarListView;
    private SharedFileUtils mSharedFileUtils;

    /**
     * mContext, inherited from BasePresenter, is set here so the toasts and the HTTP callback
     * below have a context, so the view must already return its Activity at construction.
     */
    public GetOrderCarListPresenter(IGetOrderCarListView iGetOrderCarListView) {
        this.iGetOrderCarListView = iGetOrderCarListView;
        mContext = this.iGetOrderCarListView.getActivity();
        mSharedFileUtils = this.iGetOrderCarListView.getSharedFileUtils();
    }

    /**
     * 获取待检车辆列表
     * @param pageNum
     * @param pageSize
     * @param plateNumOrVin
     */
    public void getOrderCarList(int pageNum,int pageSize,String plateNumOrVin) {
        // The address is trimmed before the check, so a stored value of "  " becomes "" and shows
        // the toast instead of sending a request.
        serverAddr = mSharedFileUtils.getChiDaServerAdderss().trim();

        if (TextUtils.isEmpty(serverAddr)) {
            ToastUtils.show(mContext, "服务器地址为空，请到设置界面设置。", Toast.LENGTH_SHORT);
            return;
        }

        String mUrl = serverAddr + "/getOrderCarList";

        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("plateNumOrVin", plateNumOrVin);


        mOkHttpRequest.post(mUrl, params, new DialogOkhttpCallback<OBDCarListBean>(mContext,"") {

            @Override
            public void onSuccess(Response response, OBDCarListBean respond) {
                super.onSuccess(response, respond);
                // Only a result of "10000" counts as success; any other result shows the server's
                // message.
                if ("10000".equals(respond.getResult())) {
                    // A success without data shows a toast and returns, so the view gets no
                    // callback in that case.
                    if (respond.getData() == null ) {
                        ToastUtils.show(mContext, "没有获取到待检车辆", Toast.LENGTH_SHORT);
                        return;
                    }
                    iGetOrderCarListView.getOrderCarListSuccess(respond.getData());
                } else {
                    ToastUtils.show(mContext, respond.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Neither this override nor onTokenError notifies the view, so callers get no
                // failure callback from this presenter.
                super.onError(response, errorCode, e);

            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }


        });
    }
}
