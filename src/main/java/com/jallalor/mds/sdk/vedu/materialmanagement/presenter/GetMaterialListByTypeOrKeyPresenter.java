/*
 * Requests a node list for the given type and strInfo and passes it to the view. Both arguments go
 * unchanged to VeDuHttpUtils, which builds the request, and the dialog callback parses a
 * SourceMaterialListBean. It dispatches on the result code: "10000" gives the data to the view,
 * "53006" asks for a new login, and other codes show the server message.
 */
package com.jallalor.mds.sdk.vedu.materialmanagement.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.SourceMaterialListBean;
import com.jallalor.mds.sdk.vedu.materialmanagement.view.IGetMaterialListByTypeOrKeyView;

import okhttp3.Response;

/**
 * 类描述：获取当前节点的子节点列表或通过关键字查询节点列表
 */

public class GetMaterialListByTypeOrKeyPresenter {
    private IGetMaterialListByTypeOrKeyView mIGetMaterialListByTypeOrKeyView;
    public GetMaterialListByTypeOrKeyPresenter(IGetMaterialListByTypeOrKeyView iGetMaterialListByTypeOrKeyView){
        mIGetMaterialListByTypeOrKeyView = iGetMaterialListByTypeOrKeyView;
    }

    /**
     * No token is passed here, unlike the other material presenters; type and strInfo are
     * forwarded unchanged.
     */
    public void getMaterialListByTypeOrKey(int type,String strInfo) {
        VeDuHttpUtils.getMaterialListByTypeOrKey(type,strInfo, new DialogOkhttpCallback<SourceMaterialListBean>(mIGetMaterialListByTypeOrKeyView.getActivity(), "") {

            @Override
            public void onSuccess(Response response, SourceMaterialListBean sourceMaterialListBean) {
                super.onSuccess(response, sourceMaterialListBean);
                // A null body ends handling after the base success step, with no view call.
                if (sourceMaterialListBean==null){
                    return;
                }
                String result = sourceMaterialListBean.getResult();
                if (result.equals("10000")) {
                    mIGetMaterialListByTypeOrKeyView.getMaterialListByTypeOrKeySuccess(sourceMaterialListBean.getData());
                } else if (result.equals("53006")) {
                    mIGetMaterialListByTypeOrKeyView.loginAgain();
                }else{
                    // The toast uses the callback's own mContext, because this class has no
                    // context field.
                    ToastUtils.show(mContext, sourceMaterialListBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }
        });
    }

}
