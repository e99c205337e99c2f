/*
 * Sends a gender change through MineHomeModule and reports the outcome to UserInfoView through
 * getSexRexult, echoing back the code the caller chose.
 */
package com.jallalor.bid.activity.mine.home.presenter;

import com.jallalor.bid.activity.mine.home.module.MineHomeModule;
import com.jallalor.bid.activity.mine.home.view.UserInfoView;
import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class UserInfoPresenter extends BasePresenter<UserInfoView, MineHomeModule> {
    public UserInfoPresenter(UserInfoView baseView, PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(baseView, lifeSubject);
    }

    @Override
    public MineHomeModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        return new MineHomeModule(lifeSubject);
    }

    /**
     * sexCode is final so the anonymous callback can capture it. Every view call returns it, which
     * lets the view know which value was requested.
     */
    public void setUserSex(WeakHashMap<String, Object> params, final String sexCode) {
        mModel.setUserSex(params, new ModelCallBack<SetGenderResult>() {

            @Override
            public void onSuccess(SetGenderResult result) {
                if (null != mView) {
                    if (null != result && result.isOk()) {
                        mView.getSexRexult(true, result.getMessage(), result, sexCode);
                    } else {
                        // A failed or null response reaches the view with an empty message.
                        // onErrors, by contrast, forwards the error text.
                        mView.getSexRexult(false, "", result, sexCode);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // Transport errors pass a null result, so the view must not read it when the flag
                // is false.
                if (null != mView) {
                    mView.getSexRexult(false, msg, null, sexCode);
                }
            }
        });
    }


}
