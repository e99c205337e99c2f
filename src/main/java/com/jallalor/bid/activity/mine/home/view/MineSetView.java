/*
 * Contract between the settings screen and its presenter: request methods start the oil price and
 * diagnosis calls, and result methods receive the outcome.
 */
package com.jallalor.bid.activity.mine.home.view;

import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.set.RealCheckTime;
import com.jallalor.core.base.view.BaseView;

public interface MineSetView extends BaseView {
    void requestGetOilPrice();

    void getOilPriceResult(boolean what, String error, OilPrice oilPrice);

    void requestRealCheckTime();

    void getRealCheckTime(boolean what, String error, RealCheckTime realCheckTime);
}
