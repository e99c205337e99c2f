/*
 * Fetches detect items over HTTP and hands the outcome to an IGetDetectItemView, which also
 * supplies the Activity for the dialog-showing callback. Each getDetectItem call sends one
 * request, and the bean's result string then picks one of three paths: the data goes to the view,
 * the view is asked to log in again, or the server message is shown as a toast.
 */
package com.jallalor.mds.sdk.vedu.testselection.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.testselection.bean.DetectItemsBean;
import com.jallalor.mds.sdk.vedu.testselection.view.IGetDetectItemView;

import okhttp3.Response;

public class GetDetectItemPresenter {
    private IGetDetectItemView mIGetDetectItemView;
    public GetDetectItemPresenter(IGetDetectItemView view) {
        this.mIGetDetectItemView = view;
    }
    public void getDetectItem(){
        VeDuHttpUtils.getDetectItem("", "", "", "", new DialogOkhttpCallback<DetectItemsBean>(mIGetDetectItemView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, DetectItemsBean bean) {
                super.onSuccess(response, bean);
                // A null bean stops handling here, after the superclass onSuccess has run, and no
                // view method is called.
                if (bean == null) {
                    return;
                }
                String result = bean.getResult();
                if (result.equals("10000")) {
                    mIGetDetectItemView.getDetectItemSuccess(bean.getData());
                } else if (result.equals("53006")) {
                    mIGetDetectItemView.loginAgain();
                } else {
                    // Any other result code shows the bean's message as a short toast, using
                    // mContext inherited from the callback.
                    ToastUtils.show(mContext, bean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
