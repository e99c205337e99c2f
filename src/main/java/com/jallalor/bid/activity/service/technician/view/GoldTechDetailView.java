/*
 * Request and result methods of a technician detail screen. Evaluations are requested by page, and
 * their empty result has its own callback apart from the success and failure one.
 */
package com.jallalor.bid.activity.service.technician.view;

import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface GoldTechDetailView extends BaseView {
    void getTechEvaInfo(int page);
    void getTechEvaResultEmpty();
    void getTechEvaResultInfo(boolean isSuccess, String result, CommentEvaListResponse commentEvaListResponse);
    void getTechInfo();
    void getTechInfoResult(boolean isSuccess, String msg, TechnicianInfoBean technicianInfoBean);
}
