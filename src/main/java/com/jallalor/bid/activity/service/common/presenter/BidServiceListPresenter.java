package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.mine.home.module.ServiceHomeModule;
import com.jallalor.bid.activity.service.common.module.BidServiceDetailModule;
import com.jallalor.bid.activity.service.common.view.BidServiceListView;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * The user's bid records (ims.bid.bidding.publish.list), page by page (a page without records, or answer 24001, is reported as empty) or one record again after it changed,
 * and cancelling an appointment or deleting a bid (ims.bid.bidding.cancel.base).
 */
public class BidServiceListPresenter extends BasePresenter<BidServiceListView, ServiceHomeModule> {
    /** action of cancleBidding: 0 cancels the appointment, 1 deletes the bid. */
    public static final int ACTION_CANCEL_APPOINT = 0, ACTION_DELETE = 1;
    private final BidServiceDetailModule cancelModel;

    public BidServiceListPresenter(BidServiceListView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
        cancelModel = new BidServiceDetailModule(lifecycle);
    }

    @Override
    public ServiceHomeModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new ServiceHomeModule(lifecycleSubject);
    }

    /**
     * dataBean null loads a page of the list; otherwise only that record (map holds its orderNumber) is
     * reloaded. The screen shows its own loading state, so isShowLoading is not used here.
     */
    public void bidPublishList(WeakHashMap<String, Object> map, boolean isShowLoading, final PublishListResponse.DataBean dataBean) {
        final String orderNumber = (String) map.get("orderNumber");
        mModel.bidPublishList(map, new ModelCallBack<List<PublishListResponse.DataBean>>() {
            @Override
            public void onSuccess(List<PublishListResponse.DataBean> response) {
                if (mView == null) return;
                if (dataBean != null) {
                    mView.getBidServiceSingleItemResultSuccess(true, orderNumber, response, dataBean);
                } else if (response == null || response.isEmpty()) {
                    mView.getBidServiceListWithEmptyResult();
                } else {
                    mView.getBidServiceListResultSuccess(false, orderNumber, response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                if (dataBean != null) mView.getBidServiceSingleItemResultErrors(msg);
                else if ("24001".equals(code)) mView.getBidServiceListWithEmptyResult(); // the server's "no data": no bid yet
                else mView.getBidServiceListResultErrors(msg);
            }
        });
    }

    public void cancleBidding(WeakHashMap<String, Object> map, final PublishListResponse.DataBean dataBean, final int action) {
        cancelModel.cancleBidding(map, new ModelCallBack<BiddingCancelResponse>() {
            @Override
            public void onSuccess(BiddingCancelResponse response) {
                if (mView == null) return;
                if (action == ACTION_DELETE) mView.deleteBidServiceSuccess(response, dataBean);
                else mView.cancleAppointResultSuccess(response, dataBean);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                if (action == ACTION_DELETE) mView.deleteBidServiceResultErrors(msg);
                else mView.cancleAppointResultErrors(msg);
            }
        });
    }
}
