/*
 * Requests the series list for one brand through VeDuHttpUtils, with a DialogOkhttpCallback tied
 * to the view's activity. The result code is then routed: "10000" passes the data to
 * getSeriesListSuccess, "53006" calls loginAgain, and any other code shows the server message as a
 * toast. A null response body is ignored.
 */
package com.jallalor.mds.sdk.vedu.brandcarseries.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.brandcarseries.bean.SeriesListBean;
import com.jallalor.mds.sdk.vedu.brandcarseries.view.IGetSeriesListView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetSeriesListPresenter {
    private IGetSeriesListView mIGetSeriesListView;

    public GetSeriesListPresenter(IGetSeriesListView mIGetSeriesListView) {
        this.mIGetSeriesListView = mIGetSeriesListView;
    }

    /**
     * brandId is passed unchanged to VeDuHttpUtils.getSeriesList.
     */
    public void getSeriesList(int brandId){
        VeDuHttpUtils.getSeriesList(brandId, new DialogOkhttpCallback<SeriesListBean>(mIGetSeriesListView.getActivity(),"") {
            @Override
            public void onSuccess(Response response, SeriesListBean seriesListBean) {
                // The base callback's handling runs first, before the result code is checked.
                super.onSuccess(response, seriesListBean);
                if (seriesListBean==null){
                    return;
                }
                String result=seriesListBean.getResult();
                if (result.equals("10000")){
                    mIGetSeriesListView.getSeriesListSuccess(seriesListBean.getData());
                }else if (result.equals("53006")){
                    mIGetSeriesListView.loginAgain();
                }else {
                    // mContext is the activity passed to the DialogOkhttpCallback constructor.
                    ToastUtils.show(mContext,seriesListBean.getMessage(),Toast.LENGTH_SHORT);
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
