/*
 * Callbacks of the quote confirmation screen. BidQuoteConfirmPresenter calls each Result method
 * with success false and a null last argument when the request failed.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.service.ConfirmOrderResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface BidQuoteConfirmView extends BaseView {
    void bidQuoteUserCreate();
    void bidQuoteUserCreateResult(boolean success, String msg, String info);
    void getUserConfirmData();
    void getUserConfirmDataResult(boolean success, String msg, ConfirmOrderResponse response);
}
