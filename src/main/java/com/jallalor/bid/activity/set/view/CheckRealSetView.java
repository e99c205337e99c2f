/*
 * Callbacks the check interval screen implements: getSetRealCheckTime receives the save result
 * from CheckRealSetPresenter.
 */
package com.jallalor.bid.activity.set.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface CheckRealSetView extends BaseView {
    void getSetRealCheckTime(boolean success, String message, BaseBean response);
    void requestSetRealCheckTime();
}
