/*
 * Sends the chosen real-time check interval to AccountSetModule and reports the result to
 * CheckRealSetView with a success flag, a message and the response. The result is dropped when
 * mView is null.
 */
package com.jallalor.bid.activity.set.presenter;

import com.jallalor.bid.activity.mine.setting.module.AccountSetModule;
import com.jallalor.bid.activity.set.view.CheckRealSetView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Saving the interval of the real-time vehicle check.
 */
public class CheckRealSetPresenter extends BasePresenter<CheckRealSetView, AccountSetModule> {
    public CheckRealSetPresenter(CheckRealSetView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public AccountSetModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new AccountSetModule(lifecycleSubject);
    }

    public void setRealCheckTime(WeakHashMap<String, String> map) {
        // The model takes Object values, so the String map is copied into a new WeakHashMap of
        // that type; later changes to the caller's map do not reach this request.
        mModel.setRealCheckTime(new WeakHashMap<String, Object>(map), new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                // The full BaseBean goes to the view on success; on failure the view gets the
                // error message and null, and the error code is dropped.
                mView.getSetRealCheckTime(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getSetRealCheckTime(false, msg, null);
            }
        });
    }
}
