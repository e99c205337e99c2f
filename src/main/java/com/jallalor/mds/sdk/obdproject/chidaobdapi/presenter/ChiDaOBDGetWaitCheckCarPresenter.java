/*
 * Fetches the first page of vehicles waiting for check from the server set in preferences,
 * optionally filtered by a keyword. The keyword is spliced into a where clause sent as a request
 * parameter, and the page size comes from preferences. Only a Status 200 reply reaches
 * IChiDaOBDWaitCheckCarView. Other outcomes end in a toast, in a silent return, or in the base
 * callback's own handling.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.bean.ChiDaWaitCheckCarBean;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.views.IChiDaOBDWaitCheckCarView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ChiDaOBDGetWaitCheckCarPresenter extends BasePresenter {
    private IChiDaOBDWaitCheckCarView mIChiDaOBDWaitCheckCarView;
    private SharedFileUtils mSharedFileUtils;
    private String serverAddr;
    private String serverPort;

    public ChiDaOBDGetWaitCheckCarPresenter(IChiDaOBDWaitCheckCarView iChiDaOBDWaitCheckCarView) {

        this.mIChiDaOBDWaitCheckCarView = iChiDaOBDWaitCheckCarView;
        this.mContext = iChiDaOBDWaitCheckCarView.getActivity();
        this.mSharedFileUtils = iChiDaOBDWaitCheckCarView.getSharedFileUtils();
    }

    /**
     * vin is a search keyword matched against both pzhm and vin. A null or empty value sends an
     * empty Where string.
     */
    public void chiDaOBDGetWaitCheckCar(String vin) {
        serverAddr = mSharedFileUtils.getChiDaServerAdderss();
        serverPort = mSharedFileUtils.getChiDaServerPort();
        if (TextUtils.isEmpty(serverAddr) || TextUtils.isEmpty(serverPort)) {
            ToastUtils.show(mContext, "服务器地址或端口号为空，请到设置界面设置。", Toast.LENGTH_SHORT);
            return;
        }
        String url = "http://" + serverAddr + ":" + serverPort + "/api/cd/readdatapaifang";

        String searchStr = "";
        if (!TextUtils.isEmpty(vin)) {
            // escape single quotes so the keyword stays inside the SQL string literal
            String keyword = vin.replace("'", "''");
            // For input AB'1 the clause becomes pzhm like '%AB''1%' or vin like '%AB''1%'.
            searchStr = "pzhm like '%" + keyword + "%' or vin like '%" + keyword + "%'";
        }
        Map<String, Object> params = new HashMap<>();
        // Only page 1 is requested, so rows beyond the stored page size are not fetched by this
        // method.
        params.put("page", "1");
        params.put("pagesize", mSharedFileUtils.getChiDaPageSize());
        params.put("Where", searchStr);

        mOkHttpRequest.post(url, params, new DialogOkhttpCallback<ChiDaWaitCheckCarBean>(mContext, "") {
            @Override
            public void onSuccess(Response response, ChiDaWaitCheckCarBean result) {
                super.onSuccess(response, result);
                // A null reply returns with no toast and no view call. Any Status other than 200
                // shows the code and ErrorMessage, so only Status 200 reaches the view.
                if (result == null || result.getStatus() != 200) {
                    if (result == null) {
                        return;
                    }
                    ToastUtils.show(mContext, " 获取错误!错误代码为:" +
                            result.getStatus()
                            + ",错误信息为:" + result.getErrorMessage(), Toast.LENGTH_SHORT);
                    return;
                }
                mIChiDaOBDWaitCheckCarView.chiDaOBDWaitCheckCarSuccess(result);
            }

            // Token and HTTP errors are left to the base callback, and the view gets no call for
            // them.
            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }

}
