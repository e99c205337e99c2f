/*
 * Callback through which a view receives the server's software info and whether it counts as
 * newer.
 */
package com.jallalor.mds.sdk.vedu.upgrademanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.upgrademanagement.bean.AppSoftware;

public interface IApkCheckUpdateView extends IBaseView{
    void apkCheckUpdateSuccess(AppSoftware apkUpdateInfo, boolean isUpdateApk);
}
