/*
 * Asks the server which functions a VCI may use and stores the returned list as a JSON string in
 * SharedFileUtils. getVciFunctionPowers sends the request with the stored guid. Its callback saves
 * the list only on result "10000", shows a toast for "24001", passes other codes to
 * HttpRespondCode and asks the view to log in again on a token error.
 */
package com.jallalor.mds.sdk.device.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.GetVciFunctionPowersBean;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * @Description: 获取V车功能权限
 */
public class GetVciFunctionPowersPresenter extends BasePresenter {

    private static final String METHOD = "ims.vci.power.function.get";

    private IBaseView mView;
    private SharedFileUtils mSharedFileUtils;

    public GetVciFunctionPowersPresenter(IBaseView view) {
        this.mView = view;
        this.mSharedFileUtils = view.getSharedFileUtils();
    }


    /**
     * 获取V车功能权限
     * @param url
     * @param vciSn
     * @param flowNumber
     */
    public void getVciFunctionPowers(String url, String vciSn, String flowNumber) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("method", METHOD);
        // The vciSn argument is sent as clientNum and flowNumber as vciNum, so swapping the call
        // arguments changes which key each value reaches.
        params.put("clientNum", vciSn);
        params.put("vciNum", flowNumber);
        params.put("guid", mSharedFileUtils.getGuid());

        mOkHttpRequest.get(url, params, new SimpleOkHttpCallback<GetVciFunctionPowersBean>(mView.getActivity()) {

            @Override
            public void onSuccess(Response response, GetVciFunctionPowersBean getVciFunctionPowersBean) {
                super.onSuccess(response, getVciFunctionPowersBean);
                String returnCode = getVciFunctionPowersBean.getResult();
                if ("10000".equals(returnCode)) {//获取功能权限成功
                    getVciFunctionPowersSuccess(getVciFunctionPowersBean);
                } else if ("24001".equals(returnCode)){
                    // Fixed message telling the user the brand permission was not granted; nothing
                    // is stored in this case.
                    ToastUtils.show(mView.getActivity(),"未获得该品牌权限",Toast.LENGTH_SHORT);
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(),returnCode);
                }
            }

            @Override
            public void onTokenError(Response response, int errorResult) {
                super.onTokenError(response, errorResult);
                mView.loginAgain();
            }
        });
    }


    /**
     * 获取V车功能权限----成功
     */
    private void getVciFunctionPowersSuccess(GetVciFunctionPowersBean vciFunctionPowersBean) {
        // The list is turned back into JSON so it can be kept as a single preference string;
        // readers must parse it again.
        String vciFunctionPowersStr = GsonUtils.toJsonStr(vciFunctionPowersBean.getList());

        //存储V车功能权限
        mSharedFileUtils.saveVciFunctionPowersJsonStr(vciFunctionPowersStr);

    }

}
