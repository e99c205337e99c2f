/*
 * Callbacks through which CbbStartScanPresenter tells the screen the outcome of upgrade lookups
 * and device unbinding.
 */
package com.jallalor.cbb.activity.startScan;

import com.jallalor.core.base.view.BaseView;
import com.jallalor.mds.sdk.bid.cbbbean.CbbGradeBean;

public interface IStartScanView extends BaseView {
    void getUpgradeSuccess(CbbGradeBean cbbGradeBean);
    void getUpgradeFail();
    void UnBindDeviceSuccess();
    void UnBindDeviceFail();

}
