/*
 * Extends GoldStoreModule with two comment requests that judge the reply themselves rather than
 * simply relaying it. Each hands the caller's map to API_STORE through toSubscribe. When a
 * response arrives, isOk decides between onSuccess and onErrors, with the reply's result code and
 * message passed to onErrors. Callers therefore handle failed calls and refused replies on one
 * path.
 */
package com.jallalor.bid.activity.mine.evaluate.model;

import com.jallalor.bid.activity.service.goldstore.module.GoldStoreModule;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.evaluate.CommentDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Publishing an evaluation (ims.bid.comment.publish) and reading it back (ims.bid.comment.details); the shop's details are the gold store module's.
 * Replies that are not ok end in onErrors.
 */
public class EvaluatePublishModule extends GoldStoreModule {
    public EvaluatePublishModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void publishEva(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.publishEva(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                // For example, a reply whose isOk is false reaches the caller as onErrors with
                // that reply's code and message, never as onSuccess with a bad bean.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    public void evaLook(WeakHashMap<String, Object> map, final ModelCallBack<CommentDetailResponse> modelCallBack) {
        toSubscribe(API_STORE.evaLook(map), new HttpCallBack<CommentDetailResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(CommentDetailResponse response) {
                // Same split as publishEva, so onSuccess callers can rely on the detail reply
                // having passed isOk. Nothing here checks its data.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
