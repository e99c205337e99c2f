/*
 * Holds the LifecycleOwner that subclasses hand to RxLife, so request callbacks follow that
 * owner's lifecycle.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

/**
 * <p>ScanBaseModel</p>
 * <p>数据仓库实现</p>
 */
public class ScanBaseModel {
    protected LifecycleOwner mLifecycleOwner;
    public ScanBaseModel(LifecycleOwner owner) {
        this.mLifecycleOwner=owner;
    }
}
