/*
 * Requests the model list for a make and series through VeDuHttpUtils, with a DialogOkhttpCallback
 * tied to the view's activity. The result code is then routed: "10000" passes the data to
 * getModelListSuccess, "53006" calls loginAgain, and any other code shows the server message as a
 * toast. A null response body is ignored.
 */
package com.jallalor.mds.sdk.vedu.brandcarseries.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.brandcarseries.bean.ModelListBean;
import com.jallalor.mds.sdk.vedu.brandcarseries.view.IGetModelListView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetModelListPresenter {
    private IGetModelListView mIGetModelListView;

    public GetModelListPresenter(IGetModelListView mIGetModelListView) {
        this.mIGetModelListView = mIGetModelListView;
    }

    /**
     * makeId and seriesId are passed unchanged to VeDuHttpUtils.getModelList in that order.
     */
    public void getModelList(int makeId,int seriesId){
        VeDuHttpUtils.getModelList(makeId, seriesId, new DialogOkhttpCallback<ModelListBean>(mIGetModelListView.getActivity(),"") {
            @Override
            public void onSuccess(Response response, ModelListBean modelListBean) {
                // The base callback's handling runs first, before the result code is checked.
                super.onSuccess(response, modelListBean);
                if (modelListBean==null){
                    return;
                }
                String result=modelListBean.getResult();
                if (result.equals("10000")){
                    mIGetModelListView.getModelListSuccess(modelListBean.getData());
                }else if (result.equals("53006")){
                    mIGetModelListView.loginAgain();
                }else {
                    // mContext is the activity passed to the DialogOkhttpCallback constructor.
                    ToastUtils.show(mContext,modelListBean.getMessage(),Toast.LENGTH_SHORT);
                }
            }

            // Only delegates to the base class; the view gets no error callback.
            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
