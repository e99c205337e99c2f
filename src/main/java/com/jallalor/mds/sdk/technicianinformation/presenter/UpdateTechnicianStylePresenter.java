/*
 * Sends the technician's front photo and four work photos to the updateTechnicianStyle API method
 * as a GET request, and reports the outcome to an IGetTechnicianStyleView. A missing front photo
 * stops the call before any request; the work photos are put in the map as given, with no check.
 * Result 10000 goes to getTechnicianStyleSuccess, 24002 or a token error to loginAgain, and other
 * codes to HttpRespondCode with the view's activity.
 */
package com.jallalor.mds.sdk.technicianinformation.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.technicianinformation.bean.UpdateTechnicianStyleBean;
import com.jallalor.mds.sdk.technicianinformation.views.IGetTechnicianStyleView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class UpdateTechnicianStylePresenter extends BasePresenter {

    private static final String METHOD = "ims.bid.business.updateTechnicianStyle";

    private IGetTechnicianStyleView mView;
    private SharedFileUtils mSharedFileUtils;

    public UpdateTechnicianStylePresenter(IGetTechnicianStyleView view) {
        mView = view;
        mSharedFileUtils = mView.getSharedFileUtils();
    }

    public void getTechnicianStyleInfo(String url, String frontView, String workPhotoOne,
                                       String workPhotoTwo, String workPhotoThree, String workPhotoFour) {
        Map<String, Object> params = new HashMap<>();

        // Only frontView is required: an empty or null value shows a short toast and returns, so
        // neither a request nor a view callback happens.
        if (TextUtils.isEmpty(frontView)) {
            ToastUtils.show(mView.getActivity(),"请上传金粉技师正面照",Toast.LENGTH_SHORT);
            return;
        }

        params.put("method", METHOD);
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("frontView", frontView);
        params.put("workPhotoOne", workPhotoOne);
        params.put("workPhotoTwo", workPhotoTwo);
        params.put("workPhotoThree", workPhotoThree);
        params.put("workPhotoFour", workPhotoFour);


        // Uses GET, unlike the POST calls in TechnicianInformationPresenter; DialogOkhttpCallback
        // receives the view's activity and its progress handle from getHttpRequestProgress.
        mOkHttpRequest.get(url, params, new DialogOkhttpCallback<UpdateTechnicianStyleBean>(mView.getActivity(),
                mView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, UpdateTechnicianStyleBean updateTechnicianStyleBean) {
                super.onSuccess(response, updateTechnicianStyleBean);
                String result = updateTechnicianStyleBean.getResult();
                if ("10000".equals(result)) {
                    mView.getTechnicianStyleSuccess(updateTechnicianStyleBean);
                } else if ("24002".equals(result)) {
                    mView.loginAgain();
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(),result);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors only pass to the base handling; the view is not told of them.
                super.onError(response, errorCode, e);
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                mView.loginAgain();
            }
        });
    }

}
