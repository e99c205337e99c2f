/*
 * Declares the callbacks a bid-detail screen implements for three exchanges: loading bidding
 * details, loading the concrete quote for a bid, and cancelling a task. The detail and cancel
 * exchanges each have a start callback followed by success and failure callbacks. The quote
 * exchange reports through a single result callback that carries an allBegin flag and error text,
 * plus a separate callback for an empty result.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.core.base.view.BaseView;

public interface BidServiceDetailView extends BaseView {
    /***
     *
     * ----------------获取竞价详情-----------------------------------
     *
     */

    void getBiddingDetailsRequest(); //获取竞价详情-->请求开始

    void getBiddingDetailsResultSuccess(GetBiddingDetailsResponse result); //获取竞价详情-->请求成功

    void getBiddingDetailsResultErrors(String code, String msg);//获取竞价详情-->请求失败

    /***
     *
     * ----------------获取具体的报价 bean-----------------------------------
     *
     */

    void getBidQuotePrice(); //获取竞价具体价格详情-->请求开始

    void getBidQuotePriceResult(boolean allBegin, String errorMSg, OfferListResponse.DataBean dataBean); //获取竞价具体价格详情-->请求结果

    void getBidQuotePriceWithEmptyResult(OfferListResponse.DataBean dataBean); //获取竞价具体价格详情-->空结果

    /***
     *
     * ----------------取消任务-----------------------------------
     *
     */

    void cancleAppointRequest(String serviceModule, String state, PublishListResponse.DataBean dataBean); //取消任务-->请求开始

    /**
     * Receives both the cancel response and the request bean, so the implementer can tell which
     * listed item was cancelled.
     */
    void cancleAppointResultSuccess(BiddingCancelResponse dataBean, PublishListResponse.DataBean beanRequest);//取消任务-->请求成功

    void cancleAppointResultErrors(String msg); //取消任务-->请求失败
}
