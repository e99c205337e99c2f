/*
 * Contract for the repair-follow home screen: orderFollowHome starts the load, and results come
 * back as either a success-or-error call or a separate empty-result call.
 */
package com.jallalor.bid.activity.mine.follow.view;

import com.jallalor.cly.sdk.bean.follow.TrackListResponse;
import com.jallalor.core.base.view.BaseView;

public interface RepairFollowHomeView extends BaseView {
    /**
     * 获取维修跟踪-首页
     */
    void orderFollowHome();

    /**
     * 维修跟踪首页
     */
    void getOrderFollowHomeResult(boolean isOK, String errorText, TrackListResponse listData);

    /**
     * 维修跟踪首页无数据
     */
    void getOrderFollowHomeWithEmptyResult();
}
