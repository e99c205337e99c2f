/*
 * Submits the two handheld ID-card photo values for technician certification, but only once both
 * are non-empty. Each missing value stops the call with a toast, and the front is checked before
 * the reverse. Otherwise the method name, the stored guid and both values go out through get().
 * Codes 10000 and 24024 reach the view's success method, and any other code is handed to
 * HttpRespondCode.handleRespond with the activity.
 */
package com.jallalor.mds.sdk.technicianinformation.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.technicianinformation.bean.TechnicianCertificationBean;
import com.jallalor.mds.sdk.technicianinformation.views.IGetTechnicianCertifiedView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class GetTechnicianCertifiedPresenter extends BasePresenter implements IGetTechnicianCertifiedPresenter {

    private static final String METHOD = "ims.bid.certified.technicianCertified";

    private IGetTechnicianCertifiedView mView;
    private SharedFileUtils mSharedFileUtils;

    public GetTechnicianCertifiedPresenter(IGetTechnicianCertifiedView view) {
        mView = view;
        mSharedFileUtils = view.getSharedFileUtils();
    }

    @Override
    public void getTechnicianCertified(String url, String idCardFront, String idCardReverse) {

        // Only the first missing value is reported; the reverse side is not checked until the
        // front is present, so at most one toast appears per call.
        if(TextUtils.isEmpty(idCardFront)) {
            ToastUtils.show(mView.getActivity(), "请上传手持身份证正面照", Toast.LENGTH_SHORT);
            return;
        }

        if(TextUtils.isEmpty(idCardReverse)) {
            ToastUtils.show(mView.getActivity(), "请上传手持身份证反面照", Toast.LENGTH_SHORT);
            return;
        }

        // The parameter names must match what the server expects for this method; the guid is read
        // fresh on each call.
        Map<String, Object> map = new HashMap<>();
        map.put("method", METHOD);
        map.put("guid", mSharedFileUtils.getGuid());
        map.put("idCardFront", idCardFront);
        map.put("idCardReverse", idCardReverse);

        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<TechnicianCertificationBean>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, TechnicianCertificationBean entity) {
                super.onSuccess(response, entity);
                String result = entity.getResult();
                if("10000".equals(result) || "24024".equals(result)) {
                    mView.getTechnicianCertifiedSuccess(entity);
                } else {
                    // The view receives no callback for these codes; handleRespond alone deals
                    // with them.
                    HttpRespondCode.handleRespond(mView.getActivity(), result);
                }
            }

            // HTTP errors also reach only the base handler, and the view is not notified.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }

            // Unlike the certified-info presenter, a token error here does not call loginAgain;
            // only the base handler runs.
            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }
        });

    }

}
