/*
 * Detects the VIN through a chain of steps posted to vincHandler. Each handled message stores its
 * code in mCurrentTask and calls one presenter, and that presenter's callback reads mCurrentTask
 * to pick the next message or to report through vincScanCallback. The usual route is: match paths,
 * read the OBD VIN, match by that VIN, optionally filter paths and read the system VIN. If that
 * fails, it falls back to a system-code match and then to asking for a model. mVin, mCountry,
 * mBrand, mActivatePathList and mReadVinSystemCode carry data between steps.
 */
package com.jallalor.mds.sdk.vinc;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.presenter.IMatchPathListCallback;
import com.jallalor.mds.sdk.presenter.MatchPathListPresenter;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.presenter.ActivatePathFilterPresenter;
import com.jallalor.mds.sdk.scan.presenter.IActivatePathFilterCallback;
import com.jallalor.mds.sdk.scan.presenter.IReadVinInfoCallback;
import com.jallalor.mds.sdk.scan.presenter.ReadVinInfoPresenter;
import com.jallalor.mds.sdk.utils.FunctionParamValueUtils;
import com.jallalor.mds.sdk.utils.VINUtil;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.io.File;

public class VincScanManager implements IReadVinInfoCallback, IMatchPathListCallback, IActivatePathFilterCallback {

    private static final String TAG = "VincScan";
    private Activity activity;
    private String buildConfigFlavor;
    private String mBaseDiagnosisProgramPath;
    /**
     * Every step goes through this handler's queue, so a presenter callback never runs the next
     * step inside its own call stack.
     */
    private final Handler vincHandler = new VincScanManagerHandler(this);
    /**
     * Message codes for the steps. Each code is also the value of mCurrentTask while that step's
     * callback is awaited.
     */
    private static final int VINC_MATCH_OBD_VIN_PATH = 2000;
    private static final int VINC_READ_OBD_VIN = 2001;
    private static final int VINC_MATCH_PATH_FROM_OBD_VIN = 2002;
    public static final int VINC_FILTER_REAL_VIN_PATH = 2003;
    private static final int VINC_READ_SYSTEM_VIN = 2004;
    private static final int VINC_MATCH_PATH_FROM_SYSTEM_CODE = 2005;
    /**
     * vinInfo and matchPathResult branch on this value, so it always reflects the most recently
     * handled message, not the step that started a slow presenter call.
     */
    private int mCurrentTask;

    private VehicleMenu mRootVehicleMenu;
    private String mVin;
    private String mReadVinSystemCode;
    private String mBrand;
    private String mCountry;

    // 当前车型列表
    private ActivatePathList mActivatePathList;

    private ReadVinInfoPresenter mReadVinInfoPresenter;
    private MatchPathListPresenter mMatchPathListPresenter;
    private ActivatePathFilterPresenter mPathFilterPresenter;
    private IVincScanManagerCallback vincScanCallback;
    /**
     * Root for the filter and system VIN steps, separate from mBaseDiagnosisProgramPath, which
     * only the OBD read step uses.
     */
    private String vincDiagnosisProgramPath;

    private static class VincScanManagerHandler extends BaseHandler<VincScanManager> {
        /**
         * Field initializers run after super(vincScanManager) returns, so getRef() is read once
         * after the base handler has the manager and is reused for every message.
         */
        private final VincScanManager mRef = getRef();

        VincScanManagerHandler(VincScanManager vincScanManager) {
            super(vincScanManager);
        }

