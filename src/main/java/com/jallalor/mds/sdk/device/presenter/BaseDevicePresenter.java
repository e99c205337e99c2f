package com.jallalor.mds.sdk.device.presenter;

public class BaseDevicePresenter {
}
