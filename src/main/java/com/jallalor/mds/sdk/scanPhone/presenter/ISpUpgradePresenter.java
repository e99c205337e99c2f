/*
 * Declares loading diagnose-path brand info and resource version info.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

public interface ISpUpgradePresenter {
    //获取品牌页诊断路径的品牌信息和其他信息
    void loadDiagnosePathBrand();
    //手机端获取资源新旧版本信息
    void loadResourceBrandInfo(String beforeVersionBrandId);
}
