/*
 * Sends a data string to the server and passes the parsed BrushFileData to the view. It follows
 * the same pattern as the other brush presenters: query parameters go in a map, and a dialog
 * callback is bound to the view's activity. Only result code "10000" is success; otherwise
 * HttpRespondCode handles the code and the view's error method gets the HTTP status.
 */
package com.jallalor.mds.sdk.ecubrush.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.ecubrush.bean.BrushFileData;
import com.jallalor.mds.sdk.ecubrush.view.IGetBrushFileDataView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetBrushFileUpdateListPresenter extends BasePresenter {
    private static final String METHOD = "";
    private IGetBrushFileDataView mIGetBrushFileDataView;
    private SharedFileUtils mSharedFileUtils;

    public GetBrushFileUpdateListPresenter(Context context, IGetBrushFileDataView iGetBrushFileDataView) {
        mContext = context;
        mIGetBrushFileDataView = iGetBrushFileDataView;
        mSharedFileUtils = mIGetBrushFileDataView.getSharedFileUtils();
    }

    /**
     * The data argument is sent as a single query value, exactly as given, with no encoding or
     * checking here.
     */
    public void getBrushFileUpdateList(String className, String data) {

        Map<String, Object> params = new HashMap<>(2);
        params.put("method", METHOD);
        params.put("guid", 123);
        params.put("data", data);

        // The second constructor argument is the METHOD string rather than a progress object from
        // the view, since this view interface does not extend IHttpRequestProgress.
        mOkHttpRequest.get(className, params, new DialogOkhttpCallback<BrushFileData>(mIGetBrushFileDataView.getActivity(), METHOD) {
            @Override
            public void onSuccess(Response response, BrushFileData data) {
                String result = data.getResult();
                if (result.equals("10000")) {
                    mIGetBrushFileDataView.getBrushFileDataSuccess(data);
                } else {
                    HttpRespondCode.handleRespond(mContext, result);
                    mIGetBrushFileDataView.getBrushFileDataError(response.code());
                }
            }

            // Transport and token failures are left to the base callback, and the view's error
            // method is not called for them.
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
