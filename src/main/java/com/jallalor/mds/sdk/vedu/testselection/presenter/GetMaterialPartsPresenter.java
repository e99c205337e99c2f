/*
 * Fetches material parts for an IGetMaterialPartsView and branches on the server's result string.
 * The view's Activity is handed to the DialogOkhttpCallback. The same view receives
 * getMaterialPartsSuccess with the bean's data on "10000", or loginAgain on "53006". Every other
 * code ends in a short toast of the bean's message.
 */
package com.jallalor.mds.sdk.vedu.testselection.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.testselection.bean.MaterialPartsBean;
import com.jallalor.mds.sdk.vedu.testselection.view.IGetMaterialPartsView;

import okhttp3.Response;

public class GetMaterialPartsPresenter {
    private IGetMaterialPartsView mIMaterialPartsView;
    public GetMaterialPartsPresenter(IGetMaterialPartsView view) {
        this.mIMaterialPartsView = view;
    }
    public void getMaterialParts(){
        VeDuHttpUtils.getMaterialParts("", "", "", "", new DialogOkhttpCallback<MaterialPartsBean>(mIMaterialPartsView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, MaterialPartsBean bean) {
                super.onSuccess(response, bean);
                // A null bean is ignored after the superclass callback, so the view gets no call.
                if (bean == null) {
                    return;
                }
                String result = bean.getResult();
                if (result.equals("10000")) {
                    mIMaterialPartsView.getMaterialPartsSuccess(bean.getData());
                } else if (result.equals("53006")) {
                    mIMaterialPartsView.loginAgain();
                } else {
                    ToastUtils.show(mContext, bean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            // Errors are left to the superclass alone, and the view is not notified.
            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
