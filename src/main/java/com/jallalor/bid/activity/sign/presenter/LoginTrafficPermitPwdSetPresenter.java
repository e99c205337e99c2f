/*
 * Sends the new traffic permit password to AccountSetModule and tells LoginTrafficPermitPwdSetView
 * the outcome through two separate methods, one for success and one for failure, instead of one
 * method with a flag. Nothing is reported once mView is null.
 */
package com.jallalor.bid.activity.sign.presenter;

import com.jallalor.bid.activity.mine.setting.module.AccountSetModule;
import com.jallalor.bid.activity.sign.view.LoginTrafficPermitPwdSetView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Setting the traffic permit password after a phone login.
 */
public class LoginTrafficPermitPwdSetPresenter extends BasePresenter<LoginTrafficPermitPwdSetView, AccountSetModule> {
    public LoginTrafficPermitPwdSetPresenter(LoginTrafficPermitPwdSetView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public AccountSetModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new AccountSetModule(lifecycleSubject);
    }

    /**
     * The map is passed on as it is, so the caller must already have put the password in it; the
     * presenter does not call getTrafficPermitPwd() itself.
     */
    public void setTrafficPermitPwd(WeakHashMap<String, Object> map) {
        mModel.setTrafficPermitPwd(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                // The response body is ignored; success is signalled only with true.
                mView.setTrafficPermitPwdSuccess(true);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // Only the message reaches the view; the error code is dropped.
                mView.setTrafficPermitPwdFail(msg);
            }
        });
    }
}
