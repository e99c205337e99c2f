/*
 * View contract that receives the decoded reply of a web-service call.
 */
package com.jallalor.mds.sdk.obdproject;

import com.jallalor.mds.sdk.base.IBaseView;

public interface INMObdWebServiceView extends IBaseView {

    public void nmObdWebServiceResult(String data);
}
