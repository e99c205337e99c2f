/*
 * Eleven row actions, each handed only the PublishListResponse.DataBean it concerns and returning
 * nothing. One implementation can therefore serve every row, telling rows apart solely by the bean
 * passed in.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.repair.PublishListResponse;

/**
 * The buttons of a bid record row.
 */
public interface IBidServiceListItemViewClickListener {
    void appointInfo(PublishListResponse.DataBean dataBean);
    void delBidServiceItem(PublishListResponse.DataBean dataBean);
    void directBid(PublishListResponse.DataBean dataBean);
    void follow(PublishListResponse.DataBean dataBean);
    void itemClick(PublishListResponse.DataBean dataBean);
    void offerInfo(PublishListResponse.DataBean dataBean);
    void orderDetail(PublishListResponse.DataBean dataBean);
    void orderFinishCode(PublishListResponse.DataBean dataBean);
    void refundCancle(PublishListResponse.DataBean dataBean);
    void seePolicy(PublishListResponse.DataBean dataBean);
    void toPay(PublishListResponse.DataBean dataBean);
}
