/*
 * Request methods the screen triggers and the result callbacks FreeCheckAppointInfoPresenter
 * calls, for loading and for cancelling a free detection appointment.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetAppointmentInfoResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface FreeCheckAppointInfoView extends BaseView {
    /**
     * Takes a mark and an order number; turning them into request fields is left to the
     * implementation.
     */
    void cancleAppointRequest(String mark, String orderNumber);
    void cancleAppointResultErrors(String msg);
    void cancleAppointResultSuccess(BiddingCancelResponse response);
    void getFreeCheckAppointInfoRequest();
    void getFreeCheckAppointInfoResultErrors(String code, String msg);
    void getFreeCheckAppointInfoResultSuccess(boolean success, GetAppointmentInfoResponse mGetAppointmentInfoResponse);
}
