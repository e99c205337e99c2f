/*
 * Checks whether a device serial number is already taken. CheckSnBindModule performs the request,
 * and this presenter reduces every outcome to one getCheckSnBindResult call on the view. The
 * anonymous callback captures the from value and hands it back unchanged, so the view can match
 * each result to the request that caused it.
 */
package com.jallalor.cly4g.activity.common.prenster;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.activity.common.module.CheckSnBindModule;
import com.jallalor.cly4g.activity.common.view.CheckSnBindView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rx.Subscription;

public class CheckSnBindPresenter extends BasePresenter<CheckSnBindView, CheckSnBindModule> {

    private Subscription mScheduleSub = null;

    public CheckSnBindPresenter(final CheckSnBindView mView, final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public CheckSnBindModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new CheckSnBindModule(lifecycleSubject);
    }

    /**
     * 检测sn号是否被占用
     * @param params
     * @param lifecycleOwner
     * @param from 原样回传给结果回调
     */
    public void checkSnBind(WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner, int from) {
        mModel.checkSnBind(params, lifecycleOwner, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean rspCly4gSNBind) {
                if (mView != null) {
                    // A non-null reply passes its own message through, with the flag taken
                    // straight from isSuccess(). Only a null reply gets the fixed no-data message.
                    if (rspCly4gSNBind != null) {
                        if (rspCly4gSNBind.isSuccess()) {
                            mView.getCheckSnBindResult(true, rspCly4gSNBind.getMessage(), from);
                        } else {
                            mView.getCheckSnBindResult(false, rspCly4gSNBind.getMessage(), from);
                        }
                    } else {
                        mView.getCheckSnBindResult(false, "服务器无数据", from);
                    }

                }
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                if (mView != null) {
                    // Failures arrive already converted by the module, so errorMsg here is the
                    // module's fixed network message.
                    mView.getCheckSnBindResult(false, errorMsg, from);
                }
            }
        });
    }

}
