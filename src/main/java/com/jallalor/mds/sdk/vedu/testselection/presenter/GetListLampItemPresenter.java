/*
 * Requests the lamp item list through VeDuHttpUtils and routes the response to an
 * IGetListLampItemView, whose Activity backs the dialog callback. The request takes no arguments
 * besides the callback. Result "10000" passes the bean's data to the view, "53006" calls
 * loginAgain, and any other code is shown as a short toast.
 */
package com.jallalor.mds.sdk.vedu.testselection.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.testselection.bean.GetListLampItem;
import com.jallalor.mds.sdk.vedu.testselection.view.IGetListLampItemView;

import okhttp3.Response;

public class GetListLampItemPresenter {
    private IGetListLampItemView mIGetListLampItemView;
    public GetListLampItemPresenter(IGetListLampItemView view) {
        this.mIGetListLampItemView = view;
    }
    public void getListLampItem(){
        VeDuHttpUtils.getListLampItem(new DialogOkhttpCallback<GetListLampItem>(mIGetListLampItemView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetListLampItem bean) {
                super.onSuccess(response, bean);
                // Null beans are dropped silently once the superclass onSuccess has run.
                if (bean == null) {
                    return;
                }
                String result = bean.getResult();
                if (result.equals("10000")) {
                    mIGetListLampItemView.getListLampItemSuccess(bean.getData());
                } else if (result.equals("53006")) {
                    mIGetListLampItemView.loginAgain();
                } else {
                    ToastUtils.show(mContext, bean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            // Failures get only the superclass handling, so the view is never told about them.
            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
