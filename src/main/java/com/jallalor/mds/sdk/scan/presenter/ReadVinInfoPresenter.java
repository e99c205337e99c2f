/*
 * Runs an OBD read as a chain of Handler messages: it tries to activate an ECU along each path of
 * an ActivatePathList until one succeeds, reads that ECU's info, then either parses a VIN or, in
 * the Toyota flow, turns identity info into a new list of system paths, and quits the function
 * before handing UIShowData to IReadVinInfoCallback. Each message's what becomes mCurrentTask. The
 * executeEcuSuccess, executeEcuError and notiyQuitResult callbacks from the sub-presenters choose
 * the next message from that task. A failed path moves the chain to the next one. Bluetooth loss
 * or a pause request stops the chain, and setScanOnResume replays the recorded task. Start, finish
 * and pause are also posted as sticky EventBus messages.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.model.ToyotaIdentityInfo;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scan.config.ScanTypeDefaultInfo;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.AttachmentBean;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReadVinInfoPresenter extends BaseActivatePresenter {
    /**
     * The three public codes are posted through sendReadProgress as the what of sticky EventBus
     * messages, so other components can follow the read's lifecycle.
     */
    public static final int START_READ_OBD_VIN = 1245185;
    public static final int FINISH_READ_OBD_VIN = 1245186;
    public static final int PAUSE_READ_OBD_VIN = 1245187;
    /**
     * Handler message that ends a run. Both a finished VIN read and exhausted or failed paths lead
     * here.
     */
    private static final int CALLBACK_READ_VIN_RESULT = 1245188;
    private static final int MATCH_OBD_VIN_PATH = 1000;
    /**
     * Used both as a Handler message and as the task value for the VIN parsing step, so
     * handleExecuteEcuSuccessResult can match its result.
     */
    private static final int READ_OBD_VIN = 1002;
    private static final int MATCH_OBD_PRIVATE_VIN = 1001;
    private static final int READ_OBD_PRIVATE_VIN = 1003;
    private static final int MATCH_OBD_EXTEND_VIN = 1010;
    private static final int READ_OBD_EXTEND_VIN = 1011;
    private final ScanTypeDefaultInfo[] mReadVinDefaultVds = {
            ScanTypeDefaultInfo.OBD_VIN_CODE,
            ScanTypeDefaultInfo.OBD_PRIVATE_VIN_CODE,
            ScanTypeDefaultInfo.OBD_EXTEND_VIN_CODE
    };
    /**
     * Both sub-presenters get this object as their callback, so their results come back through
     * executeEcuSuccess, executeEcuError and notiyQuitResult.
     */
    private final ActivateEcuPresenter mActivateEcuPresenter;
    private final ReadFunctionInfoPresenter mReadFunctionInfoPresenter;
    private IReadVinInfoCallback mCallback;
    private String mBaseDiagnosisPath;
    private String mBaseDiagnosisProgressPath;
    private DiagnoseLogManager mDiagnoseLogManager;

    /**
     * Holds the paths to try in order. mFunctionPath is the one being activated, and
     * mCurrentFunctionPathIndex is the next index activateEcu will take.
     */
    private ActivatePathList mActivatePathList;
    /**
     * Holds the system paths found by the Toyota identity step (4132), which step 4133 parses and
     * stores in mUiShowData.
     */
    private ActivatePathList mToyotaActivatePathList;
    private ActivateFunctionPath mFunctionPath;
    private int mCurrentFunctionPathIndex = 0;
    private String mBuildConfigFlavor;

    /**
     * Holds the what of the last handled message. Callbacks branch on it, and setScanOnResume
     * resends it.
     */
    private int mCurrentTask;
    /**
     * Because handleMessage only records a task and then checks the pause flags, every step of the
     * read goes through this handler in order.
     */
    private Handler mHandler = new ReadInfoHandler(this);
    /**
     * When this callback is set, the run stops after the first successful activation, and the
     * callback takes over instead of the VIN read. It also receives the quit notice.
     */
    private IActivateForReadSpeed mReadSpeedCallback;
    /**
     * Set when a pause is requested. checkOnPaused drops each message while it is set.
     */
    private boolean mScanOnPause = true;
    /**
     * Set once the pause has been carried out and reported. checkOnPaused uses it so that
     * readVinOnPause is sent only once per pause.
     */
    private boolean mScanPaused = true;
    private int mDefaultVdsIndex = 0;
    /**
     * Set from the last successful activation and returned to the caller. It stays null when no
     * path ever activated.
     */
    private UIShowData mUiShowData;
    private VehicleMenu mRootVehicleMenu;

    /**
     * Passes the log manager only to ActivateEcuPresenter. mDiagnoseLogManager itself stays null
     * until setDiagnoseLogManager is called.
     */
    public ReadVinInfoPresenter(Activity activity, DiagnoseLogManager diagnoseLogManager,String mBuildConfigFlavor,SharedFileUtils sharedFileUtils, IReadVinInfoCallback callback, boolean isVW) {
        super(activity);
        this.mCallback = callback;
        this.mBuildConfigFlavor = mBuildConfigFlavor;
        mActivateEcuPresenter = new ActivateEcuPresenter(activity, this,diagnoseLogManager);
        mActivateEcuPresenter.setSharedFileUtils(sharedFileUtils);
        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(mActivity, this,mBuildConfigFlavor,sharedFileUtils,isVW);
    }

    public ReadVinInfoPresenter(Activity activity,String buildConfigFlavor,SharedFileUtils sharedFileUtils, IReadVinInfoCallback callback, boolean isVW) {
        super(activity);
        this.mCallback = callback;
        this.mBuildConfigFlavor = buildConfigFlavor;
        mActivateEcuPresenter = new ActivateEcuPresenter(activity, this);
        mActivateEcuPresenter.setSharedFileUtils(sharedFileUtils);
        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(mActivity, this,buildConfigFlavor,sharedFileUtils,isVW);
    }

    public void readVinInfo() {

    }


    /**
     * Reuses the stored base diagnosis path as the argument.
     */
    public void readVinInfo(ActivatePathList activatePathList) {
        readVinInfo(activatePathList, getBaseDiagnosisPath());
    }

    /**
     * Storing the callback makes handleExecuteEcuSuccessResult hand the first successful
     * activation to it instead of going on to read the VIN.
     */
    public void readVinInfo(ActivatePathList activatePathList, IActivateForReadSpeed callBack) {
        this.mReadSpeedCallback = callBack;
        readVinInfo(activatePathList, getBaseDiagnosisPath());
    }

    /**
     * 读取车辆VIN信息
     */
    public void readVinInfo(ActivatePathList activatePathList, String baseDiagnosisPath) {
        this.mActivatePathList = activatePathList;
        mScanOnPause = false;
        mScanPaused = false;
        sendReadProgress(START_READ_OBD_VIN);

        // The branch tests the field, not the argument. On the first run the default path is built
        // and baseDiagnosisPath is ignored. After that the argument replaces the stored path.
        if (mBaseDiagnosisPath == null) {
            mBaseDiagnosisPath = MMKVUtils.INSTANCE.getDiagnosisProgramPath() + "DIAGNOSIS" + File.separator + "Function" + File.separator;
        } else {
            mBaseDiagnosisPath = baseDiagnosisPath;
        }

        // 4097 resets the path index in the handler before activating, so each run starts from the
        // first path.
        mHandler.sendEmptyMessage(4097);
    }

    public void readToyotaIdentityInfo(ActivatePathList activatePathList) {
        this.mActivatePathList = activatePathList;
        mScanOnPause = false;
        mScanPaused = false;
        sendReadProgress(START_READ_OBD_VIN);

        if (mBaseDiagnosisPath == null) {
            mBaseDiagnosisPath = MMKVUtils.INSTANCE.getDiagnosisProgramPath() + "DIAGNOSIS" + File.separator + "Function" + File.separator;
        } else {
            mBaseDiagnosisPath = getBaseDiagnosisPath();
        }
        // The Toyota chain (4131) has no reset case in the handler, so the index is reset here
        // before the first activation.
        mCurrentFunctionPathIndex = 0;
        mHandler.sendEmptyMessage(4131);
    }


    /**
     * Each case starts the work for one task. Its outcome comes back through this presenter's
     * callbacks, which send the next message.
     */
    private static class ReadInfoHandler extends BaseHandler<ReadVinInfoPresenter> {
        /**
         * Instance field initializers run after super(presenter), so this reads the reference once
         * at construction and keeps it for the handler's life.
         */
        ReadVinInfoPresenter mRef = ref.get();

        ReadInfoHandler(ReadVinInfoPresenter presenter) {
            super(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The task is recorded before the pause check, so a message dropped while paused is
            // still the one setScanOnResume resends. 4107 never overwrites the recorded task.
            int currentTask = msg.what;
            if (currentTask != 4107
            ) {
                mRef.setCurrentTask(currentTask);
            }
            if (mRef.checkOnPaused()) return;

            switch (currentTask) {
                // The ECU-info reads in 4099 and 4132 use mUiShowData, which is only set by a
                // successful activation earlier in the chain.
                case 4097:
                    mRef.mCurrentFunctionPathIndex = 0;
                    // fall through
                case 4098:
                    mRef.activateEcu();
                    break;
                case 4099:
                    //读取ECU信息
                    mRef.mReadFunctionInfoPresenter.readObdEcuInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath());
                    break;
                case READ_OBD_VIN:
                    mRef.mReadFunctionInfoPresenter.parseVinCode(mRef.getCurrentTask(), mRef.mEcuInfoList);
                    break;
                case CALLBACK_READ_VIN_RESULT:
                    mRef.callbackReadVinResult();
                    break;
                case 4131:
                    // The index is reset in readToyotaIdentityInfo, so a retry continues with the next path.
                    mRef.activateEcu();
                    break;
                case 4132:
                    mRef.mReadFunctionInfoPresenter.readObdEcuInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath());
                    break;
                case 4133:
                    mRef.mReadFunctionInfoPresenter.parseToyotaIdentityInfo(mRef.getCurrentTask(), mRef.mToyotaActivatePathList);
                    break;
            }
        }
    }

    /**
     * 激活ECU
     */
    private void activateEcu() {
        // Running out of paths ends the run with the final callback, not an error. With 3 paths,
        // index 3 means all were tried.
        if (mActivatePathList == null || mCurrentFunctionPathIndex >= mActivatePathList.size()) {
            mHandler.sendEmptyMessage(CALLBACK_READ_VIN_RESULT);
        } else {
            mFunctionPath = mActivatePathList.get(mCurrentFunctionPathIndex);
            LogUtil.de("TAG", "正在激活 : " + mFunctionPath.getCaptionStr() + " , 第 " + (mCurrentFunctionPathIndex + 1) + " 次激活");
            showCurrentProgress(mActivity.getString(R.string.str_scan_activating) + mFunctionPath.getCaptionStr());

            mActivateEcuPresenter.setRootVehicleMenu(getRootVehicleMenu());
            mActivateEcuPresenter.activateEcu(mCurrentTask, getBasePath(), mFunctionPath, this);
        }
        // The index advances in both branches, so after trying path i it holds i+1. For example,
        // with 3 paths: path 0 fails and index 1 is less than 3, so path 1 is retried; after path
        // 2 fails, index 3 is not less than 3, so the run ends.
        mCurrentFunctionPathIndex++;
    }

    private List<ECUInfo> mEcuInfoList;

    private String getBasePath() {
        String basePath;
        // This branch builds diagnosis program path + diagnose type + separator + function type +
        // separator. The progress path set by setBaseDiagnosisProgressPath is used only while no
        // path has been chosen.
        if (mFunctionPath != null) {
            basePath = MMKVUtils.INSTANCE.getDiagnosisProgramPath() + mFunctionPath.getDiagnoseType() + File.separator + mFunctionPath.getFunctionType() + File.separator;
        } else {
            basePath = mBaseDiagnosisProgressPath;
        }
        return basePath;
    }

    @Override
    public void executeProgress(int taskType, String progress) {
        showCurrentProgress(progress);
    }

    /**
     * 获取数据成功
     */
    @Override
    public void executeEcuSuccess(int currentTask, Object result) {
        // Bluetooth loss turns any success into a pause, so the chain does not go on with a dead
        // link.
        if (!BluetoothConnect.getInstance().isConnected()) { //如果蓝牙断开连接
            showCurrentProgress(mActivity.getString(R.string.str_vci_is_disconnected));
            callbackReadVinOnPause();
        } else {
            handleExecuteEcuSuccessResult(currentTask, result);
        }
    }

    private void handleExecuteEcuSuccessResult(int currentTask, Object result) {
        switch (currentTask) {
            // Success of an activation, whether from the VIN chain or the Toyota chain (4131). The
            // 150 ms delay comes before the next read.
            case 4097:
            case 4098:
            case 4131:
                parseUiShowData((UIShowData) result);
                if (currentTask == 4131) {
                    showCurrentProgress("激活成功");
                    mHandler.sendEmptyMessageDelayed(4132, 150);
                } else {
                    //回调给调用者
                    if (mReadSpeedCallback != null) {
                        // Setting both pause flags makes checkOnPaused drop any later message, so
                        // the chain stays stopped while the speed caller uses mUiShowData.
                        mScanPaused = true;
                        mScanOnPause = true;
                        mReadSpeedCallback.activeSuccess(mUiShowData);
                    } else {
                        showCurrentProgress("正在识别车辆信息");
                        mHandler.sendEmptyMessageDelayed(4099, 150);
                    }
                }
                break;
            case 4099:
                // The IMS_SECURE flavor takes the ECU list without a progress message or log, and
                // other flavors announce VIN reading. mBuildConfigFlavor must be non-null here.
                if (mBuildConfigFlavor.equals("IMS_SECURE")
                        && result instanceof ActivateInfo) {
                    ActivateInfo activateInfo = (ActivateInfo) result;
                    if (!"IMS_SCAN".equals(mBuildConfigFlavor)
                            && !TextUtils.equals(mBuildConfigFlavor, "IMS_SCAN_PHONE")
                            && !"IMS_SECURE".equals(mBuildConfigFlavor)
                    ) {
                        activateInfo.setFunctionPath(mFunctionPath.getActionPath());
                        activateInfo.setActivateFunctionPath(mFunctionPath);
                    }
                    mEcuInfoList = activateInfo.getObdEcuInfoList();
                } else if (result instanceof ActivateInfo) {
                    ActivateInfo activateInfo = (ActivateInfo) result;
                    showCurrentProgress(mActivity.getString(R.string.str_auto_scan_reading_vin));
                    mEcuInfoList = activateInfo.getObdEcuInfoList();
                    LogUtil.de("TAG", "读取到ECU信息 ");
                }
                // READ_OBD_VIN is sent even when result is not an ActivateInfo, in which case the
                // previous mEcuInfoList is parsed.
                mHandler.sendEmptyMessage(READ_OBD_VIN);
                break;
            case READ_OBD_VIN:
                if (result instanceof String) {
                    mVinCode = (String) result;
                    if (mUiShowData != null) {
                        mUiShowData.setVin(mVinCode);
                    }
                    showCurrentProgress(mActivity.getString(R.string.str_auto_scan_read_up_vin) + mVinCode);
                    LogUtil.de("TAG", "读取到VIN码 VIN_CODE = " + mVinCode);
                }
                // Quitting runs whether or not a VIN was found. The run then ends through
                // notiyQuitResult, with quit code 15 while the task is READ_OBD_VIN.
                onQuitFunction();
                break;
            case 4132:
                mToyotaActivatePathList = parseReadToyotaIdentityInfo(result);
                mHandler.sendEmptyMessage(4133);
                break;
            case 4133:
                if (result instanceof ActivatePathList) {
                    // Stores the list built in step 4132, not result, and only when the parser
                    // returned an ActivatePathList. A null list leaves mUiShowData's list
                    // unchanged.
                    mUiShowData.setActivatePathList(mToyotaActivatePathList);
                    showCurrentProgress("读取到丰田系统列表");
                }
                onQuitFunction();
                break;
        }
    }

    private ActivatePathList parseReadToyotaIdentityInfo(Object result) {
        List<AttachmentBean> attach = new ArrayList<>();
        // Merges the JSON attachment lists of every input path into one list, which is then
        // matched against the ECU ids.
        for (int i = 0; mActivatePathList != null && i < mActivatePathList.size(); i++) {
            List<AttachmentBean> tempList = GsonUtils.fromJson(
                    mActivatePathList.get(i).getAttachment(),
                    new TypeToken<List<AttachmentBean>>() {
                    }.getType());
            attach.addAll(tempList);
        }
        // A result that is not an ActivateInfo yields null, and step 4133 then gets a null path
        // list.
        if (result instanceof ActivateInfo) {
            ActivateInfo activateInfo = (ActivateInfo) result;
            mEcuInfoList = activateInfo.getObdEcuInfoList();
            ToyotaIdentityInfo identityInfo = null;
            boolean isFoundInfo = false;
            // Takes the first attachment whose item id equals an ECU's strId and whose information
            // looks like JSON, meaning it starts with a brace or a bracket. Both loops stop at
            // that match.
            for (AttachmentBean bean : attach) {
                String systemIdAttachmentItemId = bean.getSystemIdAttachmentItemId();
                for (ECUInfo ecuInfo : mEcuInfoList) {
                    if (ecuInfo.getStrId() != null && ecuInfo.getStrId().equals(systemIdAttachmentItemId)) {
                        String strInformation = ecuInfo.getStrInformation();
                        if (!TextUtils.isEmpty(strInformation) && (strInformation.startsWith("{") || strInformation.startsWith("["))) {
                            identityInfo = GsonUtils.fromJson(strInformation, ToyotaIdentityInfo.class);
                            isFoundInfo = true;
                            break;
                        }
                    }
                }
                if (isFoundInfo) {
                    break;
                }
            }
            // Only a found info with state 1 sets the global ScanConfig diagnose and function to
            // the Toyota identity type and yields paths.
            if (isFoundInfo && identityInfo.getState() == 1) {
                ScanConfig.mCurrentDiagnose = ScanTypeDefaultInfo.TOYOTA_IDENTITY_INFO.getDiagnoseType();
                ScanConfig.mCurrentFunction = ScanTypeDefaultInfo.TOYOTA_IDENTITY_INFO.getFunctionType();
                String systems = "";
                // Joins the system list with commas and no trailing comma. For example, ["A", "B",
                // "C"] becomes "A,B,C".
                for (int i = 0; i < identityInfo.getSysList().size(); i++) {
                    systems += identityInfo.getSysList().get(i);
                    if (i < identityInfo.getSysList().size() - 1) {
                        systems += ",";
                    }
                }
                return VinUtils.findActivatePathsByID(systems, identityInfo.getCountry(), identityInfo.getBrand());
            } else {
                return null;
            }
        }
        return null;
    }

    private String mVinCode; // 保存VIN码

    private void handleExecuteEcuFailureResult() {
        //校验蓝牙是否连接
        if (!BluetoothConnect.getInstance().isConnected()) {
            showCurrentProgress(mActivity.getString(R.string.bluetooth_disconnected));
            callbackReadVinOnPause();
            return;
        }
        // After activateEcu the index already points past the failed path, so this test asks
        // whether any untried path is left.
        if (mActivatePathList != null && mCurrentFunctionPathIndex < mActivatePathList.size()) {
            LogUtil.de("TAG", "激活失败,正在重新激活");
            showCurrentProgress(mActivity.getString(R.string.str_auto_scan_try_next_protocol));
            // The retry stays in the chain it came from: Toyota retries resend 4131, and all
            // others resend 4098, which keeps the index instead of resetting it as 4097 would.
            mHandler.sendEmptyMessageDelayed(mCurrentTask == 4131 ? 4131 : 4098, 500);
        } else {
            mHandler.sendEmptyMessage(CALLBACK_READ_VIN_RESULT);
        }
    }

    @Override
    public void executeEcuError(int taskType, String errorMsg) {
        // Detaches the analyse callback before choosing a retry or the final result.
        mAnalysePresenter.setScanActionEcuCallback(null);
        LogUtil.de("TAG", "currentTask : " + taskType + ", errorMsg : " + errorMsg);
        handleExecuteEcuFailureResult();
    }

    @Override
    public void notiyQuitResult(int quitCode) {
        // With a speed caller, the quit is only reported to it, and this presenter sends no
        // further message.
        if (mReadSpeedCallback != null) {
            mReadSpeedCallback.quitFunctionSuccess();
        } else {
            handlerQuitFunctionResult(quitCode);
        }
    }

    private void handlerQuitFunctionResult(int quitCode) {
        // Quitting during the ECU-info step, for example from dialogClickGoOn, moves on to the
        // next path. The index is not reset.
        if (mCurrentTask == 4099) {
            mHandler.sendEmptyMessage(4098);
        } else if (15 == quitCode) {
            LogUtil.de("TAG", "成功退出当前系统 ");
            mAnalysePresenter.stopAnalyse();
            ProtocolSo.getInstance().deleteSoFile();
            mHandler.sendEmptyMessage(CALLBACK_READ_VIN_RESULT);
        }
    }

    @Override
    public void notifyActiveResult(UIShowData uiData) {
        // Only type 14 is handled here. Both "true" and any other first value resend 4098 after
        // 500 ms, which activates the next path and shows a different message.
        if (uiData.getType() == 14) {
            List<String> config = uiData.getVectorValue();
            if (config != null && config.size() > 0) {
                if (config.get(0).equals("true")) {
                    LogUtil.de("TAG", "系统超时重新激活成功");
                    showCurrentProgress(mActivity.getString(R.string.str_auto_scan_reactivation_was_successful));
                    mHandler.sendEmptyMessageDelayed(4098, 500);
                } else {
                    LogUtil.de("TAG", "系统超时重新激活失败");
                    showCurrentProgress(mActivity.getString(R.string.str_auto_scan_system_not_configured));
                    mHandler.sendEmptyMessageDelayed(4098, 500);
                }
            } else {
                // A type 14 result with no values ends the run instead of trying another path.
                LogUtil.de("TAG", "系统超时重新激活失败");
                mHandler.sendEmptyMessage(CALLBACK_READ_VIN_RESULT);
            }
        }
    }

    private void parseUiShowData(UIShowData uiShowData) {
        this.mUiShowData = uiShowData;
        // Sets a global protocol map from the "active_ecu" analysis, and does so on every
        // successful activation.
        ProtocolDataMap.mapGetProtocol = Function.analyseReturnStringForProtocol("active_ecu");
        LogUtil.de("TAG", mUiShowData.getFunctionPathName() + " 激活成功 ");
    }

    @Override
    protected void dialogClickGoOn(UIShowData uiShowData, int typeDialog) {
        // While activating, the scan pauses and the dialog goes to the caller. Resuming later
        // resends 4098.
        if (mCurrentTask == 4098) {
            mScanPaused = true;
            mScanOnPause = true;
            mCallback.showScanDialog(uiShowData, typeDialog);
        } else if (mCurrentTask == 4099) {
            // During the ECU-info step the function is quit first. handlerQuitFunctionResult then
            // sends 4098.
            onQuitFunction();
        } else {
            mHandler.sendEmptyMessage(4098);
        }
    }

    public void onQuitFunction() {
        if (mActivateEcuPresenter != null) {
            mActivateEcuPresenter.onQuitFunction();
        }
    }

    public void setBaseDiagnosisPath(String basePath) {
        mBaseDiagnosisPath = basePath;
    }

    public String getBaseDiagnosisPath() {
        return mBaseDiagnosisPath;
    }

    /**
     * Progress is tagged with the current task. Without a callback it is dropped.
     */
    private void showCurrentProgress(String progress) {
        if (mCallback != null) {
            mCallback.executeProgress(mCurrentTask, progress);
        }
    }

    /**
     * 回调扫描结果给调用者
     */
    private void callbackReadVinResult() {
        // Pauses both flags, so any message still queued after the result is dropped by
        // checkOnPaused.
        sendReadProgress(FINISH_READ_OBD_VIN);
        mAnalysePresenter.setScanActionEcuCallback(null);
        mScanPaused = true;
        mScanOnPause = true;
        if (mCallback != null) {
            // mUiShowData carries the VIN set in the READ_OBD_VIN step. It can be null if no path
            // ever activated.
            mCallback.vinInfo(mUiShowData);
        }
    }

    /**
     * 暂停读取OBDVIN
     */
    private void callbackReadVinOnPause() {
        // Called on Bluetooth loss and from checkOnPaused. It detaches the analyse callback so
        // results arriving during the pause are not processed.
        sendReadProgress(PAUSE_READ_OBD_VIN);
        mScanPaused = true;
        mScanOnPause = true;
        mAnalysePresenter.setScanActionEcuCallback(null);
        if (mCallback != null) {
            mCallback.readVinOnPause();
        }
    }

    /**
     * Reports whether the pause has taken effect, not whether one was requested. setScanOnResume
     * relies on this value.
     */
    public boolean isScanOnPaused() {
        return mScanPaused;
    }

    /**
     * Only requests the pause. It takes effect when the next handler message reaches
     * checkOnPaused.
     */
    public void setScanOnPause() {
        mScanOnPause = true;
    }

    private void setScanOnPaused() {
        mScanPaused = true;
    }

    /**
     * A requested pause drops the message, and readVinOnPause is sent only once per pause. The
     * analyse presenter is told to pause on every dropped message.
     */
    private boolean checkOnPaused() {
        if (mScanOnPause) {
            if (!mScanPaused) {
                callbackReadVinOnPause();
                mScanPaused = true;
            }
            mAnalysePresenter.setOnPauseAnalyse();
            return true;
        }
        return false;
    }

    /**
     * Acts only after a pause has taken effect. It clears both flags and resumes analysis, then
     * resends the recorded task so the dropped step runs again.
     */
    public synchronized void setScanOnResume() {
        if (isScanOnPaused()) {
            mScanOnPause = false;
            mScanPaused = false;
            mAnalysePresenter.setOnResumeAnalyse();
            mHandler.sendEmptyMessage(mCurrentTask);
        }
    }

    public int getCurrentTask() {
        return mCurrentTask;
    }

    public void setCurrentTask(int currentTask) {
        mCurrentTask = currentTask;
    }

    public void setVinInfoCallback(IReadVinInfoCallback callback) {
        this.mCallback = callback;
    }

    public void setReadSpeedCallback(IActivateForReadSpeed callback) {
        this.mReadSpeedCallback = callback;
    }

    public DiagnoseLogManager getDiagnoseLogManager() {
        return mDiagnoseLogManager;
    }

    /**
     * Also passes the manager to ActivateEcuPresenter, which logs with it.
     */
    public void setDiagnoseLogManager(DiagnoseLogManager diagnoseLogManager) {
        if (mActivateEcuPresenter != null) {
            mActivateEcuPresenter.setDiagnoseLogManager(diagnoseLogManager);
        }
        mDiagnoseLogManager = diagnoseLogManager;
    }

    public void setBaseDiagnosisProgressPath(String basePath) {
        mBaseDiagnosisProgressPath = basePath;
    }

    public VehicleMenu getRootVehicleMenu() {
        return mRootVehicleMenu;
    }

    public void setRootVehicleMenu(VehicleMenu rootVehicleMenu) {
        this.mRootVehicleMenu = rootVehicleMenu;
    }

    /**
     * A new Message is built for each post, because EventBus keeps the sticky event object after
     * posting. A later post of a Message replaces the earlier one for new subscribers.
     */
    private void sendReadProgress(int what) {
        Message msg = new Message();
        msg.what = what;
        EventBus.getDefault().postSticky(msg);
    }
}
