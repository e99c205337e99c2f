/*
 * Requests one page of the brush file list from the server and hands the parsed result to a view.
 * The view supplies the activity and the progress indicator used by the dialog callback. It then
 * receives either the BrushFileListBean on success or the HTTP status code on failure. The HTTP
 * client and context come from BasePresenter, and the constructor needs a non-null view because it
 * reads the shared-file helper from it at once.
 */
package com.jallalor.mds.sdk.ecubrush.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.ecubrush.bean.BrushFileListBean;
import com.jallalor.mds.sdk.ecubrush.view.IGetBrushFileListView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetBrushFileListPresenter extends BasePresenter {
    private static final String METHOD = "brush.file.getList";
    private IGetBrushFileListView mIGetBrushFileListView;
    private SharedFileUtils mSharedFileUtils;

    public GetBrushFileListPresenter(Context context, IGetBrushFileListView iGetBrushFileListView) {
        mContext = context;
        mIGetBrushFileListView = iGetBrushFileListView;
        mSharedFileUtils = mIGetBrushFileListView.getSharedFileUtils();
    }

    /**
     * The paging values are sent as strings, unchanged, and className is passed unchanged as the
     * first argument of the inherited client's get.
     */
    public void getBrushFileList(String className, String systemName, String vehicleNum, String pageIndex, String pageSize) {

        Map<String, Object> params = new HashMap<>(2);
        params.put("method", METHOD);
        params.put("guid", 123);
        params.put("systemName", systemName);
        params.put("vehicleNum", vehicleNum);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        mOkHttpRequest.get(className, params, new DialogOkhttpCallback<BrushFileListBean>(mIGetBrushFileListView.getActivity(), mIGetBrushFileListView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, BrushFileListBean brushFileListBean) {
                String result = brushFileListBean.getResult();
                // Only the server result code "10000" counts as success. Any other code first goes
                // to HttpRespondCode for its shared handling, and then the view gets the HTTP
                // status rather than the server code, so a 200 response that carries a business
                // error reports 200.
                if (result.equals("10000")) {
                    mIGetBrushFileListView.getBrushFileListSuccess(brushFileListBean);
                } else {
                    HttpRespondCode.handleRespond(mContext, result);
                    mIGetBrushFileListView.getBrushFileListError(response.code());
                }
            }

            // Transport and token failures fall back to the DialogOkhttpCallback defaults, and
            // neither of them calls the view's error method.
            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }
        });

    }
}
