/*
 * Contract between RepairFollowDetailPresenter and RepairFollowDetailActivity: one method starts
 * the detail request, the other receives its outcome.
 */
package com.jallalor.bid.activity.mine.follow.view;

import com.jallalor.cly.sdk.bean.follow.TrackUserDetailResponse;
import com.jallalor.core.base.view.BaseView;

public interface RepairFollowDetailView extends BaseView {
    /**
     * 获取维修跟踪-详细
     */
    void repairFollowDetail();

    /**
     * 维修跟踪详细结果
     */
    void getRepairFollowDetailResult(boolean isOK, String errorText, TrackUserDetailResponse baseBean);

}
