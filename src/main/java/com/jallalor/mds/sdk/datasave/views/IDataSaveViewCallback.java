package com.jallalor.mds.sdk.datasave.views;

/**
 * 内容数据文件保存view回调管理
 */

public interface IDataSaveViewCallback {
    /**
     * 关闭内容保存view
     */
    void exitDataSaveView();

    /**
     * 开始内容保存view
     */
    void startDataSaveView();

}