        @Override
        public void handleMessage(Message msg) {
            // This is recorded before dispatch so the presenter's callback, even a synchronous
            // one, sees which step it answers.
            mRef.mCurrentTask = msg.what;
            switch (msg.what) {
                case VINC_MATCH_OBD_VIN_PATH: // 根据VIN码匹配具体路径
                    // Whatever list comes back, matchPathResult posts VINC_READ_OBD_VIN next.
                    mRef.mMatchPathListPresenter.matchPath(mRef.mVin, true);
                    break;
                case VINC_READ_OBD_VIN: // 读取真正的VIN码，然后根据VIN码去匹配路径
                    // Only this step uses mBaseDiagnosisProgramPath; later reads switch to
                    // vincDiagnosisProgramPath.
                    mRef.mReadVinInfoPresenter.setRootVehicleMenu(mRef.mRootVehicleMenu);
                    mRef.mReadVinInfoPresenter.setBaseDiagnosisProgressPath(mRef.mBaseDiagnosisProgramPath);
                    mRef.mReadVinInfoPresenter.readVinInfo(mRef.mActivatePathList);
                    break;
                case VINC_MATCH_PATH_FROM_OBD_VIN: // 根据VIN码查询过滤算法文件路径
                    mRef.mMatchPathListPresenter.matchVincPath(mRef.mVin, false);
                    break;
                case VINC_FILTER_REAL_VIN_PATH: // 根据算法文件过滤真正的路径列表
                    mRef.mPathFilterPresenter.setBaseDiagnosisProgressPath(mRef.vincDiagnosisProgramPath);
                    // msg.what returns as filterTaskKey in filterPathFinish or filterPathError.
                    mRef.mPathFilterPresenter.filterPath(msg.what, mRef.mActivatePathList, mRef.buildConfigFlavor);
                    break;
                case VINC_READ_SYSTEM_VIN: // 根据过滤处理后的列表读取Vin码
                    mRef.mReadVinInfoPresenter.setBaseDiagnosisProgressPath(mRef.vincDiagnosisProgramPath);
                    // The result arrives in vinInfo under VINC_READ_SYSTEM_VIN.
                    mRef.mReadVinInfoPresenter.readVinInfo(mRef.mActivatePathList, mRef.vincDiagnosisProgramPath);
                    break;
                case VINC_MATCH_PATH_FROM_SYSTEM_CODE: // 根据系统code获取列表
                    // Uses the code from filterPathFinish(int, String), or whatever
                    // mReadVinSystemCode last held when reached from an empty filter list.
                    mRef.mMatchPathListPresenter.vincMatchPathSystemCode(mRef.mReadVinSystemCode, mRef.mCountry, mRef.mBrand);
                    break;
                default:
                    break;
            }
        }
    }

    public VincScanManager(Activity act, String flavor, DiagnoseLogManager diagnoseLogManager,
                           SharedFileUtils sharedFileUtils, IVincScanManagerCallback vincScanManagerCallback) {
        activity = act;
        buildConfigFlavor = flavor;
        mReadVinInfoPresenter = new ReadVinInfoPresenter(act, flavor, sharedFileUtils, this,
                false);
        mReadVinInfoPresenter.setDiagnoseLogManager(diagnoseLogManager);
        mMatchPathListPresenter = new MatchPathListPresenter(flavor, this);
        mPathFilterPresenter = new ActivatePathFilterPresenter(act, this, flavor,
                diagnoseLogManager, sharedFileUtils, false);
        // For example, a program root of "/p/" gives "/p/VINCHECK/VINCHECK/" with '/' separators.
        vincDiagnosisProgramPath =
                WorkPath.mDiagnosisProgramPath + "VINCHECK" + File.separator + "VINCHECK" + File.separator;
        vincScanCallback = vincScanManagerCallback;
    }

    public void readObdVin() {
        mVin = "00000000000000000";

        if (VINUtil.checkVIN(mVin)) {
            FunctionParamValueUtils.setVin(mVin);
        }

        FunctionParamValueUtils.setVin(mVin);

        // Starts the chain at its first step; setBaseDiagnosisProgramPath must already have been
        // called.
        vincHandler.sendEmptyMessage(VINC_MATCH_OBD_VIN_PATH);
    }

    /**
     * Re-enters the chain at the system VIN read with a caller's list, skipping every match step.
     */
    public void readObdVin(ActivatePathList activatePathList) {
        mActivatePathList = activatePathList;
        vincHandler.sendEmptyMessage(VINC_READ_SYSTEM_VIN);
    }

    // 设置基础根路径
    public void setBaseDiagnosisProgramPath(String baseDiagnosisProgramPath) {
        mBaseDiagnosisProgramPath = baseDiagnosisProgramPath;
    }

    //<editor-fold desc="实现读取VIN信息回调">
    @Override
    public void vinInfo(UIShowData vinInfomation) {
        // Only a non-empty 17-character VIN counts as read. A 16-character value goes to
        // vincScanOBDResult(null), and no further step is posted.
        if (mCurrentTask == VINC_READ_OBD_VIN) {
            if (vinInfomation != null && !TextUtils.isEmpty(vinInfomation.getVin()) && vinInfomation.getVin()
                    .length() == 17) {
                mVin = vinInfomation.getVin();
                FunctionParamValueUtils.setVin(vinInfomation.getVin());
                // The next step is queued before the VIN is reported, so matching continues after
                // the caller is told.
                vincHandler.sendEmptyMessage(VINC_MATCH_PATH_FROM_OBD_VIN);

                vincScanCallback.vincScanOBDResult(mVin);
            } else {
                vincScanCallback.vincScanOBDResult(null);
            }
        } else if (mCurrentTask == VINC_READ_SYSTEM_VIN) {
            ActivateFunctionPath path = null;
            if (vinInfomation != null) {
                path = vinInfomation.getActivateFunctionPath();
            }
            // If the path's attachment contains "systempath", the flow returns to filtering with
            // this read's VIN, country and brand. Any other result, including a null
            // vinInfomation, ends the chain through vincScanSystemResult.
            if (path != null && path.getAttachment().contains("systempath")) {
                mVin = vinInfomation.getVin();
                mCountry = path.getCountry();
                mBrand = path.getBrand();
                vincHandler.sendEmptyMessage(VINC_FILTER_REAL_VIN_PATH);
            } else {
                vincScanCallback.vincScanSystemResult(vinInfomation);
            }
        } else {
            Log.i(TAG, "vin码读取流程错误， 一般不会走到这里");
        }
    }

