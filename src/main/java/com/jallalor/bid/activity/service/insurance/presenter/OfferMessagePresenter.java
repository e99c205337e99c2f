/*
 * Loads the list of quotes on an insurance bid. The caller's map goes to InsuranceModule, and the
 * callback becomes one quotedPriceListResult call with a flag, a message and a QuotedListBean.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.bid.activity.service.insurance.view.OfferMessageView;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The quotes on an insurance bid (ims.carInsurance.quotedPriceList).
 */
public class OfferMessagePresenter extends BasePresenter<OfferMessageView, InsuranceModule> {
    public OfferMessagePresenter(OfferMessageView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceModule(lifecycleSubject);
    }

    /**
     * On success the bean is response.getData(). On failure it is null and only the message is
     * kept, not the code. The view must check the flag before reading the bean, and nothing is
     * reported when mView is null.
     */
    public void quotedPriceList(WeakHashMap<String, Object> map) {
        mModel.quotedPriceList(map, new ModelCallBack<QuotedPriceListResponse>() {
            @Override
            public void onSuccess(QuotedPriceListResponse response) {
                if (mView == null) return;
                mView.quotedPriceListResult(true, response.getMessage(), response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.quotedPriceListResult(false, msg, null);
            }
        });
    }
}
