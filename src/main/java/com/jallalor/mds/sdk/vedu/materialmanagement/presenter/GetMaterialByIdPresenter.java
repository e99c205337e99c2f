/*
 * Requests the resources the user may use, with the given access token, and passes them to the
 * view. VeDuHttpUtils builds the request, and the dialog callback parses a MaterialListBean. It
 * picks one path by result code: "10000" hands over the data, "53006" sends the view to log in
 * again, and any other code shows the server message as a toast.
 */
package com.jallalor.mds.sdk.vedu.materialmanagement.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.MaterialListBean;
import com.jallalor.mds.sdk.vedu.materialmanagement.view.IGetMaterialByIdView;

import okhttp3.Response;

/**
 * 类描述：获取用户拥有使用权限的资源
 */

public class GetMaterialByIdPresenter  {
    private IGetMaterialByIdView mIGetMaterialByIdView;
    public GetMaterialByIdPresenter(IGetMaterialByIdView iGetMaterialByIdView){
        mIGetMaterialByIdView = iGetMaterialByIdView;
    }

    /**
     * 获取用户拥有使用权限的资源
     * @param access_token
     */
    public void getMaterialById(String access_token) {
        VeDuHttpUtils.getMaterialById(access_token, new DialogOkhttpCallback<MaterialListBean>(mIGetMaterialByIdView.getActivity(), "") {

            @Override
            public void onSuccess(Response response, MaterialListBean materialListBean) {
                super.onSuccess(response, materialListBean);
                // A null body stops here, after the base success handling, with no toast and no
                // view callback.
                if (materialListBean==null){
                    return;
                }
                String result = materialListBean.getResult();
                if (result.equals("10000")) {
                    mIGetMaterialByIdView.getMaterialByIdSuccess(materialListBean.getData());
                } else if (result.equals("53006")) {
                    mIGetMaterialByIdView.loginAgain();
                }else{
                    ToastUtils.show(mContext, materialListBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            // Errors keep the base callback's handling; the view gets no call from this presenter.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }
        });
    }


}