    @Override
    public void showScanDialog(UIShowData uiShowData, int nTag) {
        if (uiShowData != null) {
            Log.i(TAG, "showScanDialog: uiShowData:" + uiShowData.toString() + ", nTag:" + nTag);
        } else {
            Log.i(TAG, "showScanDialog: uiShowData == null");
        }
    }

    @Override
    public void nextStep(int i) {

    }

    @Override
    public void executeProgress(int currentTask, String progressTask) {
        Log.i(TAG, "executeProgress: currentTask:" + currentTask + ", progressTask:" + progressTask);
    }

    //</editor-fold>

    //<editor-fold desc="实现读取路径回调">
    @Override
    public void readVinOnPause() {
        Log.i(TAG, "readVinOnPause:");
        // A paused read is reported as a disconnect, and the chain stops.
        vincScanCallback.vincBluetoothDisconnect();
    }

    @Override
    public void matchPathError(String errorMsg) {
        // The error is only logged; no step is posted and vincScanCallback is not told.
        Log.i(TAG, "matchPathError: errorMsg:" + errorMsg);
    }


    @Override
    public void chooseMatchInfo(MatchPathInfo matchPathInfo) {
        // The match is passed straight through, and no handler step follows.
        vincScanCallback.vincObdMatchInfo(matchPathInfo);
    }

    @Override
    public void matchPathResult(ActivatePathList pathList) {
        Log.i(TAG, "matchPathResult: ");
        // Country and brand are refreshed for every step, and kept from earlier steps when the
        // list is null.
        mActivatePathList = pathList;
        if (mActivatePathList != null) {
            mCountry = mActivatePathList.getCountry();
            mBrand = mActivatePathList.getBrand();
        }
        switch (mCurrentTask) {
            case VINC_MATCH_OBD_VIN_PATH:
                vincHandler.sendEmptyMessage(VINC_READ_OBD_VIN);
                break;
            case VINC_MATCH_PATH_FROM_OBD_VIN:
                // Only the first path decides the next step. If its attachment contains
                // "systempath", the list is filtered first; otherwise the system VIN is read from
                // this list directly.
                if (mActivatePathList == null || mActivatePathList.size() == 0) {
                    vincScanCallback.vincObdMatchInfo(null);
                } else {
                    ActivateFunctionPath path = mActivatePathList.get(0);
                    if (path != null) {
                        mCountry = path.getCountry();
                        mBrand = path.getBrand();
                        if (path.getAttachment().contains("systempath")) {
                            vincHandler.sendEmptyMessage(VINC_FILTER_REAL_VIN_PATH);
                        } else {
                            vincHandler.sendEmptyMessage(VINC_READ_SYSTEM_VIN);
                        }
                    } else {
                        vincScanCallback.vincObdMatchInfo(null);
                    }
                }
                break;
            case VINC_MATCH_PATH_FROM_SYSTEM_CODE:
                // A null list keeps mCountry and mBrand from earlier steps, and these seed the
                // manual model choice.
                if (mActivatePathList != null) {
                    vincHandler.sendEmptyMessage(VINC_READ_SYSTEM_VIN);
                } else { // 由用户选择车辆品牌车系
                    vincScanCallback.vincShowSelectVehicleModel(mCountry, mBrand);
                }
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="实现路径过滤回调">
    @Override
    public void filterPathFinish(int filterTaskKey, ActivatePathList activatePathList) {
        Log.i(TAG, "filterPathFinish: ");
        // A null or empty result falls back to matching by system code and keeps the previous
        // mActivatePathList.
        if (activatePathList != null && activatePathList.size() > 0) {
            mActivatePathList = activatePathList;
            vincHandler.sendEmptyMessage(VINC_READ_SYSTEM_VIN);
        } else {
            vincHandler.sendEmptyMessage(VINC_MATCH_PATH_FROM_SYSTEM_CODE);
        }
    }

    @Override
    public void filterPathFinish(int filterTaskKey, String systemCode) {
        mReadVinSystemCode = systemCode;
        vincHandler.sendEmptyMessage(VINC_MATCH_PATH_FROM_SYSTEM_CODE);
    }

    @Override
    public void filterPathError(int filterTaskKey, String errorMsg) {
        // Only logged; the chain stops here without telling vincScanCallback.
        Log.i(TAG, "filterPathError: ");
    }
    //</editor-fold>
}
