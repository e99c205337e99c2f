/*
 * Sends a nickname change through MineHomeModule and reports the outcome to UserInfoEditView
 * through getNickNameRexult, with a flag, a message and the BaseBean. There is one request and no
 * state is kept between calls.
 */
package com.jallalor.bid.activity.mine.home.presenter;

import com.jallalor.bid.activity.mine.home.module.MineHomeModule;
import com.jallalor.bid.activity.mine.home.view.UserInfoEditView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class UserInfoEditPresenter extends BasePresenter<UserInfoEditView, MineHomeModule> {
    public UserInfoEditPresenter(UserInfoEditView baseView, PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(baseView, lifeSubject);
    }

    @Override
    public MineHomeModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        return new MineHomeModule(lifeSubject);
    }

    /**
     * A null result counts as a failure with an empty message. A non-ok result keeps its server
     * message. onErrors passes the error message with a null bean. Nothing is called when mView is
     * null.
     */
    public void setUserNickName(WeakHashMap<String, Object> params) {
        mModel.setUserNickName(params, new ModelCallBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean result) {
                if (null != mView) {
                    // The null check comes before isOk(), so a missing body never reaches the
                    // isOk() call.
                    if (null != result && result.isOk()) {
                        mView.getNickNameRexult(true, result.getMessage(), result);
                    } else {
                        mView.getNickNameRexult(false, null != result ? result.getMessage() : "", result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.getNickNameRexult(false, msg, null);
                }
            }
        });
    }
}
