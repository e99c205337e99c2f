/*
 * Builds and creates the on-disk folders where screenshot, report and replay output go, split by a
 * display type. A subclass first calls initDataSavePath, which asks the presenter for a root path
 * and caches it once. initPathForFunction then records the type and has getInitPath join that root
 * with the presenter's sub-path for the function and category. The result is stored in the
 * matching protected field for subclasses, and the folder is created.
 */
package com.jallalor.mds.sdk.datasave.views;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.datasave.DataSaveType;
import com.jallalor.mds.sdk.datasave.presenter.DataSavePathPresenter;
import com.jallalor.mds.sdk.datasave.presenter.IDataSavePathPresenter;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;

/**
 * 生成汉字文件夹管理
 */

public abstract class DataSavePath implements DataSaveType{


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
     * mDataSavePathPresenter is always null when a new instance runs this, so every construction
     * creates its own presenter.
     */
    public DataSavePath() {
        if (mDataSavePathPresenter == null){
            mDataSavePathPresenter = new DataSavePathPresenter();
        }
    }

    /**
     * 文件的顶层文件夹路径
     */
    private String mCurrentPath;
    /**
     * Must run before initPathForFunction, since getDirPathFromFunction prefixes mCurrentPath. The
     * root is resolved only on the first call and later savePath values are ignored; baseView is
     * passed as it stands at that moment.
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
     * A type other than 0, 2, 3 or 4, or a function name other than SCREENSHOT, REPORT or REPLAY
     * (case ignored), gives an empty path and sets no field. mkdir creates one level and its
     * result is not checked, so the grandparent must already exist.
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
        // Maps the type to the category given to the presenter: 0 VEHICLE, 2 DTC, 3 DATA_STREAM, 4
        // FROZEN_DATA_STREAM; there is no case 1.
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
        // A second collapse is needed because replace is a single non-overlapping pass: "a///b"
        // becomes "a//b" in getDirPathFromFunction and "a/b" here.
        tempPath = tempPath.replace("//","/");
        return tempPath;
    }

    private String getDirPathFromFunction(String functionName,String classPath){
        // Collapses the doubled separator at the seam, e.g. "root/" + "/DTC" gives "root/DTC".
        return (mCurrentPath + mDataSavePathPresenter.getDirPathFromFunction(functionName,classPath)).replace("//","/");
    }
}
