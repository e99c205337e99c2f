/*
 * Defines no requests of its own; it only passes the LifecycleOwner up to ScanBaseModel and can be
 * referred to as an IScanBaseModel.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

/**
 * <p>ScanPhoneProgressModel</p>
 * <p>扫车进度数据仓库实现</p>
 */
public class ScanPhoneProgressModel extends ScanBaseModel implements IScanBaseModel {
    public ScanPhoneProgressModel(LifecycleOwner owner) {
        super(owner);
    }


}
