package com.jallalor.mds.sdk.qd;

import com.jallalor.mds.sdk.httpbean.CheckApkUpdateBean;
import com.jallalor.mds.sdk.qd.bean.QdNewsListBean;

/**
 * 强单列表数据接口
 */
public interface QdNewsView {

    /**
     * 加载数据
     *
     * @param qdNewsListBean 数据
     */
    void showSuccess(QdNewsListBean qdNewsListBean);

    /**
     * 获取报告ID
     *
     * @param reportId 传入ID
     */
    void showReportId(String reportId);

    /**
     * 错误信息
     *
     * @param error 报错内容
     */
    void showError(String error);

    /**
     * 错误信息
     *
     * @param error 报错内容
     */
    void showQdError(String error);

    /**
     * 提示断网
     */
    void showNotNetWork();

    /**
     * 获取APK
     *
     * @param checkApkUpdateBean 初始化对象
     */
    void downLoadQdApk(CheckApkUpdateBean checkApkUpdateBean);

}
