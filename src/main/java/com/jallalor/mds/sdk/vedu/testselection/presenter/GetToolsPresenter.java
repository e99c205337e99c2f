/*
 * Requests the tool list through VeDuHttpUtils on behalf of an IGetToolsView, whose Activity backs
 * the dialog-showing callback. Each getTools call issues one request. On a non-null reply, "10000"
 * hands the data to getToolsSuccess, "53006" triggers loginAgain, and any other code shows the
 * bean's message as a short toast.
 */
package com.jallalor.mds.sdk.vedu.testselection.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.testselection.bean.ToolsBean;
import com.jallalor.mds.sdk.vedu.testselection.view.IGetToolsView;

import okhttp3.Response;

public class GetToolsPresenter {
    private IGetToolsView mIGetToolsView;
    public GetToolsPresenter(IGetToolsView view) {
        this.mIGetToolsView = view;
    }
    public void getTools(){
        // All four string arguments and the dialog message are passed as empty strings.
        VeDuHttpUtils.getTools("", "", "", "", new DialogOkhttpCallback<ToolsBean>(mIGetToolsView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ToolsBean bean) {
                super.onSuccess(response, bean);
                if (bean == null) {
                    return;
                }
                String result = bean.getResult();
                if (result.equals("10000")) {
                    mIGetToolsView.getToolsSuccess(bean.getData());
                } else if (result.equals("53006")) {
                    mIGetToolsView.loginAgain();
                } else {
                    ToastUtils.show(mContext, bean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            // No error reaches the view beyond the superclass handling.
            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
