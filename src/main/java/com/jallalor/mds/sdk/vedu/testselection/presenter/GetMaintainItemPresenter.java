/*
 * Loads maintain items for an IGetMaintainItemView. getMaintainItem sends one request through
 * VeDuHttpUtils with a dialog callback built on the view's Activity. The reply's result string
 * decides the branch: "10000" delivers the data, "53006" asks the view to log in again, and any
 * other code toasts the server's message.
 */
package com.jallalor.mds.sdk.vedu.testselection.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.testselection.bean.MaintainItemBean;
import com.jallalor.mds.sdk.vedu.testselection.view.IGetMaintainItemView;

import okhttp3.Response;

public class GetMaintainItemPresenter {
    private IGetMaintainItemView mIGetMaintainItemView;
    public GetMaintainItemPresenter(IGetMaintainItemView view) {
        this.mIGetMaintainItemView = view;
    }
    public void getMaintainItem(){
        // Both string arguments and the callback message are passed as empty strings.
        VeDuHttpUtils.getMaintainItem( "", "",new DialogOkhttpCallback<MaintainItemBean>(mIGetMaintainItemView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, MaintainItemBean bean) {
                super.onSuccess(response, bean);
                // With a null bean, nothing reaches the view.
                if (bean == null) {
                    return;
                }
                String result = bean.getResult();
                if (result.equals("10000")) {
                    mIGetMaintainItemView.getMaintainItemSuccess(bean.getData());
                } else if (result.equals("53006")) {
                    mIGetMaintainItemView.loginAgain();
                } else {
                    ToastUtils.show(mContext, bean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            // Adds nothing to the superclass error handling, and no view method runs.
            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
