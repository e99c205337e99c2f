/*
 * Requests and results of a car wash confirm screen: the card for a wash type, and creating the
 * order, whose result carries the order id.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface WashOrderConfirmView extends BaseView {
    void carWashCard(int washType);
    void carWashCardResult(boolean result, String msg, BusinessCard businessCard);
    void createWashOrder();
    void createWashOrderResult(boolean result, String msg, String orderId);
}
