/*
 * Connects RemoveBindView to RemoveBindModel. removeBind forwards params to the model, and the
 * callbacks pass either the BaseBean or the error text to the view when one is attached.
 */
package com.jallalor.cly4g.activity.bindCly4g.presenter;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.activity.bindCly4g.model.RemoveBindModel;
import com.jallalor.cly4g.activity.bindCly4g.view.RemoveBindView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RemoveBindPresenter extends BasePresenter<RemoveBindView, RemoveBindModel> {
    public RemoveBindPresenter(RemoveBindView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public RemoveBindModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new RemoveBindModel(subject);
    }

    public void removeBind(WeakHashMap<String, Object> params) {
        mModel.removeBind(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // The whole BaseBean is handed over, so the view has to inspect its fields itself.
                // A null response or a missing view means no view call.
                if (mView != null && response != null) {
                    mView.removeBindSuccess(response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // On failure only msg is passed to the view; the code is discarded.
                if (mView != null) {
                    mView.removeBindErrors(msg);
                }
            }
        });
    }
}
