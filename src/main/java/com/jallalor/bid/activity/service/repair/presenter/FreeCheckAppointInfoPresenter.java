/*
 * Drives the free detection appointment screen with two models. The RepairOrderModule from
 * createModel loads the appointment. A BidServiceDetailModule built in the constructor on the same
 * lifecycle subject cancels it. Each reply is forwarded to the matching view callback, or dropped
 * if mView is null by then.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import com.jallalor.bid.activity.service.common.module.BidServiceDetailModule;
import com.jallalor.bid.activity.service.repair.model.RepairOrderModule;
import com.jallalor.bid.activity.service.repair.view.FreeCheckAppointInfoView;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetAppointmentInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * A free detection appointment: its details (ims.bid.bidding.reservation.info) and cancelling it (ims.bid.bidding.cancel.base).
 */
public class FreeCheckAppointInfoPresenter extends BasePresenter<FreeCheckAppointInfoView, RepairOrderModule> {
    /**
     * A second model kept beside mModel because cancelling is served by a different module; it is
     * created on the presenter's own lifecycle subject.
     */
    private final BidServiceDetailModule cancelModel;

    public FreeCheckAppointInfoPresenter(FreeCheckAppointInfoView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
        cancelModel = new BidServiceDetailModule(lifecycle);
    }

    @Override
    public RepairOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new RepairOrderModule(lifecycleSubject);
    }

    public void getAppointmentinfo(WeakHashMap<String, Object> map) {
        mModel.getAppointmentinfo(map, new ModelCallBack<GetAppointmentInfoResponse>() {
            @Override
            public void onSuccess(GetAppointmentInfoResponse response) {
                // The reply is asynchronous, so the view may be gone by now; without this check
                // the callback would be made on a null mView.
                if (mView == null) return;
                // The flag is always true here; failures go to the separate errors callback
                // instead.
                mView.getFreeCheckAppointInfoResultSuccess(true, response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getFreeCheckAppointInfoResultErrors(code, msg);
            }
        });
    }

    public void cancleBidding(WeakHashMap<String, Object> map) {
        cancelModel.cancleBidding(map, new ModelCallBack<BiddingCancelResponse>() {
            @Override
            public void onSuccess(BiddingCancelResponse response) {
                if (mView != null) mView.cancleAppointResultSuccess(response);
            }

            @Override
            public void onErrors(String code, String msg) {
                // Only the message reaches the view; the error code is dropped, unlike the info
                // request, which passes both.
                if (mView != null) mView.cancleAppointResultErrors(msg);
            }
        });
    }
}
