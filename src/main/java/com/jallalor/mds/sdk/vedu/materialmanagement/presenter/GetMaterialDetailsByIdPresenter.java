/*
 * Sends the access token through VeDuHttpUtils.getMaterialDetailsById and forwards the parsed
 * SourceMaterialBean data to the view. The dialog callback branches on the result code: "10000"
 * passes getData() to getMaterialDetailsByIdSuccess, "53006" calls loginAgain, and other codes
 * show the server message as a toast.
 */
package com.jallalor.mds.sdk.vedu.materialmanagement.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.SourceMaterialBean;
import com.jallalor.mds.sdk.vedu.materialmanagement.view.IGetMaterialDetailsByIdView;

import okhttp3.Response;

/**
 * 类描述：获取资源库根文件Id
 */

public class GetMaterialDetailsByIdPresenter {
    private IGetMaterialDetailsByIdView mIGetMaterialDetailsByIdView;
    public GetMaterialDetailsByIdPresenter(IGetMaterialDetailsByIdView iGetMaterialDetailsByIdView){
        mIGetMaterialDetailsByIdView = iGetMaterialDetailsByIdView;
    }

    /**
     * 获取资源库根文件Id
     * @param access_token
     */
    public void getMaterialDetailsById(String access_token) {
        VeDuHttpUtils.getMaterialDetailsById(access_token, new DialogOkhttpCallback<SourceMaterialBean>(mIGetMaterialDetailsByIdView.getActivity(), "") {

            @Override
            public void onSuccess(Response response, SourceMaterialBean sourceMaterialBean) {
                // Base success handling runs before the null check, so it also sees a null body.
                super.onSuccess(response, sourceMaterialBean);
                if (sourceMaterialBean==null){
                    return;
                }
                String result = sourceMaterialBean.getResult();
                // Result codes are compared as strings, so "10000" must match exactly; a code such
                // as "10000 " with a trailing space falls through to the toast branch.
                if (result.equals("10000")) {
                    mIGetMaterialDetailsByIdView.getMaterialDetailsByIdSuccess(sourceMaterialBean.getData());
                } else if (result.equals("53006")) {
                    mIGetMaterialDetailsByIdView.loginAgain();
                }else{
                    ToastUtils.show(mContext, sourceMaterialBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            // Error responses are left to the base callback; the view gets no call.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }
        });
    }

}
