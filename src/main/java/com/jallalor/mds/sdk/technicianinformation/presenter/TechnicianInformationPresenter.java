/*
 * Turns view requests into calls to one remote API, each named by a "method" parameter and tied to
 * the stored guid, then routes the parsed reply back to the view. Three calls post form data
 * through the inherited mOkHttpRequest; the fourth sends one image file as a multipart upload to
 * Config.CLIENT_SERVER_URL2. Each reply carries a result string: 10000 goes to getInfoSuccess,
 * 24002 or a token error sends the view to loginAgain, and other codes go to HttpRespondCode. The
 * view, its SharedFileUtils and its activity, taken once in the constructor, are the state all
 * four calls share.
 */
package com.jallalor.mds.sdk.technicianinformation.presenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.storeinfomation.bean.GetBusinessInfoBean;
import com.jallalor.mds.sdk.technicianinformation.bean.GetTechnicianInfoBean;
import com.jallalor.mds.sdk.technicianinformation.views.ITechnicianView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class TechnicianInformationPresenter extends BasePresenter implements ITechnicianInformationPresenter {

    private static final String METHOD_TECH_INFO = "ims.bid.business.getTechnicianInfo";
    private static final String METHOD_SHOP_INFO = "ims.bid.business.getBusinessInfo";
    private static final String METHOD_UPLOAD_HEADER_IMAGE = "ims.bid.business.uploadHeaderImage";

    private ITechnicianView mView;
    private SharedFileUtils mSharedFileUtils;

    public TechnicianInformationPresenter(ITechnicianView view) {
        mView = view;
        mSharedFileUtils = mView.getSharedFileUtils();
        // mContext is set here, before any request, because each callback below is built with it
        // and HttpRespondCode.handleRespond is passed it to report codes the view does not handle.
        mContext = mView.getActivity();
    }

    @Override
    public void getTechnicianInfo(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("method", METHOD_TECH_INFO);
        // The guid is fetched from mSharedFileUtils on every call rather than cached at
        // construction, so each request uses whatever it returns at that moment.
        params.put("guid", mSharedFileUtils.getGuid());

        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<GetTechnicianInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, GetTechnicianInfoBean getTechnicianInfoBean) {
                // The base callback's onSuccess runs first, before the result code is checked and
                // the view is notified.
                super.onSuccess(response, getTechnicianInfoBean);
                String result = getTechnicianInfoBean.getResult();
                if ("10000".equals(result)) {
                    mView.getInfoSuccess(getTechnicianInfoBean);
                } else if ("24002".equals(result)) {
                    mView.loginAgain();
                }else {
                    HttpRespondCode.handleRespond(mContext,result);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                // onError reaches the view as getInfoFailed with no bean, while result codes other
                // than 10000 and 24002 go only to HttpRespondCode and the view hears nothing.
                mView.getInfoFailed();
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                mView.loginAgain();
            }
        });
    }

    @Override
    public void getBusinessInfo(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("method", METHOD_SHOP_INFO);
        params.put("guid", mSharedFileUtils.getGuid());

        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<GetBusinessInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, GetBusinessInfoBean getBusinessInfoBean) {
                super.onSuccess(response, getBusinessInfoBean);
                String result = getBusinessInfoBean.getResult();
                if ("10000".equals(result)) {
                    mView.getInfoSuccess(getBusinessInfoBean);
                } else if ("24002".equals(result)) {
                    mView.loginAgain();
                } else if ("24003".equals(result)) {
                    mView.getInfoSuccess(getBusinessInfoBean);
                }else {
                    HttpRespondCode.handleRespond(mContext,result);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                mView.getInfoFailed();
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                mView.loginAgain();
            }
        });
    }

    @Override
    public void uploadImg(String url, String type, String image) {
        Map<String, Object> params = new HashMap<>();
        params.put("method", METHOD_UPLOAD_HEADER_IMAGE);
        params.put("type", type);
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("image", image);

        // This callback is built without mContext, unlike the others, yet handleRespond below
        // still receives the presenter's mContext.
        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<BaseHttpRespond>() {
            @Override
            public void onSuccess(Response response, BaseHttpRespond baseHttpRespond) {
                super.onSuccess(response, baseHttpRespond);
                String result = baseHttpRespond.getResult();
                if ("10000".equals(result)) {
                    mView.getInfoSuccess(baseHttpRespond);
                }else {
                    HttpRespondCode.handleRespond(mContext,result);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                mView.loginAgain();
            }
        });
    }

    @Override
    public void uploadImg_presenter(String guid, String imageUrl, String username, int serviceno) {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceno", serviceno);
        params.put("guid", guid);
        params.put("username", username);

        /** 上传图片 */
        List<String> imageUrls = new ArrayList<>();
        // The uploader takes a list of paths, so the single imageUrl is wrapped in a one-element
        // list.
        imageUrls.add(imageUrl);
        mOkHttpRequest.uploadImg(Config.CLIENT_SERVER_URL2, imageUrls, params, new SimpleOkHttpCallback<String>(mContext) {
            @Override
            public void onSuccess(Response response, String bean) {
                super.onSuccess(response, bean);
                // The raw response string is handed to the view unparsed; any exception the view
                // throws while handling it is printed and dropped so it does not escape the
                // callback.
                try {
                    mView.getInfoSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);

            }
        });
    }

}
