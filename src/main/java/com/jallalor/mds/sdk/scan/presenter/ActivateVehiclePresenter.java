/*
 * Runs a vehicle scan as a message-driven state machine. A caller supplies a list of function
 * paths, or a list of already activated systems when clearing trouble codes. The presenter
 * activates each path's ECU through ActivateEcuPresenter, reads or clears its data through
 * ReadFunctionInfoPresenter, quits it, and moves to the next index. Each step is posted to the
 * private ActivateHandler, whose message code becomes mCurrentTask, and the success, error and
 * quit callbacks branch on that task to choose the next message. Progress lives in shared fields
 * (mFunctionPathList, mCurrentFunctionPathIndex, mFunctionPath, mScanResult), which init()
 * rebuilds before each run, while the pause flags let the user stop the loop between steps.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.leo.messenger.MagicMessenger;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.DsStateContent;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.bean.VehicleInfoItem;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.FunctionParamValueUtils;
import com.jallalor.mds.sdk.utils.VINUtil;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.jallalor.mds.sdk.vin.bean.ScanPathCacheInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivateVehiclePresenter extends BaseActivatePresenter implements IActivateVehiclePresenter {
    /**
     * Bundle key for messages that must run even after a pause has been requested; ActivateHandler
     * skips its pause gate when this is true, so a system that is already activated can finish
     * reading or clearing before the scan stops.
     */
    private static final String SYSTEM_NOT_QUITE_MARK = "system_not_quite_mark";
    private ActivateEcuPresenter mActionEcuPresenter;
    private IActivateVehicleCallback mCallback;
    private ReadFunctionInfoPresenter mReadFunctionInfoPresenter;
    private List<ActivateInfo> mActivateInfoList;
    private UIShowData mUiShowData;
    private ActivateFunctionPath mFunctionPath;
    private ActivatePathList mFunctionPathList;
    /**
     * Cursor into mFunctionPathList during a scan, or into mActivateInfoList while clearing codes.
     * activateEcu() advances it right after it dispatches an activation, so while a callback runs
     * it already points one past mFunctionPath.
     */
    private int mCurrentFunctionPathIndex = 0;
    private ScanResult mScanResult;
    private IActivateForReadSpeed mIReadSpeedCallback;
    private ActivateInfo mActivateInfo;
    private String buildConfigFlavor;
    private String mCurrentPathCaption;
    /**
     * Set when a pause is requested; ActivateHandler checks it before each unmarked message.
     * Together with mScanPaused it starts true, so nothing runs until init() clears both.
     */
    private boolean mScanOnPause = true;
    /**
     * Set once the pause has taken effect and the pause result has been delivered;
     * setScanOnResume() acts only while this is true.
     */
    private boolean mScanPaused = true;
    /**
     * Filled by saveScanPath() for each activated system and written to the database from
     * callbackScanResult() for scan types 0 and 3; init() empties it.
     */
    private List<ScanPathCacheInfo> mScanPathCacheInfoList = new ArrayList<>();
    /**
     * In the IMS_SECURE flavor, collects each path that activated; callbackScanResult() then puts
     * it on the result in place of the full path list.
     */
    private ActivatePathList mSecureCacheScanPath;
    private boolean mIsShowTopography = false;
    private SharedFileUtils mSharedFileUtils;

    private MatchPathInfo mMatchPathInfo;

    /**
     * Wall-clock start of the current run, set in init() and used by setScanDurationTime().
     */
    private long mBeginTime;

    /**
     * Every step of the scan goes through this handler, so the steps run one at a time on the
     * handler's thread, not inside the callbacks that trigger them.
     */
    private final ActivateHandler mActivateHandler = new ActivateHandler(this);
    private DiagnoseLogManager mDiagnoseLogManager;
    /**
     * Base directory of the diagnosis programs that is passed to every activateEcu call; when it
     * is null, init() builds a default.
     */
    private String mBaseDiagnosisProgressPath;
    /**
     * 是否进行读数据流,分项界面的读数据流
     */
    private boolean mIsReadDataStream = false;
    private boolean isOBDFastTest = false;
    private boolean mIsOBDAPP;

    /**
     * Built without a DiagnoseLogManager; one can be supplied later through
     * setDiagnoseLogManager() before a scan starts, because init() hands the current value to
     * ActivateEcuPresenter.
     */
    public ActivateVehiclePresenter(Activity activity, IActivateVehicleCallback callback, String buildConfigFlavor, SharedFileUtils sharedFileUtils, boolean isOBDAPP) {
        super(activity);
        this.mIsOBDAPP=isOBDAPP;
        mCallback = callback;
        this.buildConfigFlavor = buildConfigFlavor;
        this.mSharedFileUtils = sharedFileUtils;
    }

    public ActivateVehiclePresenter(Activity activity, IActivateVehicleCallback callback, String buildConfigFlavor, DiagnoseLogManager diagnoseLogManager, SharedFileUtils sharedFileUtils, boolean isOBDAPP) {
        super(activity);
        this.mIsOBDAPP=isOBDAPP;
        mCallback = callback;
        this.buildConfigFlavor = buildConfigFlavor;
        this.mDiagnoseLogManager = diagnoseLogManager;
        this.mSharedFileUtils = sharedFileUtils;
    }

    /**
     * A null baseDiagnosisProgressPath leaves the field unset, so init() fills it with the default
     * path.
     */
    public ActivateVehiclePresenter(Activity activity, IActivateVehicleCallback callback, String buildConfigFlavor,
                                    DiagnoseLogManager diagnoseLogManager, String baseDiagnosisProgressPath, SharedFileUtils sharedFileUtils, boolean isOBDAPP) {
        super(activity);
        this.mIsOBDAPP=isOBDAPP;
        mCallback = callback;
        this.buildConfigFlavor = buildConfigFlavor;
        this.mDiagnoseLogManager = diagnoseLogManager;
        this.mSharedFileUtils = sharedFileUtils;
        if (baseDiagnosisProgressPath != null) {
            this.mBaseDiagnosisProgressPath = baseDiagnosisProgressPath;
        }
    }

    /**
     * 本地扫描
     */
    @Override
    @Deprecated
    public void scanVehicleFunctionData() {
        // Each deprecated entry point only resets state and posts 4106, which pauses the scan and
        // asks the caller to choose a brand manually.
        init();
        chooseCarBrand();
    }

    @Deprecated
    public void scanVehicleFunctionData(IActivateForReadSpeed iActivateForQueryFunctionCallback) {
        init();
        chooseCarBrand();
    }

    /**
     * 选车后开始扫描
     *
     * @param brand
     */
    @Override
    @Deprecated
    public void scanChooseCarBrandFunctionData(String brand) {
        init();
        chooseCarBrand();
    }

    /**
     * 输入型号开始扫描
     *
     * @param modelCaptionInfoList
     */
    @Override
    @Deprecated
    public void inputModelNumToStartScanFunction(ModelCaptionInfo modelCaptionInfoList) {
        init();
        chooseCarBrand();
    }

    /**
     * 扫描包含的System
     *
     * @param paths
     */
    @Override
    public void scanFromActivatePathList(ActivatePathList paths, String vin) {
        // A null or empty list still produces a result callback, after the pause flags are set, so
        // the caller is never left waiting.
        if (paths == null || paths.size() <= 0) {
            init();
            setScanOnPause();
            setScanOnPaused();
            callbackScanResult();
            return;
        }
        LogUtil.de("TAG", "scanFromActivatePathList size: " + paths.size() + "  , vin :" + vin);

        init();
        mFunctionPathList = paths;
        // The list's own VIN is used only if it has 17 characters and passes VINUtil.checkVIN;
        // otherwise the vin argument is used. For example, a 17-character list VIN that fails the
        // check gives way to the argument.
        if (mFunctionPathList.getVin() != null && mFunctionPathList.getVin().length() == 17) {
            mScanResult.setVinCode(VINUtil.checkVIN(mFunctionPathList.getVin()) ? mFunctionPathList.getVin() : vin);
        } else {
            mScanResult.setVinCode(vin);
        }
        sendDsStateInfo(mFunctionPathList, vin);
        mScanResult.setCountry(mFunctionPathList.getCountry());
        mScanResult.setBrand(mFunctionPathList.getBrand());
        // Vehicle info items carried by the path list are appended to the fresh result, creating
        // the list if the result has none yet.
        if (mFunctionPathList.getVehicleInfoItemList() != null) {
            List<com.jallalor.mds.sdk.scan.bean.VehicleInfoItem> vehicleInfoItemList = mScanResult.getVehicleInfoItemList();
            if (vehicleInfoItemList == null) {
                vehicleInfoItemList = new ArrayList<>();
                mScanResult.setVehicleInfoItemList(vehicleInfoItemList);
            }
            vehicleInfoItemList.addAll(mFunctionPathList.getVehicleInfoItemList());
        }

        // The two scan flavors first read special-function data (4130), and that step then posts
        // 4102; the other flavors start activating at once.
        if (TextUtils.equals(buildConfigFlavor, "IMS_SCAN") || TextUtils.equals(buildConfigFlavor, "IMS_SCAN_PHONE")) {
            mActivateHandler.sendEmptyMessage(4130);
        } else {
            mActivateHandler.sendEmptyMessage(4102);
        }
    }

    /**
     * Adds more paths to a scan that already ran. When no result exists yet it behaves like a full
     * scan; otherwise it skips init(), so earlier activated systems stay in mActivateInfoList, and
     * it only clears the pause flags before 4102 restarts the index at 0 over the new list.
     */
    public void supplementActivateFromPathList(ActivatePathList paths, String vin) {
        if (mScanResult == null) {
            scanFromActivatePathList(paths, vin);
        } else {
            if (paths == null || paths.size() <= 0) {
                setScanOnPause();
                setScanOnPaused();
                callbackScanResult();
                return;
            }
            mScanOnPause = false;
            mScanPaused = false;
            mFunctionPathList = paths;
            if (mFunctionPathList.getVehicleInfoItemList() != null) {
                List<com.jallalor.mds.sdk.scan.bean.VehicleInfoItem> vehicleInfoItemList = mScanResult.getVehicleInfoItemList();
                if (vehicleInfoItemList == null) {
                    vehicleInfoItemList = new ArrayList<>();
                }
                vehicleInfoItemList.addAll(mFunctionPathList.getVehicleInfoItemList());
            }
            mActivateHandler.sendEmptyMessage(4102);
        }
    }


    /**
     * Broadcasts a state message only when the heartbeat state option is on. The vehicle number is
     * the model number of the first non-null path that has a non-empty one, or an empty string if
     * none has one; the bundle carries state 1, the stored mask and the content as JSON.
     */
    private void sendDsStateInfo(ActivatePathList activatePathList, String vin) {
        if (mSharedFileUtils != null && mSharedFileUtils.getOpenHeartbeatDsState()) {
            String vehicleNum = "";
            if (activatePathList.size() > 0) {
                ActivateFunctionPath firstActivateFunctionPath = null;
                for (ActivateFunctionPath activateFunctionPath : activatePathList) {
                    if (activateFunctionPath != null) {
                        if (!TextUtils.isEmpty(activateFunctionPath.getModelNum())) {
                            firstActivateFunctionPath = activateFunctionPath;
                            break;
                        }
                    }
                }
                if (firstActivateFunctionPath != null) {
                    vehicleNum = firstActivateFunctionPath.getModelNum();
                }
            }
            DsStateContent content = new DsStateContent();
            content.setVin(vin);
            content.setVehicleNum(vehicleNum);
            Bundle bundle = new Bundle();
            bundle.putInt("ds_state", 1);
            String stateMask = MMKVUtils.INSTANCE.getDsStateMask();
            bundle.putString("state_mask", stateMask);
            bundle.putString("ds_state_content", GsonUtils.toJsonStr(content));
            MagicMessenger.post("ds_state_message", bundle);
        }
    }

    /**
     * 扫描包含的System
     *
     * @param paths
     */
    public void scanFromActivatePathList(ActivatePathList paths) {
        // "0" is the same placeholder VIN that init() sets when no VIN is known.
        scanFromActivatePathList(paths, "0");
    }

    /**
     * 一键清码流程
     *
     * @param activateInfos
     */
    @Override
    public void clearAllDtc(List<ActivateInfo> activateInfos) {
        // Walks the given activated systems from index 0. Message 4113 activates each system that
        // has trouble codes, 4114 clears them, and the quit result posts 4113 again for the next
        // one.
        init();
        mActivateInfoList = activateInfos;
        mCurrentFunctionPathIndex = 0;
        mActivateHandler.sendEmptyMessage(4113);
    }

    @Override
    public void clearOneDtc(List<ActivateInfo> activateInfos, int currentFunctionPathIndex) {
        // Activates only the system at the given index (4116) to read its trouble codes; the index
        // must lie inside activateInfos because activateEcuToReadDtc() does no bounds check.
        init();
        mActivateInfoList = activateInfos;
        mCurrentFunctionPathIndex = currentFunctionPathIndex;
        mActivateHandler.sendEmptyMessage(4116);
    }

    /**
     * Resets every per-run field and creates new ECU and read presenters bound to this instance.
     * Every scan and clear entry point calls it first.
     */
    private void init() {
        mIReadSpeedCallback = null;
        mScanOnPause = false;
        mScanPaused = false;
        mScanPathCacheInfoList.clear();
        mBeginTime = System.currentTimeMillis();
        // Default program path: the stored diagnosis program path followed by DIAGNOSIS/Function/,
        // with the platform file separator.
        if (mBaseDiagnosisProgressPath == null) {
            mBaseDiagnosisProgressPath = MMKVUtils.INSTANCE.getDiagnosisProgramPath() + "DIAGNOSIS" + File.separator + "Function" + File.separator;
        }
        mActionEcuPresenter = new ActivateEcuPresenter(mActivity, this, mDiagnoseLogManager);
        mActionEcuPresenter.setSharedFileUtils(mSharedFileUtils);

        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(mActivity, this, buildConfigFlavor, mSharedFileUtils,mIsOBDAPP);
        mScanResult = new ScanResult();
        // "0" marks an unknown VIN; checkVin() resets invalid VINs to the same value.
        mScanResult.setVinCode("0");
        mActivateInfoList = new ArrayList<>();
        mSecureCacheScanPath = new ActivatePathList();
        // 清空控制参数中的vin
        FunctionParamValueUtils.setVin(null);
    }

    /**
     * Loads special-function data for the country and brand of the first path (both null when the
     * list is empty), stores it on the result and then posts 4102 to start activation. A progress
     * line is shown only for scan type 4.
     */
    private void readSpecialFunctionData() {
        if (ScanConfig.mScanType == 4) {
            showCurrentProgress("读取特殊功能数据...", 1, -1);
        }
        String country = null;
        String brand = null;
        if (mFunctionPathList != null && mFunctionPathList.size() > 0) {
            ActivateFunctionPath activateFunctionPath = mFunctionPathList.get(0);
            country = activateFunctionPath.getCountry();
            brand = activateFunctionPath.getBrand();
        }

        new ReadSpecialFunctionPresenter(mDiagnoseLogManager).readSpecialInfoByCountryBrand(mActivity, mSharedFileUtils, country,brand, specialFunctionResult -> {
            mScanResult.setSpecialFunctionResult(specialFunctionResult);
            mActivateHandler.sendEmptyMessage(4102);
        });
    }


    /**
     * Chooses the next step after ActivateEcuPresenter or ReadFunctionInfoPresenter reports
     * success, based on the task that was running. Activation success leads to a read, a read
     * leads to a quit, and clear-code tasks follow the same pattern with their own codes.
     */
    private void handleExecuteEcuSuccessResult(int currentTask, Object obj) {
        //进入诊断数据成功,读取这个系统所有公开的的信息
        switch (currentTask) {
            case 4102:
            case 4103: {
                // The read presenter needs the VCI path of the system that just activated before
                // the 4104 read starts.
                mReadFunctionInfoPresenter.setVciPath(mFunctionPath.getActionPath());
                // In the OBD app with data-stream reading on, the activated data is handed
                // straight to the callback and the scan loop stops here.
                if (mIsOBDAPP && isReadDataStream()) {
                    UIShowData datastream = (UIShowData) obj;
                    parseUiShowData(datastream);
                    mCallback.activateOBDEcu(datastream);
                    return;
                } else {
                    parseUiShowData((UIShowData) obj);
                    //提示激活成功...
                    showCurrentProgress(mActivity.getString(R.string.str_scan_activation_success), 1, -1);
                    //保存扫描路径
                    saveScanPath(mFunctionPath);
                    //默认VIn时,只扫描一个系统
                    if (mScanResult.getVinCode() != null && mScanResult.getVinCode().equals("00000000000000000")) {
                        mFunctionPathList.clear();
                    }
                    // The 150 ms delayed read carries the not-quite mark, so a pause requested now
                    // still lets this system be read and quit.
                    mActivateHandler.sendMessageDelayed(getSystemNotQuiteMessage(4104), 150);
                }
                break;
            }

            // A read result that is null or flagged as filtered marks the path as failed (state
            // 3). Otherwise the info is completed with path, digest and caption, added to the
            // result, and the path is marked state 2 with its trouble codes.
            case 4104:
            case 4105: {
                ActivateInfo activateInfo = (ActivateInfo) obj;
                if (activateInfo == null || activateInfo.isFilterSystem()) {
                    mFunctionPath.setState(3);
                } else {
                    activateInfo.setVci(mFunctionPath.getActionPath());
                    activateInfo.setActive(true);
                    //设置系统摘要
                    setFunctionDigest(activateInfo);
                    activateInfo.setCaption(mCurrentPathCaption);
                    //本地存储的vin 为 OBD 时强制替换
                    if (VINUtil.isObdVin(mScanResult.getVinCode()) &&
                            !TextUtils.isEmpty(activateInfo.getVin()) && activateInfo.getVin().length() == 17) {
                        mScanResult.setVinCode(activateInfo.getVin());
                    }
                    //先缓存系统的 FunctionPath
                    if (!"IMS_SCAN".equals(buildConfigFlavor) && !"IMS_SECURE".equals(buildConfigFlavor)) {
                        activateInfo.setFunctionPath(mFunctionPath.getActionPath());
                        activateInfo.setActivateFunctionPath(mFunctionPath);
                    }
                    mFunctionPath.setState(2);
                    mFunctionPath.setDtcInfoList(activateInfo.getDtcInfoList());
                    mActivateInfoList.add(activateInfo);
                    mScanResult.setActivateInfoList(mActivateInfoList);
                    List<VehicleInfoItem> vehicleInfoItemList = mScanResult.getVehicleInfoItemList();
                    if (vehicleInfoItemList == null) {
                        vehicleInfoItemList = new ArrayList<>();
                        mScanResult.setVehicleInfoItemList(vehicleInfoItemList);
                    }
                    vehicleInfoItemList.addAll(activateInfo.getVehicleInfoItemList());
                }
                // In single-system modes the scan ends after the first read, without quitting the
                // ECU.
                if ("JBTOBDSDK".equals(WorkPath.mProjectName) || mIsOBDAPP) {
                    callbackScanFinish();
                    return;
                }
                // Quitting triggers notiyQuitResult, and handlerQuitFunctionResult then posts 4103
                // to activate the next path.
                mActionEcuPresenter.onQuitFunction();
                break;
            }
            // In the clear-all flow, a successful activation leads to clearing codes (4114) after
            // 50 ms, marked so a pending pause does not cut in.
            case 4113: {
                parseUiShowData((UIShowData) obj);
                //提示激活成功...
                showCurrentProgress(mActivity.getString(R.string.str_scan_activation_success), 1, -1);
                mActivateHandler.sendMessageDelayed(getSystemNotQuiteMessage(4114), 50);
                break;
            }

            case 4114:
            case 4115: {
                ActivateInfo activateInfo = (ActivateInfo) obj;
                // Stores the trouble codes reported after clearing on the system at the current
                // index, then advances, so the quit result's 4113 moves on to the next system.
                mActivateInfoList.get(mCurrentFunctionPathIndex).setDtcInfoList(activateInfo.getDtcInfoList());
                mScanResult.setActivateInfoList(mActivateInfoList);
                mCurrentFunctionPathIndex++;
                mActionEcuPresenter.onQuitFunction();
                break;
            }

            // In the single-system read flow, success posts 4117 with the not-quite mark after 50
            // ms.
            case 4116: {
                parseUiShowData((UIShowData) obj);
                //提示激活成功...
                showCurrentProgress(mActivity.getString(R.string.str_scan_activation_success), 1, -1);
                mActivateHandler.sendMessageDelayed(getSystemNotQuiteMessage(4117), 50);
                break;
            }

            // Result of a path-list query: without a read-speed listener it becomes
            // mFunctionPathList (null allowed) and scanning restarts at 4102; with a listener the
            // list and current VIN go to that listener instead.
            case 4112: {
                if (mIReadSpeedCallback == null) {
                    if (obj == null) {
                        //设置空的systemList
                        setFunctionPathList(null);
                    } else {
                        setFunctionPathList((ActivatePathList) obj);
                    }
                    LogUtil.de("TAG", "FilterFunctionPathList : " + (mFunctionPathList == null ? 0 : mFunctionPathList.size()));
                    mActivateHandler.sendMessage(getSystemNotQuiteMessage(4102));
                    return;
                }
                mIReadSpeedCallback.queryFunctionPathSuccess((ActivatePathList) obj, mScanResult.getVinCode());
                break;
            }

        }
    }

    /**
     * Builds a handler message carrying the not-quite mark; the handler reads it back through
     * peekData().
     */
    private Message getSystemNotQuiteMessage(int typeGoOn) {
        Message message = mActivateHandler.obtainMessage();
        message.what = typeGoOn;
        Bundle bundle = new Bundle();
        bundle.putBoolean(SYSTEM_NOT_QUITE_MARK, true);
        message.setData(bundle);
        return message;
    }

    /**
     * 扫描到的系统保存到数据库
     *
     * @param activateFunctionPath
     */
    private void saveScanPath(ActivateFunctionPath activateFunctionPath) {
        // Caching happens only when local read-through is enabled and the flavor is IMS_SCAN,
        // IMS_SCAN_PHONE or IMS_SECURE; IMS_SECURE also keeps the path itself in
        // mSecureCacheScanPath.
        if (Config.localReadThroughEnable &&
                ("IMS_SCAN".equals(buildConfigFlavor) || TextUtils.equals(buildConfigFlavor, "IMS_SCAN_PHONE") || "IMS_SECURE".equals(buildConfigFlavor))) {
            if ("IMS_SECURE".equals(buildConfigFlavor)) {
                if (mSecureCacheScanPath != null) {
                    mSecureCacheScanPath.add(activateFunctionPath);
                }
            }
            //本地读通缓存数据
            ScanPathCacheInfo scanPathCacheInfo = new ScanPathCacheInfo();
            scanPathCacheInfo.setVin(mScanResult.getVinCode());
            scanPathCacheInfo.setCountry(activateFunctionPath.getCountry());
            scanPathCacheInfo.setBrand(activateFunctionPath.getBrand());
            Log.e("TAG", "activateInfo.getModelNum() : " + activateFunctionPath.getModelNum());
            // The vehicle number is stored only for a non-empty all-digit model number, such as
            // "12345" giving 12345; a value like "A12" leaves it unset.
            if (!TextUtils.isEmpty(activateFunctionPath.getModelNum()) && TextUtils.isDigitsOnly(activateFunctionPath.getModelNum())) {
                scanPathCacheInfo.setVehicleNumber(Long.parseLong(activateFunctionPath.getModelNum()));
            }
            scanPathCacheInfo.setVciPath(activateFunctionPath.getActionPath());
            scanPathCacheInfo.setAttachment(activateFunctionPath.getAttachment());
            scanPathCacheInfo.setEngCapacity(activateFunctionPath.getEngCapacity());
            scanPathCacheInfo.setEngType(activateFunctionPath.getEngType());
            scanPathCacheInfo.setMaskCode(activateFunctionPath.getMaskCode());
            scanPathCacheInfo.setReserveValue(activateFunctionPath.getReserveValue());
            scanPathCacheInfo.setSeries(activateFunctionPath.getModelName());
            scanPathCacheInfo.setScope(activateFunctionPath.getScope());
            scanPathCacheInfo.setSystemName(activateFunctionPath.getCaptionStr());
            mScanPathCacheInfoList.add(scanPathCacheInfo);
        }
    }

    /**
     * 设置每次扫描到 System 摘要(系统路径的 MD5 值)
     *
     * @param activateInfo
     */
    private void setFunctionDigest(ActivateInfo activateInfo) {
        // Digest source: country/brand/actionPath/functionPathName, canonicalised so that "." and
        // ".." segments collapse.
        String functionPathName = mUiShowData.getFunctionPathName();
        String fileStrWithoutEmpty = mFunctionPath.getCountry() + "/" + mFunctionPath.getBrand() + "/" + mFunctionPath.getActionPath() + "/" + functionPathName;
        File file = new File(fileStrWithoutEmpty);
        try {
            String filePath = file.getCanonicalPath().replace("//", "/").replace("///", "/");
            // A canonical path is absolute, so a leading slash is normally present and removed;
            // for example "/CN/X/A/C" becomes "CN/X/A/C" before it is hashed. The trailing-slash
            // branch runs only when there is no leading slash.
            if (filePath.startsWith("/")) {
                filePath = filePath.substring(1, filePath.length());
            } else if (filePath.endsWith("/")) {
                filePath = filePath.substring(0, filePath.length() - 1);
            }
            String digest = MD5Utils.getMd5Hex(filePath.getBytes());
            activateInfo.setDigest(digest);
            LogUtil.de("TAG_file", "文件getCanonicalPath路径 : " + filePath);
            LogUtil.de("TAG_file", "文件路径Md5值 ：" + digest);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the ECU quit result. Only error code 15 leads anywhere; any other code leaves the
     * run without a next message. The task that was running decides what follows the quit.
     */
    private synchronized void handlerQuitFunctionResult(int errorCode) {
        if (15 == errorCode) {
            LogUtil.de("TAG", "成功退出当前系统 ");
            switch (mCurrentTask) {
                // A quit during activation moves straight on to the next path.
                case 4102:
                case 4109: {
                    mActivateHandler.sendEmptyMessage(4103);
                    break;
                }

                case 4134:
                case 4104:
                case 4105: {
                    if (mIsOBDAPP) {
                        mCallback.scanFinish(mScanResult);
                        return;
                    }
                    // OBD 系统退出后延时再继续扫描
                    if (mFunctionPath.getActionPath() != null && mFunctionPath.getActionPath().contains("OBD")) {
                        mActivateHandler.sendEmptyMessageDelayed(4103, 7000);
                    } else {
                        mActivateHandler.sendEmptyMessageDelayed(4103, 0);
                    }
                    break;
                }

                // Quitting while the clear-all activation is still the current task ends the flow
                // with a pause result.
                case 4113: {
                    mCallback.scanOnPause(mScanResult);
                    break;
                }

                case 4114:
                case 4115: {
                    //读取到想要的信息后，重新激活功能
                    mActivateHandler.sendEmptyMessage(4113);
                    break;
                }
            }
        }
    }

    /**
     * Fallback for errors on tasks that executeEcuError does not handle itself; errorCode receives
     * the task code, not an error number. The current path is marked as failed (state 3) before
     * branching.
     */
    private void handleExecuteEcuFailureResult(int errorCode, String msg) {
        mFunctionPath.setState(3);
        switch (errorCode) {
            case 4102:
            case 4103: {
                if (mBluetoothConnected) {
                    showCurrentProgress(mActivity.getString(R.string.str_scan_system_unconfigured), 1, -1);
                    LogUtil.de("TAG", "未配置");
                    // If the user paused, the task is set back to 4103 so that setScanOnResume()
                    // re-posts it and the scan continues from the next path.
                    if (isScanOnPaused()) { //如果用户中断扫描,则显示手动扫描
                        setCurrentTask(4103);
                        callbackScanOnPause(mScanResult);
                    } else {
                        mActivateHandler.sendEmptyMessageDelayed(4103, 1000);
                    }
                } else {
                    callbackScanOnPause(mScanResult);
                }
                break;
            }

            case 4112: {
                backReadObdInfo();
                break;
            }

            // A clear-all activation failure skips the system and tries the next index after one
            // second, or stops with a pause result when Bluetooth is down.
            case 4113: {
                if (mBluetoothConnected) {
                    showCurrentProgress("该车辆未配置此系统,扫描下一个系统...", 1, -1);
                    LogUtil.de("TAG", "未配置");
                    mCurrentFunctionPathIndex++;
                    mActivateHandler.sendEmptyMessageDelayed(4113, 1000);
                } else {
                    callbackScanOnPause(mScanResult);
                }
                break;
            }

            // Any other task has no recovery step; the message goes to the caller.
            default: {
                mCallback.scanErrorMessage(msg);
            }
        }
    }

    /**
     * Keeps the activated system's data; 4104 and 4114 later read its active path, and
     * setFunctionDigest() reads its function path name. It also sets the shared protocol map for
     * the active ECU.
     */
    private void parseUiShowData(UIShowData uiShowData) {
        mUiShowData = uiShowData;
        ProtocolDataMap.mapGetProtocol = Function.analyseReturnStringForProtocol("active_ecu");
        LogUtil.de("TAG", mUiShowData.getFunctionPathName() + " 激活成功 ");
    }

    /**
     * Advances through mActivateInfoList and skips, by recursion, every system with no trouble
     * codes. Once past the end it delivers the result if any system is recorded, and otherwise
     * falls back to manual brand selection.
     */
    private void activateEcuToClearAllDtc() {
        if (mActivateInfoList == null || mCurrentFunctionPathIndex >= mActivateInfoList.size()) {
            showCurrentProgress(mActivity.getString(R.string.str_scan_scan_finish), 0, 0);
            LogUtil.de("TAG", "自动扫描完成");
            if (mScanResult.getActivateInfoList() != null && mScanResult.getActivateInfoList().size() != 0) {
                callbackScanResult();
            } else {
                //自动列出厂商品牌
                chooseCarBrand();
            }
            return;
        }
        mActivateInfo = mActivateInfoList.get(mCurrentFunctionPathIndex);
        if (mActivateInfo.getDtcInfoList() == null || mActivateInfo.getDtcInfoList().size() == 0) {
            mCurrentFunctionPathIndex++;
            activateEcuToClearAllDtc();
            return;
        }
        mFunctionPath = mActivateInfo.getActivateFunctionPath();
        mCurrentPathCaption = mFunctionPath.getCaptionStr();
        // Here mCurrentTask is normally 4113, so progress shows the index against the list size,
        // for example (2, 5) for the third of five systems.
        if (mCurrentTask == 4102 || mCurrentTask == 4103) {
            showCurrentProgress(mActivity.getString(R.string.str_scan_activating) + mFunctionPath.getCaptionStr(), 0, -2);
        } else {
            showCurrentProgress(mActivity.getString(R.string.str_scan_activating) + mFunctionPath.getCaption(), mCurrentFunctionPathIndex, mActivateInfoList.size());
        }
        mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mFunctionPath, this);
    }

    /**
     * Reads the system at mCurrentFunctionPathIndex without a bounds check; clearOneDtc() sets
     * that index first.
     */
    private void activateEcuToReadDtc() {
        mActivateInfo = mActivateInfoList.get(mCurrentFunctionPathIndex);
        mFunctionPath = mActivateInfo.getActivateFunctionPath();
        if (mCurrentTask == 4102 || mCurrentTask == 4103) {
            showCurrentProgress(mActivity.getString(R.string.str_scan_activating) + mFunctionPath.getCaptionStr(), 0, -2);
        } else {
            showCurrentProgress(mActivity.getString(R.string.str_scan_activating) + mFunctionPath.getCaptionStr(), 0, -1);
        }
        mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mFunctionPath, this);
    }

    /**
     * Core step of the scan loop. It publishes progress on the result, finishes when the index
     * passes the list end, and otherwise activates the path at the index and advances the index.
     */
    private void activateEcu() {

        // Scan, bid and topography views receive the whole path list and the live index on every
        // step.
        if (TextUtils.equals("IMS_SCAN", buildConfigFlavor) || TextUtils.equals("IMS_SCAN_PHONE", buildConfigFlavor)
                || TextUtils.equals("IMS_BID", buildConfigFlavor) || isIsShowTopography()) {
            mScanResult.setFunctionPathList(mFunctionPathList);
            mScanResult.setCurrentScanIndex(mCurrentFunctionPathIndex);
        }

        //获得系统数据集合
        if (mFunctionPathList == null || mCurrentFunctionPathIndex >= mFunctionPathList.size()) {
            //依次扫描完成后即退出
            if (mFunctionPathList != null && mFunctionPathList.size() > 0) {
                String vciPath = mFunctionPathList.get(0).getActionPath();
                if (vciPath != null && !vciPath.contains("OBD")) {
                    mScanResult.setFinishType(0);
                } else {
                    mScanResult.setFinishType(3);
                }
            } else {
                mScanResult.setFinishType(3);
            }
            callbackScanResult();
            // Moving the index past the end makes a repeated 4103 land in this branch again, not
            // on a stale path.
            mCurrentFunctionPathIndex++;
            return;
        }

        mFunctionPath = mFunctionPathList.get(mCurrentFunctionPathIndex);
        // State 1 marks the path as being activated; the callbacks later set 2 or 3.
        mFunctionPath.setState(1);
        if (isIsShowTopography()) {
            mScanResult.setCurrentFunctionPathIndex(mCurrentFunctionPathIndex);
        }
        setVehicleInfoToResult();
        LogUtil.de("TAG", "正在激活 : " + mFunctionPath.getCaptionStr() + " , 第 " + (mCurrentFunctionPathIndex + 1) + " 次激活");
        mCurrentPathCaption = mFunctionPath.getCaptionStr();
        // During a scan, progress is the index against the size; for the third of five paths that
        // is (2, 5).
        if (mCurrentTask == 4102 || mCurrentTask == 4103) {
            showCurrentProgress(mActivity.getString(R.string.str_scan_activating) + mFunctionPath.getCaptionStr(), mCurrentFunctionPathIndex, mFunctionPathList.size());
        } else {
            showCurrentProgress(mActivity.getString(R.string.str_scan_activating) + mFunctionPath.getCaptionStr(), 0, -2);
        }
        mActionEcuPresenter.setOBDFastTest(isOBDFastTest());
        mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mFunctionPath, this);

        // Incremented after dispatch, so mFunctionPath still names the active system while the
        // index already points to the next one.
        mCurrentFunctionPathIndex++;
    }

    /**
     * VINs that fail the check or are OBD VINs become "0", with finish type 1.
     */
    private void checkVin() {
        //检查读取的结果,对于不是17位 vin码,是规定是需要手动选择车型,清除vin码
        if (!VINUtil.checkVIN(mScanResult.getVinCode()) || VINUtil.isObdVin(mScanResult.getVinCode())) {
            mScanResult.setVinCode("0");
            mScanResult.setFinishType(1);
        }
    }


    /*
     * 读取OBD信息失败后的处理
     *  */
    private void backReadObdInfo() {
        //将类型转换成int型去匹配
        int type = -1;
        // Converts the flavor string to a small code for the switch below; flavors not listed map
        // to -1.
        switch (buildConfigFlavor) {
            case "IMS_SECURE":
                type = 0;
                break;
            case "IMS_HJG_PHONE":
                type = 1;
                break;
            case "IMS_HJG":
                type = 2;
                break;
            case "IMS_HJG_S":
                type = 3;
                break;
            case "IMS_BAOYA":
                type = 4;
                break;
            default:
                type = -1;
                break;
        }

        // IMS_SECURE delivers results when at least one system is recorded. The two HJG flavors
        // show a manual-selection hint first. Every other code, including 3 and 4, goes straight
        // to brand selection.
        switch (type) {
            case 0: {
                if (mScanResult.getActivateInfoList() != null && mScanResult.getActivateInfoList().size() > 0) {
                    callbackScanResult();
                } else {
                    //自动列出厂商品牌
                    chooseCarBrand();
                }
                break;
            }
            case 1: {
                showCurrentProgress("VIN无法匹配车辆系统信息，请手动选择车型系统", 1, -1);
                chooseCarBrand();
                break;
            }
            case 2: {
                showCurrentProgress("VIN无法匹配车辆系统信息，请手动选择车型系统", 1, -1);
                chooseCarBrand();
                break;
            }

            default: {
                chooseCarBrand();
            }
        }
    }

    /**
     * Queues a progress message (4107) with channel in arg1 and the finished count in arg2. The
     * handler forwards it only when the text is non-null and arg2 is not 0, and it never changes
     * mCurrentTask or hits the pause gate.
     */
    private void showCurrentProgress(String msg, int channel, int finished) {
        Message progressMessage = mActivateHandler.obtainMessage();
        progressMessage.what = 4107;
        progressMessage.obj = msg;
        progressMessage.arg1 = channel;
        progressMessage.arg2 = finished;
        mActivateHandler.sendMessage(progressMessage);
    }

    @Override
    public void executeProgress(int currentTask, String msg) {
        showCurrentProgress(msg, 0, 0);
    }

    @Override
    public void executeEcuSuccess(int currentTask, Object obj) {
        mAnalysePresenter.setScanActionEcuCallback(null);
        //执行激活功能成功后，系统配置
        this.handleExecuteEcuSuccessResult(currentTask, obj);
    }

    @Override
    public void executeEcuError(int currentTask, String msg) {
        mAnalysePresenter.setScanActionEcuCallback(null);
        LogUtil.de("TAG", "currentTask : " + currentTask + ", errorMsg : " + msg);
        //激活系统出错
        this.showCurrentProgress(msg, 1, 0);

        if (!BluetoothConnect.getInstance().isConnected()) {
            this.callbackScanOnPause(mScanResult);
            return;
        }
        if (mCurrentTask == 4102 || mCurrentTask == 4103) {
            if (TextUtils.equals(buildConfigFlavor, "IMS_SCAN") || TextUtils.equals(buildConfigFlavor, "IMS_SCAN_PHONE")) {
                // Scan flavors with read-through enabled and scan type 1, 3, 4 or 5 record the
                // failed system as an inactive entry, so the result still lists it.
                if (Config.readThroughEnable && (ScanConfig.mScanType == 1
                        || ScanConfig.mScanType == 4
                        || ScanConfig.mScanType == 3
                        || ScanConfig.mScanType == 5)) {
                    ActivateInfo activateInfo = new ActivateInfo();
                    activateInfo.setCaption(this.mFunctionPath.getCaption());
                    activateInfo.setVci(mFunctionPath.getActionPath());
                    activateInfo.setActive(false);
                    mActivateInfoList.add(activateInfo);
                }
            }

            // 激活失败,添加未配置系统
            if (isIsShowTopography()) {
                ActivateInfo info2 = new ActivateInfo();
                info2.setCaption(mCurrentPathCaption);
                info2.setFunctionPath(mFunctionPath.getActionPath());
                mActivateInfoList.add(info2);
                mScanResult.setActivateInfoList(mActivateInfoList);
            }


            mFunctionPath.setState(3);
            mActivateHandler.sendEmptyMessage(4103);
        } else if (mCurrentTask == 4104 || mCurrentTask == 4105) {
            mActivateHandler.sendMessage(getSystemNotQuiteMessage(4105));
        } else {
            handleExecuteEcuFailureResult(currentTask, msg);
        }
    }

    /**
     * Posts 4106; the handler then sets both pause flags and passes the current VIN, country and
     * brand to the caller's brand chooser.
     */
    public void chooseCarBrand() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        mActivateHandler.sendEmptyMessage(4106);
    }

    @Override
    public void notifyActiveResult(UIShowData uiShowData) {
        if (uiShowData.getType() == 14) {
            List<String> returnValues = uiShowData.getVectorValue();
            if (returnValues != null && returnValues.size() > 0) {

                if (returnValues.get(0).equals("true")) {

                    LogUtil.de("TAG", "系统超时重新激活成功");
                    if (4114 == mCurrentTask) {// 一键清码时类型不同
                        mActivateHandler.sendMessageDelayed(getSystemNotQuiteMessage(4115), 150);
                    } else {
                        mActivateHandler.sendMessageDelayed(getSystemNotQuiteMessage(4105), 150);
                    }
                } else {

                    if (mCurrentTask == 4134) {
                        LogUtil.de("TAG", "系统超时重新激活失败,退出当前系统");
                        mFunctionPath.setState(2);
                        mActionEcuPresenter.onQuitFunction();
                    } else {
                        LogUtil.de("TAG", "系统超时重新激活失败");
                        mFunctionPath.setState(2);
                        mActivateHandler.sendEmptyMessage(4103);
                    }
                }
            } else {

                if (mCurrentTask == 4134) {
                    LogUtil.de("TAG", "系统超时重新激活失败,退出当前系统");
                    mFunctionPath.setState(2);
                    mActionEcuPresenter.onQuitFunction();
                } else {
                    LogUtil.de("TAG", "系统超时重新激活失败");
                    mFunctionPath.setState(2);
                    mActivateHandler.sendEmptyMessage(4103);
                }
            }
        }
    }

    @Override
    public void notiyQuitResult(int errorCode) {
        handlerQuitFunctionResult(errorCode);
    }

    private void setFunctionPathList(ActivatePathList functionPathList) {
        mFunctionPathList = functionPathList;
    }

    /**
     * The handler sets and reads the current task before each dispatched step; the callbacks
     * branch on it.
     */
    int getCurrentTask() {
        return mCurrentTask;
    }

    void setCurrentTask(int currentTask) {
        mCurrentTask = currentTask;
    }


    @Override
    protected void dialogClickGoOn(UIShowData uiShowData, int flag) {
        if (mCurrentTask == 4102 || mCurrentTask == 4103) {
            // 激活流程中不处理
        } else if (mCurrentTask == 4113 || mCurrentTask == 4114 ||
                mCurrentTask == 4116 || mCurrentTask == 4115) {
            Message progressMessage = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean(SYSTEM_NOT_QUITE_MARK, true);
            progressMessage.setData(bundle);

            progressMessage.what = 4115;
            progressMessage.obj = uiShowData.getActionPath();
            mActivateHandler.sendMessage(progressMessage);
        } else {
            mActivateHandler.sendMessage(getSystemNotQuiteMessage(4105));
        }
    }

    @Override
    public void showListMsg(UIShowData uiShowData) {
        if (mCurrentTask == 4113 || mCurrentTask == 4114 ||
                mCurrentTask == 4116 || mCurrentTask == 4115) {
            Message progressMessage = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean(SYSTEM_NOT_QUITE_MARK, true);
            progressMessage.setData(bundle);

            progressMessage.what = 4115;
            progressMessage.obj = uiShowData.getActionPath();
            mActivateHandler.sendMessage(progressMessage);

        } else {
            mActivateHandler.sendMessage(getSystemNotQuiteMessage(4105));
        }
    }

    /**
     * 扫描或其它操作是否被暂停?
     * true : 不执行扫描 或 其它操作
     *
     * @return
     */
    public boolean isScanOnPaused() {
        return mScanPaused;
    }

    /**
     * setScanOnPause - > 请求中断信息
     * setScanOnPaused- -> 真正被中断当前信息
     */
    public synchronized void setScanOnPause() {
        LogUtil.de("TAG", "setScanOnPause()");
        mScanOnPause = true;
    }

    private void setScanOnPaused() {
        LogUtil.de("TAG", "ScanOnPaused()");
        mScanPaused = true;
    }

    /**
     * Sets finish type 2 and then builds the full result; callbackScanResult() can still change it
     * to 1, for example when at most one system was activated.
     */
    private void callbackScanOnPause(ScanResult scanResult) {
        LogUtil.de("TAG", "callbackScanOnPause()");
        //当前任务被暂停了,不执行后续的操作
        mScanPaused = true;
        mAnalysePresenter.setScanActionEcuCallback(null);
        if (scanResult != null) {
            scanResult.setFinishType(2);
        }
        callbackScanResult();
    }

    /**
     * Acts only after a pause has taken effect. It clears both flags, resumes analysis and
     * re-posts the interrupted task after 100 ms; for 4103 that activates the path at the current
     * index.
     */
    public synchronized void setScanOnResume() {
        LogUtil.de("TAG", "setScanOnResume() ");
        if (isScanOnPaused()) {
            mScanOnPause = false;
            mScanPaused = false;
            mAnalysePresenter.setOnResumeAnalyse();
            mActivateHandler.sendEmptyMessageDelayed(mCurrentTask, 100);
        }
    }

    public void stopAnalyse() {
        if (mAnalysePresenter != null) {
            mAnalysePresenter.stopAnalyse();
        }
    }

    public void onQuitFunction() {
        if (mActionEcuPresenter != null) {
            mActionEcuPresenter.onQuitFunction();
        }
    }

    public IAnalyseView getAnalyseView() {
        return mAnalysePresenter != null ? mAnalysePresenter.getAnalyseView() : null;
    }

    /**
     * Completes the result on a new single-thread executor so database lookups stay off the
     * handler thread. It then posts 4120 so the finish callback runs back on the handler. The
     * shutdown() call lets the queued task finish and then ends the thread.
     */
    private void callbackScanResult() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(
                () -> {
                    parseVehicleInfo();
                    setVehicleInfoToResult();
                    checkVin();
                    setScanDurationTime();
                    if (mFunctionPathList != null) {
                        mScanResult.setScanType(mFunctionPathList.getScanType());
                        // Scan type 0 takes the system code from the current path's group number;
                        // other types take it from the list.
                        if (mFunctionPathList.getScanType() == 0) {
                            mScanResult.setSystemCode(mFunctionPath.getGroupNum());
                        } else {
                            mScanResult.setSystemCode(mFunctionPathList.getSystemCode());
                        }
                    }
                    // Finish type becomes 1 when there is no list, at most one activated system,
                    // no brand, or a brand containing "OBD".
                    if (mScanResult.getActivateInfoList() == null
                            || mScanResult.getActivateInfoList().size() <= 1
                            || mScanResult.getBrand() == null || mScanResult.getBrand().contains("OBD")) {
                        mScanResult.setFinishType(1);
                    }
                    mScanResult.setAutoMatch(MMKVUtils.INSTANCE.isAutoMatch());
                    // Local vehicle data is merged only for a valid, non-OBDII VIN in the scan
                    // flavors. Stored items for the VIN are appended to the result; when none are
                    // stored, the scanned items are saved instead.
                    if (!"OBDII".equals(mScanResult.getBrand())
                            && VINUtil.checkVIN(mScanResult.getVinCode())) {
                        if (VINUtil.checkVIN(mScanResult.getVinCode())) {
                            // 检测车辆基础信息 是否被存在，
                            // 如果存在 就将，本地的车辆信息叠加到扫描出来的车辆信息上

                            if ("IMS_SCAN".equals(buildConfigFlavor) || TextUtils.equals(buildConfigFlavor, "IMS_SCAN_PHONE")) {
                                List<VehicleInfoItem> localitemInfos = VciDBManager.getVehicleItemInfoList(mScanResult.getVinCode());
                                if (localitemInfos != null && localitemInfos.size() > 0) {
                                    List<VehicleInfoItem> scanItemInfos = mScanResult.getVehicleInfoItemList();
                                    if (scanItemInfos == null) {
                                        scanItemInfos = new ArrayList<>();
                                        mScanResult.setVehicleInfoItemList(scanItemInfos);
                                    }
                                    scanItemInfos.addAll(localitemInfos);
                                } else {
                                    VciDBManager.saveVehicleInfoItemInfo(mScanResult.getVinCode(), mScanResult.getVehicleInfoItemList());
                                }

                                // The path cache is stored under the VIN only for scan types 3 and
                                // 0 with local read-through enabled.
                                if (Config.localReadThroughEnable && (mScanResult.getScanType() == 3
                                        || mScanResult.getScanType() == 0)) {
                                    VciDBManager.saveScanPathInfo(mScanResult.getVinCode(), mScanPathCacheInfoList);
                                }
                                RouteVersionInfo routeVersionInfo = VciDBManager.getRouteInfo(mScanResult.getCountry(), mScanResult.getBrand());
                                if (routeVersionInfo != null) {
                                    mScanResult.setScanVersion(routeVersionInfo.getVersion());
                                }
                            }
                        }
                    }
                    if ("IMS_SECURE".equals(buildConfigFlavor)) {
                        mScanResult.setFunctionPathList(mSecureCacheScanPath);
                    }
                    //清除多余数据
                    clearData();
                    // 4120 reaches callbackScanFinish() even when a pause was requested, because
                    // the pause gate handles 4120 itself.
                    mActivateHandler.sendEmptyMessage(4120);
                }
        );
        executor.shutdown();
    }

    /**
     * Final delivery. Both pause flags are set, so any later message without the not-quite mark is
     * swallowed by the handler gate.
     */
    private void callbackScanFinish() {
        if (mFunctionPathList != null) {
            showCurrentProgress("扫描完成", mFunctionPathList.size(), mFunctionPathList.size());
        }
        LogUtil.de("TAG", "扫描完成");

        setScanOnPause();
        setScanOnPaused();

        if (mCallback != null) {
            mCallback.scanFinish(mScanResult);
        }
    }

    /**
     * Selects one vehicle info item per name across all activated systems and appends the winners
     * to the result's item list.
     */
    private void parseVehicleInfo() {
        List<ActivateInfo> activateInfoList = mScanResult.getActivateInfoList();
        if (activateInfoList != null && activateInfoList.size() > 0) {
            List<VehicleInfoItem> vehicleInfoItemList = mScanResult.getVehicleInfoItemList();
            if (vehicleInfoItemList == null) {
                vehicleInfoItemList = new ArrayList<>();
            }
            HashMap<String, VehicleInfoItem> category = new HashMap<>();
            compareVehicleInfoCategory(activateInfoList, category);
            if (category.size() > 0) {
                for (String systemName : category.keySet()) {
                    VehicleInfoItem vehicleInfoItem = category.get(systemName);
                    vehicleInfoItemList.add(vehicleInfoItem);
                }
            }
            mScanResult.setVehicleInfoItemList(vehicleInfoItemList);
        }
    }

    /**
     * For each name, the first item with a non-null level and a numeric value whose integer part
     * is between 1 and 999999 is kept. A later item replaces it only when its level is numerically
     * lower and its value passes the same test. For example "12.5" passes, while "0.8" and
     * "1500000" do not; a kept level "3" is replaced by level "1" with value "200".
     */
    private void compareVehicleInfoCategory(List<ActivateInfo> infos, HashMap<String, com.jallalor.mds.sdk.scan.bean.VehicleInfoItem> category) {
        for (ActivateInfo activateInfo : infos) {
            HashMap<String, com.jallalor.mds.sdk.scan.bean.VehicleInfoItem> vehicleInfoItemHashMap = activateInfo.getVehicleInfoItemMap();
            if (vehicleInfoItemHashMap != null && vehicleInfoItemHashMap.size() > 0) {
                Set<String> systehmNames = vehicleInfoItemHashMap.keySet();
                for (String systemName : systehmNames) {
                    VehicleInfoItem mainItem = category.get(systemName);
                    VehicleInfoItem vehicleInfoItem = vehicleInfoItemHashMap.get(systemName);
                    String mainValue;
                    String subValue;
                    if (mainItem == null && vehicleInfoItem != null && vehicleInfoItem.getLevel() != null && !TextUtils.isEmpty(vehicleInfoItem.getValue())) {
                        subValue = vehicleInfoItem.getValue();
                        if (subValue.trim().split("\\.").length > 0) {
                            subValue = subValue.trim();
                            if (subValue.matches("[\\d\\.]+") && Long.parseLong(subValue.split("\\.")[0]) > 0 && Long.parseLong(subValue.split("\\.")[0]) < 1000000) {
                                category.put(systemName, vehicleInfoItem);
                            }
                        }
                    } else if (mainItem != null && vehicleInfoItem != null && vehicleInfoItem.getLevel() != null) {
                        if (Long.parseLong(mainItem.getLevel()) > Long.parseLong(vehicleInfoItem.getLevel())) {
                            mainValue = vehicleInfoItem.getValue();
                            if (!TextUtils.isEmpty(mainValue) && mainValue.trim().split("\\.").length > 0) {
                                mainValue = mainValue.trim();
                                if (mainValue.matches("[\\d\\.]+") && Long.parseLong(mainValue.split("\\.")[0]) > 0 && Long.parseLong(mainValue.split("\\.")[0]) < 1000000) {
                                    category.put(systemName, vehicleInfoItem);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies country, brand and model number from the current path to the result; does nothing
     * before a path is chosen. A null model number, or one made of a single repeated character,
     * becomes "0" with finish type 1.
     */
    private void setVehicleInfoToResult() {
        if (mFunctionPath == null) {
            return;
        }
        mMatchPathInfo = mFunctionPath.getMatchPathInfo();
        String modelNum = mFunctionPath.getModelNum();
        String country = mFunctionPath.getCountry();
        String brand = mFunctionPath.getBrand();
        mScanResult.setCountry(country);
        mScanResult.setBrand(brand);
        if (modelNum != null && !VINUtil.checkAllSameString(modelNum)) {
            mScanResult.setVehicleNum(modelNum);
        } else {
            mScanResult.setVehicleNum("0");
            mScanResult.setFinishType(1);
        }
        // Only the IMS_HJG_S flavor carries model name, engine and reserve fields.
        if ("IMS_HJG_S".equals(buildConfigFlavor)) {
            mScanResult.setVehicleName(mFunctionPath.getModelName());
            mScanResult.setEngCapacity(mFunctionPath.getEngCapacity());
            mScanResult.setEngType(mFunctionPath.getEngType());
            mScanResult.setReserveValue(mFunctionPath.getReserveValue());
        }
        setScanDurationTime();
    }

    private void setScanDurationTime() {
        // 开始时间
        mScanResult.setStartTime(mBeginTime);
        // Elapsed milliseconds since init(); for example, a start at 10000 and now at 25500 gives
        // 15500.
        long duration = System.currentTimeMillis() - mBeginTime;
        mScanResult.setDuration(duration);
        LogUtil.de("TAG", "本次扫描耗时：" + duration);
    }

    public void setDiagnoseLogManager(DiagnoseLogManager diagnoseLogManager) {
        mDiagnoseLogManager = diagnoseLogManager;
    }

    public ActivateFunctionPath getFunctionPath() {
        return mFunctionPath;
    }

    public String getBaseDiagnosisProgressPath() {
        return mBaseDiagnosisProgressPath;
    }

    public void setBaseDiagnosisProgressPath(String baseDiagnosisProgressPath) {
        this.mBaseDiagnosisProgressPath = baseDiagnosisProgressPath;
    }

    public boolean isReadDataStream() {
        return mIsReadDataStream;
    }

    public void setReadDataStream(boolean readDataStream) {
        mIsReadDataStream = readDataStream;
    }


    public boolean isOBDFastTest() {
        return isOBDFastTest;
    }

    public void setOBDFastTest(boolean OBDFastTest) {
        isOBDFastTest = OBDFastTest;
    }

    public boolean isIsShowTopography() {
        return mIsShowTopography;
    }

    public void setIsShowTopography(boolean isShowTopography) {
        mIsShowTopography = isShowTopography;
    }

    /**
     * Runs every scan step on the handler's thread and turns each message code into the current
     * task before dispatching it.
     */
    private static class ActivateHandler extends BaseHandler<ActivateVehiclePresenter> {
        /**
         * Field initializers run after super(ref) returns, so the base reference is already set
         * when this is read.
         */
        ActivateVehiclePresenter mRef = ref.get();


        ActivateHandler(ActivateVehiclePresenter ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int type = msg.what;

            // peekData() returns null for messages without a bundle, so plain empty messages count
            // as unmarked.
            Bundle bundle = msg.peekData();
            boolean systemNooQuiteMark = false;
            if (bundle != null) {
                systemNooQuiteMark = (boolean) bundle.get(SYSTEM_NOT_QUITE_MARK);
            }

            // Progress messages are excluded so that they never replace the task the callbacks
            // depend on.
            if (type != 4107) {
                mRef.setCurrentTask(type);
            }

            // Once a pause is requested, the first unmarked step delivers the pause result and
            // flips mScanPaused; later steps are dropped, except 4120, which still delivers the
            // finished result.
            if (mRef.mScanOnPause && !systemNooQuiteMark && type != 4107) {
                //用户手动中断扫描后,只有一个地方可以显示手动选车页面
                if (!mRef.mScanPaused) {
                    mRef.mScanPaused = true;
                    mRef.callbackScanOnPause(mRef.mScanResult);
                }
                //但还有另外一个地方可以显示扫描完成的结果
                if (type == 4120) {
                    mRef.callbackScanFinish();
                }
                return;
            }

            switch (type) {
                case 4120: {
                    mRef.callbackScanFinish();
                    break;
                }

                case 4130: {
                    mRef.readSpecialFunctionData();
                    break;
                }

                // 4102 starts the path list from index 0; 4103 continues from the current index.
                case 4102: {
                    mRef.mCurrentFunctionPathIndex = 0;
                    mRef.activateEcu();
                    break;
                }

                case 4103: {
                    mRef.activateEcu();
                    break;
                }

                case 4104: {

                    mRef.showCurrentProgress(mRef.mActivity.getString(R.string.str_scan_read_information), 1, -1);
                    // IMS_SECURE reads with the path's secure id list; other flavors read only by
                    // active path.
                    if (mRef.buildConfigFlavor.equals("IMS_SECURE")) {

                        mRef.mReadFunctionInfoPresenter.readAllFunctionInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath(), mRef.mFunctionPath.getSecureIdList());

                    } else {

                        mRef.mReadFunctionInfoPresenter.readAllFunctionInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath());
                    }
                    break;
                }

                case 4105: {
                    mRef.mReadFunctionInfoPresenter.readAllFunctionInfoAgain();
                    break;
                }

                case 4106: {
                    //提示手动选车型
                    mRef.setScanOnPause();
                    mRef.setScanOnPaused();
                    mRef.mCallback.chooseCarBrand(mRef.mScanResult.getVinCode(), mRef.mScanResult.getCountry(), mRef.mScanResult.getBrand());
                    break;
                }

                case 4113: {
                    mRef.activateEcuToClearAllDtc();
                    break;
                }

                case 4116: {
                    mRef.activateEcuToReadDtc();
                    break;
                }
                case 4114: {
                    // Clears codes on the system picked by activateEcuToClearAllDtc(), using the
                    // active path of the data that was just activated.
                    mRef.mReadFunctionInfoPresenter.clearDtc(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath(), mRef.mActivateInfo);
                    break;
                }

                case 4115: {
                    String caption = (String) msg.obj;
                    mRef.mReadFunctionInfoPresenter.clearDtcAgain(caption);
                    break;
                }

                case 4107: {
                    //显示扫描进度
                    String progressMsg = (String) msg.obj;
                    int channel = msg.arg1;
                    int finishAll = msg.arg2;
                    // A finished count of 0 suppresses the callback, so calls that pass 0 only
                    // queue a message that the handler drops.
                    if (progressMsg != null && finishAll != 0) {
                        mRef.mCallback.scanProgress(progressMsg, mRef.mScanResult, channel, finishAll);
                    }
                    break;
                }
            }
        }
    }


}
