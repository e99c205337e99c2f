/*
 * Looks up systems for the given vin and returns them to an IGetSystemView. getSystem passes the
 * vin unchanged to VeDuHttpUtils with a dialog callback built on the view's Activity. The reply's
 * result string sends the data to getSystemSuccess on "10000" and calls loginAgain on "53006";
 * otherwise the message is shown as a toast.
 */
package com.jallalor.mds.sdk.vedu.testselection.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.testselection.bean.GetSystemBean;
import com.jallalor.mds.sdk.vedu.testselection.view.IGetSystemView;

import okhttp3.Response;

public class GetSystemPresenter {
    private IGetSystemView mIGetSystemView;
    public GetSystemPresenter(IGetSystemView view) {
        this.mIGetSystemView = view;
    }
    public void getSystem(String vin){
        VeDuHttpUtils.getSystem(vin, new DialogOkhttpCallback<GetSystemBean>(mIGetSystemView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetSystemBean bean) {
                super.onSuccess(response, bean);
                // Null beans end handling with no view call.
                if (bean == null) {
                    return;
                }
                String result = bean.getResult();
                if (result.equals("10000")) {
                    mIGetSystemView.getSystemSuccess(bean.getData());
                } else if (result.equals("53006")) {
                    mIGetSystemView.loginAgain();
                } else {
                    // mContext comes from the callback superclass.
                    ToastUtils.show(mContext, bean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            // Failures reach only the superclass, and the view is not notified.
            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
