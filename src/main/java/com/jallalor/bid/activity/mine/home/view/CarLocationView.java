/*
 * View contract for the car-location screen: a request hook and the callback that receives the
 * car's position or a failure.
 */
package com.jallalor.bid.activity.mine.home.view;

import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.core.base.view.BaseView;

public interface CarLocationView extends BaseView {
    void requestCarLocation();

    void getCarLocation(boolean success, String msg, CarLocation carLocation);
}
