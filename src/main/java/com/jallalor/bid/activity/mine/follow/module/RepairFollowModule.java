/*
 * Wraps the network calls behind the repair-follow screens: each public method hands an API_STORE
 * request to toSubscribe together with an HttpCallBack that turns the HTTP outcome into a
 * ModelCallBack call. Transport errors go straight to onErrors. For refundPublish, refundDetail,
 * repairFollowHome and repairFollowDetail, a non-null response is split by isOk into onSuccess or
 * onErrors, and on failure the server's result code and message are passed on. upLoadImage
 * differs: it builds its own params and hands back only the uploaded URL. The lifecycle subject
 * given to the constructor is handed to BaseModel.
 */
package com.jallalor.bid.activity.mine.follow.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.bean.follow.TrackListResponse;
import com.jallalor.cly.sdk.bean.follow.TrackUserDetailResponse;
import com.jallalor.cly.sdk.bean.refund.RefundDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RepairFollowModule extends BaseModel {

    /**
     * Both presenters create a separate module through createModel, passing on their own lifecycle
     * subject.
     */
    public RepairFollowModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * Params are sent exactly as given, so the caller must set the method key, unlike upLoadImage,
     * which fills its own.
     */
    public void refundPublish(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.refundPublish(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                // When response is null, neither callback is invoked. Otherwise isOk decides
                // between success and the server's code and message.
                if (null != response) {
                    if (response.isOk()) {
                        modelCallBack.onSuccess(response);
                    } else {
                        modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                    }
                }
            }

        });
    }

    /**
     * The caller's string is sent under base64Image, with the method key ims.bid.base.uploadImage
     * added here.
     */
    public void upLoadImage(String bitmap, final ModelCallBack<String> modelCallBack) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.base.uploadImage");
        params.put("base64Image", bitmap);

        toSubscribe(API_STORE.uploadImage(params), new HttpCallBack<GrabUploadFileResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GrabUploadFileResponse response) {
                // The URL is passed to onSuccess straight from the response, with no isOk branch
                // as in the other calls.
                modelCallBack.onSuccess(response.getUrl());
            }

        });
    }

    /**
     * Same success and failure routing as refundPublish, typed to RefundDetailResponse.
     */
    public void refundDetail(WeakHashMap<String, Object> params, final ModelCallBack<RefundDetailResponse> modelCallBack) {
        toSubscribe(API_STORE.refundDetail(params), new HttpCallBack<RefundDetailResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(RefundDetailResponse response) {
                if (null != response) {
                    if (response.isOk()) {
                        modelCallBack.onSuccess(response);
                    } else {
                        modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                    }
                }
            }

        });
    }

    /**
     * RepairFollowHomePresenter gives special meaning to the result code it receives in onErrors,
     * so getResult_code must reach it unchanged.
     */
    public void repairFollowHome(WeakHashMap<String, Object> params, final ModelCallBack<TrackListResponse> modelCallBack) {
        toSubscribe(API_STORE.repairFollowHome(params), new HttpCallBack<TrackListResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(TrackListResponse response) {
                if (null != response) {
                    if (response.isOk()) {
                        modelCallBack.onSuccess(response);
                    } else {
                        modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                    }
                }
            }

        });
    }

    /**
     * RepairFollowDetailPresenter forwards a success from here to the activity as the whole
     * TrackUserDetailResponse.
     */
    public void repairFollowDetail(WeakHashMap<String, Object> params, final ModelCallBack<TrackUserDetailResponse> modelCallBack) {
        toSubscribe(API_STORE.repairFollowDetail(params), new HttpCallBack<TrackUserDetailResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(TrackUserDetailResponse response) {
                if (null != response) {
                    if (response.isOk()) {
                        modelCallBack.onSuccess(response);
                    } else {
                        modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                    }
                }
            }

        });
    }
}
