/*
 * Loads the details of one node by id and folder type and passes them to the view. VeDuHttpUtils
 * builds the request with the given token, and the dialog callback receives an IdNameListBean. It
 * routes the reply by result code: "10000" delivers the data, "53006" asks the view to log in
 * again, and anything else shows the server message.
 */
package com.jallalor.mds.sdk.vedu.materialmanagement.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.IdNameListBean;
import com.jallalor.mds.sdk.vedu.materialmanagement.view.IGetInfoByIdView;

import okhttp3.Response;

/**
 * 类描述：获取单个节点详细信息
 */

public class GetInfoByIdPresenter {
    private IGetInfoByIdView mIGetInfoByIdView;
    public GetInfoByIdPresenter(IGetInfoByIdView iGetInfoByIdView){
        mIGetInfoByIdView = iGetInfoByIdView;
    }

    /**
     * 获取单个节点详细信息
     * @param token token
     * @param strId strId
     * @param folderType folderType
     */
    public void getInfoById(String token, String strId, String folderType) {
        VeDuHttpUtils.getInfoById(token, strId,folderType, new DialogOkhttpCallback<IdNameListBean>(mIGetInfoByIdView.getActivity(), "") {

            @Override
            public void onSuccess(Response response, IdNameListBean idNameListBean) {
                // The base success handling runs first; a null body then ends handling with no
                // view callback.
                super.onSuccess(response, idNameListBean);
                if (idNameListBean==null){
                    return;
                }
                String result = idNameListBean.getResult();
                if (result.equals("10000")) {
                    mIGetInfoByIdView.getInfoByIdSuccess(idNameListBean.getData());
                } else if (result.equals("53006")) {
                    mIGetInfoByIdView.loginAgain();
                }else{
                    // mContext here is the callback's own field, since this presenter class
                    // declares none.
                    ToastUtils.show(mContext, idNameListBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }
        });
    }
}
