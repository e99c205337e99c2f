/*
 * Requests the current technician's certification info, using the guid read from shared storage,
 * and routes the reply to the view. Result codes 10000 and 24024 deliver the entity. Code 24002,
 * or a token error, asks the view to log in again. Any other code delivers null through the same
 * success method.
 */
package com.jallalor.mds.sdk.technicianinformation.presenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.technicianinformation.bean.TechnicianCertificationBean;
import com.jallalor.mds.sdk.technicianinformation.views.IGetTechnicianCertifiedInfoView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class GetTechnicianCertifiedInfoPresenter extends BasePresenter implements IGetTechnicianCertifiedInfoPresenter{

    private static final String METHOD = "ims.bid.certified.getTechnicianCertifiedInfo";

    private IGetTechnicianCertifiedInfoView mView;
    private SharedFileUtils mSharedFileUtils;

    /**
     * The SharedFileUtils is taken from the view once, here, and read again on every request to
     * get the current guid.
     */
    public GetTechnicianCertifiedInfoPresenter(IGetTechnicianCertifiedInfoView view) {
        mView = view;
        mSharedFileUtils = view.getSharedFileUtils();
    }

    @Override
    public void getTechnicianCertifiedInfo(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", METHOD);
        map.put("guid", mSharedFileUtils.getGuid());

        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<TechnicianCertificationBean>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, TechnicianCertificationBean entity) {
                // The base handling runs before the result code is inspected.
                super.onSuccess(response, entity);
                String result = entity.getResult();
                // getTechnicianCertifiedInfoSuccess must accept null, because every code other
                // than the three checked here also arrives through it.
                if("10000".equals(result) || "24024".equals(result)) {
                    //认证信息获取成功
                    mView.getTechnicianCertifiedInfoSuccess(entity);
                } else if("24002".equals(result)) {
                    //需重新登入
                    mView.loginAgain();
                } else {
                    //认证信息获取失败
                    mView.getTechnicianCertifiedInfoSuccess(null);
                }
            }

            // Only the base handler runs here, so the view gets no callback on an HTTP error.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                //需重新登入
                mView.loginAgain();
            }
        });

    }

}
