/*
 * Downloads one brush file record by its numeric id and delivers the parsed BrushFileBean to the
 * view. The flow mirrors the list request: the view provides the activity and progress indicator,
 * and the server code "10000" means success. Any other code goes to HttpRespondCode before the
 * view's error method receives the HTTP status.
 */
package com.jallalor.mds.sdk.ecubrush.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.ecubrush.bean.BrushFileBean;
import com.jallalor.mds.sdk.ecubrush.view.IGetBrushFileView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetBrushFilePresenter extends BasePresenter {
    private static final String METHOD = "brush.file.download";
    private IGetBrushFileView mIGetBrushFileView;
    private SharedFileUtils mSharedFileUtils;

    public GetBrushFilePresenter(Context context, IGetBrushFileView iGetBrushFileView) {
        mContext = context;
        mIGetBrushFileView = iGetBrushFileView;
        mSharedFileUtils = mIGetBrushFileView.getSharedFileUtils();
    }


    /**
     * webName is passed unchanged as the first argument of the inherited client's get, and the id
     * travels as an Integer parameter, not as a string.
     */
    public void getBrushFile(String webName, int id) {

        Map<String, Object> params = new HashMap<>(2);
        params.put("method", METHOD);
        params.put("guid", 123);
        params.put("id", id);

        mOkHttpRequest.get(webName, params, new DialogOkhttpCallback<BrushFileBean>(mIGetBrushFileView.getActivity(), mIGetBrushFileView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, BrushFileBean brushFileBean) {
                String result = brushFileBean.getResult();
                if (result.equals("10000")) {
                    mIGetBrushFileView.getBrushFileSuccess(brushFileBean);
                } else {
                    HttpRespondCode.handleRespond(mContext, result);
                    mIGetBrushFileView.getBrushFileError(response.code());
                }
            }

            // Transport and token failures use only the base callback's behaviour, so
            // getBrushFileError is reached only when a response was parsed and its result code
            // differed from "10000".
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
