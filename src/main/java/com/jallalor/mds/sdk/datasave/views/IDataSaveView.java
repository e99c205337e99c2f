/*
 * Declares what a data-save screen must provide: leaving and starting the save function, producing
 * report, screenshot, CSV and replay text output, and changing text colour. It also exposes its
 * Context, its Activity and a SharedFileUtils.
 */
package com.jallalor.mds.sdk.datasave.views;

import android.app.Activity;
import android.content.Context;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

public interface IDataSaveView {

    /**
     * 界面对应的返回按钮点击，关闭view
     */
    void exitDataSaveFunction();

    /**
     * 启动截图保存,初始化路径
     */
    void startDataSaveFunction();

    /**
     * dtc數據訂單生成壓縮文件
     */
    void creatReportDataSaveView();

    /***
     * datastream存储data.csv文件
     */
    void dataStreamWaveMix(boolean isAudible);

    /**
     * 截图保存孔位
     */
    void screenShotDataSaveView();

    /**
     * 获取指定类名
     */
    String getClassName();
    /**
     * 初始化路径
     */
    void initPathForFunction(int type,String functionName);
    /**
     * 截图faile的txt文件
     */
    SharedFileUtils getSharedFileUtils();

    /**
     * 截图txt文件
     * @param n 根据n的值来确定写入哪个txt文件---datastream或者report
     */
    void creatTxtForReplayDataSaveView(int n);

    void showDataStreamWave() ;

    /**
     * 改变文字的颜色
     * @param colorID
     */
    void changerColor(int colorID);


    /**
     * 获取上下文
     */
    Context getContext();
    /**
     * Gives the hosting Activity alongside the plain Context above.
     */
    Activity getActivity();
}
