/*
 * Callbacks the connect-car presenter calls when a connection attempt succeeds, fails with a
 * message, or is delayed.
 */
package com.jallalor.cly4g.activity.connectCar;

import com.jallalor.core.base.view.BaseView;

public interface ICly4gConnectCarView extends BaseView {

    void connectCarSuccess();

    void connectCarFailed(String errorMsg);

    void connectCarDelay();
}
