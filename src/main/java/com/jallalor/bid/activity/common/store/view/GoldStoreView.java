/*
 * One request method plus the single result callback that GoldStorePresenter calls.
 */
package com.jallalor.bid.activity.common.store.view;

import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface GoldStoreView extends BaseView {
    void getBusinessInfo();
    void getBusinessInfoResult(boolean success, String msg, BusinessInfo info);
}
