/*
 * Loads the user's insurance bid list and cancels a bid. Each caller-built request map goes to
 * InsuranceModule, and each callback becomes a view call. List results keep the caller's refresh
 * flag so the view knows which kind of load came back, while cancellation reports a flag and a
 * message.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.bid.activity.service.insurance.view.InsuranceView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The user's insurance bids (ims.carInsurance.insuranceList) and cancelling one (ims.carInsurance.business.cancel).
 */
public class InsurancePresenter extends BasePresenter<InsuranceView, InsuranceModule> {
    public InsurancePresenter(InsuranceView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceModule(lifecycleSubject);
    }

    /**
     * isRefresh is final so the callback can capture it, and it is handed back unchanged on
     * success. On failure the view gets false, the message and the error code, and isRefresh is
     * not passed on.
     */
    public void getInsuranceListResponse(WeakHashMap<String, Object> map, final boolean isRefresh) {
        mModel.getInsuranceListResponse(map, new ModelCallBack<GetInsuranceListResponse>() {
            @Override
            public void onSuccess(GetInsuranceListResponse response) {
                if (mView == null) return;
                mView.getInsuranceListResponseResult(isRefresh, response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getInsuranceListResponseError(false, msg, code);
            }
        });
    }

    /**
     * Success reports true with the server message. Failure reports false with the error message,
     * and the code is dropped. Both callbacks return early when mView is null.
     */
    public void insuranceCancel(WeakHashMap<String, Object> map) {
        mModel.insuranceCancel(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                mView.insuranceCancelResult(true, response.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.insuranceCancelResult(false, msg);
            }
        });
    }
}
