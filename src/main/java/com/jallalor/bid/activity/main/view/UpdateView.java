/*
 * Screen side of the update and maintenance requests. Each request method pairs with a result
 * method that gets a success flag, a message and the data.
 */
package com.jallalor.bid.activity.main.view;

import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface UpdateView extends BaseView {
    void requestAppUpdate();
    void requestAppUpdateResult(boolean isSuccess, String msg, CheckUpdateResponse result);
    void requestMainTainCare();
    void requestMainTainCareResult(boolean result, String mag, MainCareMiles data);
}
