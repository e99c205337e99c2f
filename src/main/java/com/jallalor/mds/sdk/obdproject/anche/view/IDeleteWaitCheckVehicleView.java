/*
 * Callback a view implements to hear that a waiting vehicle was deleted.
 */
package com.jallalor.mds.sdk.obdproject.anche.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IDeleteWaitCheckVehicleView extends IBaseView {

    void deleteWaitCheckVehicleView();
}
