/*
 * Drives the 2G bind screen. It builds a BindCly2gModel from the lifecycle subject, sends a bind
 * request, and sends the reply to one of four BindCly2gView methods. The method is chosen by
 * boundValue and by whether the request succeeded or failed.
 */
package com.jallalor.bid.activity.mine.bound.presenter;

import com.jallalor.bid.activity.mine.bound.model.BindCly2gModel;
import com.jallalor.bid.activity.mine.bound.view.BindCly2gView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BindCly2gPresenter extends BasePresenter<BindCly2gView, BindCly2gModel> {

    public BindCly2gPresenter(BindCly2gView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public BindCly2gModel createModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        return new BindCly2gModel(publishSubject);
    }

    /**
     * 绑定接口
     *
     * @param params
     * @param boundValue 0是绑定，1是绑定重置
     */
    public void boundClyDevice(WeakHashMap<String, Object> params, final int boundValue) {
        // boundValue picks the view method: 0 goes to the bind callbacks, 1 goes to the bind-reset
        // callbacks, and any other value reports nothing.
        mModel.boundClyDevice(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (mView != null) {
                    // A body whose isOk() is false is ignored, so the view hears neither success
                    // nor error for it. A null check is not needed here because the model never
                    // passes null to onSuccess.
                    if (baseBean.isOk()) {
                        if (boundValue == 0) {
                            mView.snBoundResultSuccess(baseBean);
                        } else if (boundValue == 1) {
                            mView.snBoundResetResultSuccess(baseBean);
                        }
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // mView is checked before each report, so a reply that arrives while it is null is
                // discarded. Only the error code reaches the view; msg is dropped.
                if (mView != null) {
                    if (boundValue == 0) {
                        mView.snBoundResultErrors(code);
                    } else if (boundValue == 1) {
                        mView.snBoundResetResultErrors(code);
                    }
                }
            }
        });
    }

}
