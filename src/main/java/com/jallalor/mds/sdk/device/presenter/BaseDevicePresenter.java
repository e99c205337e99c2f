package com.jallalor.mds.sdk.device.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;

/**
 * Base of the device presenters: the SDK presenter base with the caller's context.
 */
public class BaseDevicePresenter extends BasePresenter {
    public BaseDevicePresenter(Context context) {
        mContext = context;
    }
}
