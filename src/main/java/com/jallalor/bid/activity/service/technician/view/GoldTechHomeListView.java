/*
 * View contract for a keyword-driven technician home list, whose results return together with the
 * keywords that requested them.
 */
package com.jallalor.bid.activity.service.technician.view;

import com.jallalor.cly.sdk.bean.tech.TechnicianHomeListResponse;
import com.jallalor.core.base.view.BaseView;

public interface GoldTechHomeListView extends BaseView {
    void requestTechHomeList(String keyWords);
    void getTechHomeListResult(boolean isSuccess, String msg, TechnicianHomeListResponse data, String keyWords);
}
