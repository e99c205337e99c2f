/*
 * Requests the brand list through VeDuHttpUtils, with a DialogOkhttpCallback tied to the view's
 * activity. On success the result code is routed: "10000" passes the data to getBrandListSuccess,
 * "53006" calls loginAgain, and any other code shows the server message as a toast. A null
 * response body ends handling with no view call.
 */
package com.jallalor.mds.sdk.vedu.brandcarseries.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.brandcarseries.bean.BrandListBean;
import com.jallalor.mds.sdk.vedu.brandcarseries.view.IGetBrandListView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetBrandListPresenter {
    private IGetBrandListView mIGetBrandListView;

    public GetBrandListPresenter(IGetBrandListView mIGetBrandListView) {
        this.mIGetBrandListView = mIGetBrandListView;
    }

    public void getBrandList(){
        VeDuHttpUtils.getBrandList(new DialogOkhttpCallback<BrandListBean>(mIGetBrandListView.getActivity(),"") {
            @Override
            public void onSuccess(Response response, BrandListBean brandListBean) {
                // The base callback's own handling runs before the result is routed.
                super.onSuccess(response, brandListBean);
                if (brandListBean==null){
                    return;
                }
                String result=brandListBean.getResult();
                if (result.equals("10000")){
                    mIGetBrandListView.getBrandListSuccess(brandListBean.getData());
                }else if (result.equals("53006")){
                    mIGetBrandListView.loginAgain();
                }else {
                    // mContext comes from DialogOkhttpCallback, which was built with the view's
                    // activity.
                    ToastUtils.show(mContext,brandListBean.getMessage(),Toast.LENGTH_SHORT);
                }
            }

            // Adds nothing beyond the base callback, so the view is not told about errors.
            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
