/*
 * Results of loading a shop's details for a spray-paint order confirmation and of creating that
 * order. Each has a success method and an error method that carries only a message.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the spray-paint order confirmation.
 */
public interface SprayOrderConfirmView extends BaseView {
    void showConfirmOrderInfo(MetalBusinessDetailsResp response);

    void onLoadConfirmInfoError(String message);

    void onCreateOrderSuccess(CreateMetalOrderResp response);

    void onCreateOrderError(String message);
}
