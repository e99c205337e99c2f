/*
 * Three sn requests: bind, bind reset and unbind. Each has a request method, a success callback
 * that gets the server's BaseBean, and an error callback that gets only a state string.
 */
package com.jallalor.bid.activity.mine.bound.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface SnBoundView extends BaseView {
    void snBoundRequest(String sn, String pin, String vin, String state);
    void snBoundResetRequest(String sn, String pin, String vin, String state);
    void snBoundResetResultErrors(String state);
    void snBoundResetResultSuccess(BaseBean result);
    void snBoundResultErrors(String state);
    void snBoundResultSuccess(BaseBean result);
    void unBoundSnRequest(String sn, String vin);
    void unBoundSnResultErrors(String state);
    void unBoundSnResultSuccess(BaseBean result);
}
