/*
 * Callbacks that a device screen implements on top of IBaseView, each receiving the VciDevice
 * concerned.
 */
package com.jallalor.mds.sdk.device.views;

import com.jallalor.mds.sdk.base.IBaseView;

import com.jallalor.mds.sdk.httpbean.VciDevice;

public interface IMyDeviceView extends IBaseView {

    void delectSuccess(VciDevice arg0);

    void setDefaultSuccess(VciDevice arg0);
}
