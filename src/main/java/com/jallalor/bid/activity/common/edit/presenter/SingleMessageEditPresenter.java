/*
 * Sends a VIN change through AccountSetModule.updateVin and reports the outcome to the view.
 * Success passes the whole BaseBean to getSaveVinResultSuccess. Failure passes only the message to
 * getSaveVinResultErrors.
 */
package com.jallalor.bid.activity.common.edit.presenter;

import com.jallalor.bid.activity.common.edit.view.SingleMessageEditView;
import com.jallalor.bid.activity.mine.setting.module.AccountSetModule;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Saving a corrected VIN (frame number) of a vehicle.
 */
public class SingleMessageEditPresenter extends BasePresenter<SingleMessageEditView, AccountSetModule> {
    public SingleMessageEditPresenter(SingleMessageEditView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public AccountSetModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new AccountSetModule(lifecycleSubject);
    }

    /**
     * The map goes to the model unchanged, so the caller builds every request field.
     */
    public void updateVin(WeakHashMap<String, Object> map) {
        mModel.updateVin(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // Answers that arrive after the view is gone are ignored.
                if (mView == null) return;
                mView.getSaveVinResultSuccess(response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // The error code is dropped; the view sees only the message.
                mView.getSaveVinResultErrors(msg);
            }
        });
    }
}
