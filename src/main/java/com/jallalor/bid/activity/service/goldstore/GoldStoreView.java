/*
 * Shop-details screen callbacks. GoldStorePresenter calls getBusinessInfoResult with an empty
 * message on success and a null BusinessInfo on failure.
 */
package com.jallalor.bid.activity.service.goldstore;

import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface GoldStoreView extends BaseView {
    void getBusinessInfo();
    void getBusinessInfoResult(boolean success, String message, BusinessInfo businessInfo);
}
