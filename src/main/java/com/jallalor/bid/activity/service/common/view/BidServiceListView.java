/*
 * Callbacks of the bid record list screen, paired as requests and their results.
 * BidServiceListPresenter calls the list, single-item, cancel and delete results.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.core.base.view.BaseView;
import java.util.List;

/**
 * Callbacks of the screen.
 */
public interface BidServiceListView extends BaseView {
    void bidQuoteOrderDeleteResultErrors(String errors);
    void bidQuoteOrderDeleteResultSuccess(String orderStatus, PublishListResponse.DataBean dataBean);
    void cancleAppointRequest(String orderStatus, String orderNumber, PublishListResponse.DataBean dataBean);
    void cancleAppointResultErrors(String errors);
    /**
     * The cancel and delete results both carry the DataBean that was given to cancleBidding, so
     * the screen can find the row to change. Which of the two is called depends on the action
     * passed.
     */
    void cancleAppointResultSuccess(BiddingCancelResponse response, PublishListResponse.DataBean dataBean);
    void deleteBidServiceResultErrors(String errors);
    void deleteBidServiceSuccess(BiddingCancelResponse response, PublishListResponse.DataBean dataBean);
    void getBidServiceListRequest(int selectIndex, boolean isRefresh, String orderNumber, boolean isShowLoading);
    void getBidServiceListResultErrors(String errors);
    void getBidServiceListResultSuccess(boolean isLoadSingleItem, String orderNumber, List<PublishListResponse.DataBean> datas);
    void getBidServiceListWithEmptyResult();
    void getBidServiceSingleItemRequest(int selectIndex, boolean isRefresh, String orderNumber, boolean isShowLoading, PublishListResponse.DataBean dataBean);
    void getBidServiceSingleItemResultErrors(String errors);
    /**
     * Called after a single record is reloaded. data is the fresh reply list, dataBean is the
     * record shown before, and isLoadSingleItem is true. getBidServiceListResultSuccess receives
     * false instead.
     */
    void getBidServiceSingleItemResultSuccess(boolean isLoadSingleItem, String orderNumber, List<PublishListResponse.DataBean> data, PublishListResponse.DataBean dataBean);
    void quoteDeleteRequest(String orderStatus, String orderNumber, PublishListResponse.DataBean dataBean);
}
