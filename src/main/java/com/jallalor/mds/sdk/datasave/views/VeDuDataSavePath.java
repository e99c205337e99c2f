/*
 * Works out and creates the folders that hold screenshot, report and replay files for one display
 * type, using VeDuDataSavePathPresenter for the names. initDataSavePath must come first: it
 * fetches the root path from the presenter once and keeps it. Each initPathForFunction call stores
 * the type, builds root plus the presenter's sub-path for that function and category, and saves it
 * in the screenShotPath, reportPath or replayPath field read by subclasses. It then creates the
 * folder.
 */
package com.jallalor.mds.sdk.datasave.views;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.datasave.DataSaveType;
import com.jallalor.mds.sdk.datasave.presenter.IDataSavePathPresenter;
import com.jallalor.mds.sdk.datasave.presenter.VeDuDataSavePathPresenter;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;

/**
 * 生成汉字文件夹管理
 */

public abstract class VeDuDataSavePath implements DataSaveType{


    private String TAG = this.getClass().getSimpleName();

    /**
     * 文件生成器
     */
    private IDataSavePathPresenter mDataSavePathPresenter;

    /**
     * 权限管理
     */
    protected IBaseView baseView;

    /**
     * The presenter field is always null here, so each instance gets a new
     * VeDuDataSavePathPresenter.
     */
    public VeDuDataSavePath() {
        if (mDataSavePathPresenter == null){
            mDataSavePathPresenter = new VeDuDataSavePathPresenter();
        }
    }

    /**
     * 文件的顶层文件夹路径
     */
    private String mCurrentPath;
    /**
     * The root is fetched only when mCurrentPath is still null, so a later savePath has no effect.
     * baseView is passed in its current state, so a subclass sets it before this call if the
     * presenter needs it.
     */
    protected void initDataSavePath(String savePath){
        if (mDataSavePathPresenter != null){
            if (mCurrentPath == null){
                mCurrentPath = mDataSavePathPresenter.initDataSavePath(baseView,savePath);
            }
            LogMds.i(TAG,"mCurrentPath--"+mCurrentPath);
        }
    }

    /**
     * 用来獲取排列位置的，0，2，3，4
     * 0,vehicle-----------------------------初始僅僅创建datastream
     * 2,dtc---------------------------------创建dtc-----vehicle/datastream
     * 3,datastream--------------------------创建datastream----vehicle/datastream
     * 4,datastream---frozendata-------------创建datastream-------vehicle/datastream
     */
    private int nShowTypeClass;
    protected String screenShotPath;
    protected String reportPath;
    protected String replayPath;
    /**
     * Any type outside 0, 2, 3 and 4, or a function name not equal ignoring case to SCREENSHOT,
     * REPORT or REPLAY, results in an empty path and leaves all three fields unchanged. Only the
     * direct parent is created and mkdir results are ignored, so higher folders must exist
     * already.
     */
    public void initPathForFunction(int type,String functionName){
        this.nShowTypeClass = type;
        File file = new File(getInitPath(functionName));
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdir();
        }
        if (!file.exists()){
            file.mkdir();
        }
    }

    private String getInitPath(String functionName){
        String tempPath = "";
        // Categories by type: 0 VEHICLE, 2 DTC, 3 DATA_STREAM, 4 FROZEN_DATA_STREAM; type 1 has no
        // case.
        switch (nShowTypeClass){
            case 0://vehicle-datastream
                if (functionName.equalsIgnoreCase("SCREENSHOT")){
                    tempPath = getDirPathFromFunction(functionName,"VEHICLE");
                    screenShotPath = tempPath;
                }else if (functionName.equalsIgnoreCase("REPORT")){
                    tempPath = getDirPathFromFunction(functionName,"VEHICLE");
                    reportPath = tempPath;
                }else if (functionName.equalsIgnoreCase("REPLAY")){
                    tempPath = getDirPathFromFunction(functionName,"VEHICLE");
                    replayPath = tempPath;
                }
                break;
            case 2://dtc-datastream
                if (functionName.equalsIgnoreCase("SCREENSHOT")){
                    tempPath = getDirPathFromFunction(functionName,"DTC");
                    screenShotPath = tempPath;
                }else if (functionName.equalsIgnoreCase("REPORT")){
                    tempPath = getDirPathFromFunction(functionName,"DTC");
                    reportPath = tempPath;
                }else if (functionName.equalsIgnoreCase("REPLAY")){
                    tempPath = getDirPathFromFunction(functionName,"DTC");
                    replayPath = tempPath;
                }
                break;
            case 3://datastream --datastream 单独的datastream数据
                if (functionName.equalsIgnoreCase("SCREENSHOT")){
                    tempPath = getDirPathFromFunction(functionName,"DATA_STREAM");
                    screenShotPath = tempPath;
                }else if (functionName.equalsIgnoreCase("REPORT")){
                    tempPath = getDirPathFromFunction(functionName,"DATA_STREAM");
                    reportPath = tempPath;
                }else if (functionName.equalsIgnoreCase("REPLAY")){
                    tempPath = getDirPathFromFunction(functionName,"DATA_STREAM");
                    replayPath = tempPath;
                }
                break;
            case 4://datastream 冻结帧数据
                if (functionName.equalsIgnoreCase("SCREENSHOT")){
                    tempPath = getDirPathFromFunction(functionName,"FROZEN_DATA_STREAM");
                    screenShotPath = tempPath;
                }else if (functionName.equalsIgnoreCase("REPORT")){
                    tempPath = getDirPathFromFunction(functionName,"FROZEN_DATA_STREAM");
                    reportPath = tempPath;
                }else if (functionName.equalsIgnoreCase("REPLAY")){
                    tempPath = getDirPathFromFunction(functionName,"FROZEN_DATA_STREAM");
                    replayPath = tempPath;
                }
                break;
        }
        // replace handles non-overlapping pairs once, so a triple separator "x///y" still reads
        // "x//y" after getDirPathFromFunction and becomes "x/y" here.
        tempPath = tempPath.replace("//","/");
        return tempPath;
    }

    private String getDirPathFromFunction(String functionName,String classPath){
        // Removes the doubled slash where root and sub-path meet, e.g. "base/" + "/REPORT" becomes
        // "base/REPORT".
        return (mCurrentPath + mDataSavePathPresenter.getDirPathFromFunction(functionName,classPath)).replace("//","/");
    }
}
