/*
 * Adds to IBaseView one callback that receives the car list as a single string.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.view;

import com.jallalor.mds.sdk.base.IBaseView;

import java.util.List;

public interface IGetOrderCarListView extends IBaseView {

    void getOrderCarListSuccess(String carList);
}
