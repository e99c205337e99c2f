/*
 * Drives ECU activation for a diagnostic scan. It resolves a brand directory from an activation
 * path, records diagnostic-log context, and, while Bluetooth is connected, asks
 * LoadVciConfigPresenter to load the VCI configuration for the current activation method. When the
 * configuration loads, it primes the inherited mAnalysePresenter with the activation function,
 * registers itself as the scan callback and starts analysis; the outcome returns through
 * notifyActiveResult. A first result value of "true" ends in executeEcuSuccess, and any other
 * value retries with the next activation method until the index passes the end of the parsed
 * function list. mBrandPath, mActivatePath and mCurrentActiveMethod carry state across this round
 * trip, so they must be set before a load starts.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.LoadVciConfigPresenter;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.active.views.ILoadVciConfigView;
import com.jallalor.mds.sdk.active.views.IScanActionEcuCallback;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.feedback.utils.LogSaveUtils;
import com.jallalor.mds.sdk.menu.DBItemDataManager;
import com.jallalor.mds.sdk.presenter.InitDiagnoseResourceInfoPresenter;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.protocol.ReloadPathBean;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.SystemActivationDecrypt;
import com.jallalor.mds.sdk.vcidevice.VciUpdate;
import com.jallalor.mds.sdk.vcidevice.pojo.VciInfo;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import com.jallalor.mds.sdk.xml.parser.VCICfgXmlParse;

import java.io.File;
import java.util.List;
import java.util.Vector;

public class ActivateEcuPresenter extends BaseFunctionPresenter implements ILoadVciConfigView, IScanActionEcuCallback {
    private Activity mActivity;
    private IAnalyseView mAnalyseView;

    private LoadVciConfigPresenter mLoadVciConfigPresenter;

    private String mActivatePath;
    private String mBrandPath;
    /**
     * Index into the VCICfg function unit list that selects the activation method being tried;
     * reset to 0 for each new activation and advanced by activeSystemAgain after a failed attempt.
     */
    private int mCurrentActiveMethod;

    private String mActionPath;
    /**
     * Function id of the system's quit routine, taken from the systemName of the last loaded
     * configuration; onQuitFunction runs it only when non-empty.
     */
    private String mQuitFunction;

    /**
     * Callback of the activation in progress, replaced by activateEcu(String, callback); every
     * later success or error report goes to it.
     */
    private IExecuteEcuCallback mActivateCallback;
    private DiagnoseLogManager mDiagnoseLogManager;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Optional system data handed to the analyse presenter before analysis starts; a null value
     * leaves the presenter's current data untouched.
     */
    private Vector<Byte> systemByteVector;
    /**
     * Task number returned unchanged in every success and error report, so the caller can match a
     * report to its task.
     */
    private int mCurrentTask = 0;
    /**
     * True until setSaveLogParam first fills the log manager's header; later activations by the
     * same instance only append per-activation log lines.
     */
    private boolean isNewScan = false;
    /**
     * Its caption and version become the log program info on the first setSaveLogParam call; when
     * null, the version read for the brand path is used instead.
     */
    private VehicleMenu mRootVehicleMenu = null;
    /**
     * Passed to LoadVciConfigPresenter before every load, including retries.
     */
    private boolean isOBDFastTest = false;//OBD快速检测模式
    private ActivateFunctionPath mActivateFunctionPath;

    /**
     * Leaves the log manager null, so setSaveLogParam writes nothing until setDiagnoseLogManager
     * is called.
     */
    public ActivateEcuPresenter(Activity mActivity, IAnalyseView analyseView) {
        this.mActivity = mActivity;
        mAnalyseView = analyseView;
        this.mLoadVciConfigPresenter = new LoadVciConfigPresenter(this);
        isNewScan = true;
    }

    public ActivateEcuPresenter(Activity mActivity, IAnalyseView analyseView, DiagnoseLogManager diagnoseLogManager) {
        this.mDiagnoseLogManager = diagnoseLogManager;
        this.mActivity = mActivity;
        mAnalyseView = analyseView;
        this.mLoadVciConfigPresenter = new LoadVciConfigPresenter(this);
        isNewScan = true;
    }

    public void setAnalyseView(IAnalyseView mAnalyseView) {
        this.mAnalyseView = mAnalyseView;
    }

    public void setDiagnoseLogManager(DiagnoseLogManager mDiagnoseLogManager) {
        this.mDiagnoseLogManager = mDiagnoseLogManager;
    }

    public boolean isOBDFastTest() {
        return isOBDFastTest;
    }

    public void setOBDFastTest(boolean OBDFastTest) {
        isOBDFastTest = OBDFastTest;
    }

    public void setSharedFileUtils(SharedFileUtils sharedFileUtils) {
        this.mSharedFileUtils = sharedFileUtils;
    }

    /**
     * Stores the task number first so that every report from this activation, including the early
     * error paths, carries it.
     */
    public void activateEcu(int currentTask, String activatePathKey, ActivateFunctionPath activatePath, IExecuteEcuCallback executeEcuCallback) {
        this.mCurrentTask = currentTask;
        mActivateFunctionPath = activatePath;
        activateEcu(activatePathKey, activatePath, executeEcuCallback);
    }

    /**
     * The full path is brand directory plus action path: base "/p/", country "EU", brand "VW" and
     * action "ENGINE" give "/p/EU/VW/ENGINE". A null activatePath reports an error to the given
     * callback without touching Bluetooth.
     */
    public void activateEcu(String activatePathKey, ActivateFunctionPath activatePath, IExecuteEcuCallback executeEcuCallback) {
        mActivateFunctionPath = activatePath;
        if (activatePath != null) {
            initActivatePath(activatePathKey, activatePath);
            String path = mBrandPath + activatePath.getActionPath();
            LogUtil.de("TAG", "正在激活：" + path);
            mActionPath = activatePath.getActionPath();
            setSaveLogParam(path, activatePath.getCountry(), activatePath.getCaptionStr(), activatePath.getBrand());
            activateEcu(path, executeEcuCallback);
        } else {
            executeEcuCallback.executeEcuError(mCurrentTask, "加载资源错误");
        }
    }

    /**
     * Follows the same steps as activateEcu(String, ActivateFunctionPath, IExecuteEcuCallback).
     */
    public void activateSpecialEcu(String activatePathKey, ActivateFunctionPath activatePath, IExecuteEcuCallback executeEcuCallback) {
        mActivateFunctionPath = activatePath;
        if (activatePath != null) {
            initActivatePath(activatePathKey, activatePath);
            String path = mBrandPath + activatePath.getActionPath();
            LogUtil.de("TAG", "正在激活：" + path);
            mActionPath = activatePath.getActionPath();
            setSaveLogParam(path, activatePath.getCountry(), activatePath.getCaptionStr(), activatePath.getBrand());
            activateEcu(path, executeEcuCallback);
        } else {
            executeEcuCallback.executeEcuError(mCurrentTask, "加载资源错误");
        }
    }

    /**
     * Common entry for the other overloads. The callback is stored before the null check so that
     * even this error reaches the caller. The load uses whatever mBrandPath and
     * mCurrentActiveMethod the caller set beforehand, and its result arrives later through
     * loadVciConfigSuccess or loadVciConfigFailed.
     */
    public void activateEcu(String activatePath, IExecuteEcuCallback executeEcuCallback) {
        this.mActivateCallback = executeEcuCallback;
        if (activatePath == null) {
            mActivateCallback.executeEcuError(mCurrentTask, "加载资源错误");
            return;
        }
        this.mActivatePath = activatePath;

        // Without a live connection nothing is loaded and the caller gets an error at once.
        if (mBluetoothConnect.isConnected()) {
            mLoadVciConfigPresenter.setOBDFastTest(isOBDFastTest());
            mLoadVciConfigPresenter.startLoad(mBrandPath, mActivatePath, mCurrentActiveMethod);

        } else {
            mActivateCallback.executeEcuError(mCurrentTask, "检测到蓝牙已断开或不支持蓝牙设备");
        }
    }

    /**
     * Does nothing without a log manager. The first call per instance fills the log header: the
     * system name falls back to "SCAN" for an empty brand, and the vehicle id and VCI serial both
     * take the connected device's serial. Every call then appends the address, time, path, caption
     * and, when known, the VCI version info.
     */
    private void setSaveLogParam(String path, String country, String captionStr, String brand) {
        LogUtil.di("SaveLogParam", "setSaveLogParam: isNewScan:" + isNewScan);
        if (mDiagnoseLogManager != null) {
            if (isNewScan) {
                if (mRootVehicleMenu != null) {
                    LogSaveUtils.getInstance().setProgramInfo(mRootVehicleMenu.getCaption(true) + "_" + mRootVehicleMenu.getVersion());
                } else {
                    LogSaveUtils.getInstance().setProgramInfo(InitDiagnoseResourceInfoPresenter.getDsVersion(mBrandPath));
                }
                LogSaveUtils.getInstance().setSystemName(TextUtils.isEmpty(brand) ? "SCAN" : brand);
                mDiagnoseLogManager.setIDiagLogOperaPath(path);
                mDiagnoseLogManager.setIVehicleId(BluetoothConnect.getInstance().getConnectSN());
                mDiagnoseLogManager.setIVCISn(BluetoothConnect.getInstance().getConnectSN());
                mDiagnoseLogManager.setICountry(country);
                mDiagnoseLogManager.setIBrand(brand);
                mDiagnoseLogManager.setVehicle(brand);
                mDiagnoseLogManager.setDiagLogInfoFinish();
                isNewScan = false;
            }
            // mSharedFileUtils is dereferenced here, so setSharedFileUtils must run before any
            // activation once a log manager is set.
            LogSaveUtils.getInstance().saveDiagLog(mSharedFileUtils.getAddress());
            LogSaveUtils.getInstance().saveDiagLog(LogSaveUtils.getInstance().getTime());
            LogSaveUtils.getInstance().saveDiagLog(path);
            LogSaveUtils.getInstance().saveDiagLog(captionStr);
            VciInfo vciInfo = VciUpdate.getInstance().getVciInfo();
            if (vciInfo != null) {
                String vciInfoStr = "Vci PcbV：" + vciInfo.getPcbVersion() + " SnName:" + vciInfo.getSnName() + " AppV:" + vciInfo.getAppVersion() + " SdkV:" + vciInfo.getSdkVersion();
                LogSaveUtils.getInstance().saveDiagLog(vciInfoStr);
            }
        }
    }

    /**
     * Unlike initActivatePath, it takes the brand path as given and reads the debug state for
     * brand path plus action path.
     */
    private void initSpecialActivatePath(String brandPath, ActivateFunctionPath activatePath) {
        mCurrentActiveMethod = 0;
        mBrandPath = brandPath;
        DebugState.getInstance().getDebugState(mBrandPath + activatePath.getActionPath());
        SystemActivationDecrypt.getInstance().initEncryptState(mBrandPath);
        DBItemDataManager.getInstance().init(mBrandPath, DebugState.getInstance().isEncrypted());
    }

    /**
     * Resets the method index, then builds mBrandPath as base + country + separator + brand +
     * separator. DBItemDataManager is initialised last because it reads the encryption flag that
     * DebugState has just loaded for that directory.
     */
    private void initActivatePath(String activatePath, ActivateFunctionPath activatePathEntity) {
        mCurrentActiveMethod = 0;
        mBrandPath = getBasePath(activatePath, activatePathEntity) + activatePathEntity.getCountry() + File.separator + activatePathEntity.getBrand() + File.separator;
        DebugState.getInstance().getDebugState(mBrandPath);
        SystemActivationDecrypt.getInstance().initEncryptState(mBrandPath);
        DBItemDataManager.getInstance().init(mBrandPath, DebugState.getInstance().isEncrypted());
    }

    /**
     * The stored diagnosis program path plus diagnoseType/functionType/ is used only when the
     * entity gives both types; if either is empty, the caller's key is the base.
     */
    private String getBasePath(String activatePath, ActivateFunctionPath activatePathEntity) {
        if (activatePathEntity != null && !TextUtils.isEmpty(activatePathEntity.getDiagnoseType()) && !TextUtils.isEmpty(activatePathEntity.getFunctionType())) {
            return MMKVUtils.INSTANCE.getDiagnosisProgramPath() + activatePathEntity.getDiagnoseType() + File.separator + activatePathEntity.getFunctionType() + File.separator;
        }
        return activatePath;
    }

    /**
     * Queues the quit function unit for analysis with the scan data labelled "UpdateSystemsInfo",
     * or "scan_gateway" when that label has none. An unknown function id notifies the quit result
     * directly instead, and an empty mQuitFunction queues nothing. ProtocolSo's file is deleted in
     * every case.
     */
    public void onQuitFunction() {
        mAnalysePresenter.setAnalyseView(mAnalyseView);
        LogUtil.de("TAG", "退出" + " " + mActivatePath + " 系统" + "的激活");
        if (!TextUtils.isEmpty(mQuitFunction)) {
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(mQuitFunction);
            if (functionUnit != null) {
                Vector<Byte> result = ProtocolDataMap.getProtocolScanDataByLabel("UpdateSystemsInfo");
                if (result == null) {
                    result = ProtocolDataMap.getProtocolScanDataByLabel("scan_gateway");//补救
                }
                mAnalysePresenter.setSystemByteVector(result);
                mAnalysePresenter.putAnalyseQueue(functionUnit);
            } else {
                mAnalysePresenter.notiyQuitResult();
            }
        }
        ProtocolSo.getInstance().deleteSoFile();
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void checkConnectAndLogin() {

    }

    /**
     * A login expiry during loading is reported to the caller as an activation error.
     */
    @Override
    public void loginAgain() {
        mActivateCallback.executeEcuError(mCurrentTask, "平台帐号失效");
    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return null;
    }

    @Override
    public void showLoadingVciConfig() {

    }

    @Override
    public void showUIMsg(UIShowData uiShowData) {

    }

    @Override
    public void loadVciConfigSuccess(VCICfg vciCfg, FunctionUnit activateFunction, String systemName, String activatePath) {
        handleVciConfigLoad(vciCfg, activateFunction, systemName, activatePath);
    }

    /**
     * Clears the analyse callback registered in handleVciConfigLoad before reporting the failure.
     */
    @Override
    public void loadVciConfigFailed() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        mActivateCallback.executeEcuError(mCurrentTask, "加载资源失败");
    }

    /**
     * Unregisters before handling the result; a retry registers again once its configuration
     * loads.
     */
    @Override
    public void notifyActiveResult(UIShowData uiShowData) {
        mAnalysePresenter.setScanActionEcuCallback(null);
        handleActiveResult(uiShowData);
    }

    @Override
    public void startLoadVciConfig() {

    }

    /**
     * Reads the ECU activate file path of the unit at mCurrentActiveMethod, so the list must be
     * longer than that index. It then clears the queue, turns off the start and DTC-clear flags,
     * sets paths, view and quit function, and registers this presenter. Only after that does it
     * queue the activation function and start analysis.
     */
    private void handleVciConfigLoad(VCICfg vciCfg, FunctionUnit activateFunction, String systemName, String activatePath) {
        mQuitFunction = systemName;
        String functionName = vciCfg.getFunctionUintList().get(mCurrentActiveMethod).getEcuActivate().getFilePath();
        if (getSystemByteVector() != null) {
            mAnalysePresenter.setSystemByteVector(getSystemByteVector());
        }
        mAnalysePresenter.clearAnalyseQueue();
        mAnalysePresenter.setActionPath(mActionPath);
        mAnalysePresenter.setStartAnalyse(false);
        mAnalysePresenter.setClearDTCFlag(false);
        mAnalysePresenter.setQuitFunction(systemName);
        mAnalysePresenter.setActivePath(activatePath);
        mAnalysePresenter.setAnalyseView(mAnalyseView);
        mAnalysePresenter.setScanActionEcuCallback(this);
        mAnalysePresenter.putAnalyseQueue(activateFunction);
        mAnalysePresenter.setFunctionPathName(functionName);
        mAnalysePresenter.startAnalyse();
    }

    private void handleActiveResult(UIShowData uiShowData) {
        // Only the first value decides the outcome. "true" with Bluetooth still connected is
        // success, while "true" after a disconnect quits the system and reports an error. Any
        // other value retries with the next method, and a null or empty list quits and reports the
        // system as not configured.
        List<String> resultList = uiShowData.getVectorValue();
        if (resultList != null && resultList.size() > 0) {
            if (resultList.get(0).equals("true")) {
                if (BluetoothConnect.getInstance().isConnected()) {
                    // The stored VCI activation error count is reset on success, except for action
                    // paths containing SCAN_VIN or when no SharedFileUtils is set.
                    if (mSharedFileUtils != null && (mActionPath == null || !mActionPath.contains("SCAN_VIN"))) {
                        mSharedFileUtils.saveVciActiveErrorCount(0);
                    }
                    uiShowData.setActivateFunctionPath(mActivateFunctionPath);
                    // reloadActivePath may replace the active path, so Config.System_PATH and the
                    // analyse function path are read back from uiShowData afterwards.
                    reloadActivePath(uiShowData);
                    Config.System_PATH = uiShowData.getActivePath();
                    mAnalysePresenter.setFunctionPath(uiShowData.getActivePath());
                    mActivateCallback.executeEcuSuccess(mCurrentTask, uiShowData);
                    LogSaveUtils.getInstance().saveDiagLog("ActivePath:" + uiShowData.getActivePath());
                    VciInfo vciInfo = VciUpdate.getInstance().getVciInfo();
                    if (vciInfo != null) {
                        String vciInfoStr = "Vci PcbV：" + vciInfo.getPcbVersion() + " SnName:" + vciInfo.getSnName()
                                + " AppV:" + vciInfo.getAppVersion() + " SdkV:" + vciInfo.getSdkVersion();
                        LogSaveUtils.getInstance().saveDiagLog(vciInfoStr);
                    }
                } else {
                    onQuitFunction();
                    mActivateCallback.executeEcuError(mCurrentTask, "检测到蓝牙已断开或不支持蓝牙设备");
                }
            } else {
                activeSystemAgain();
            }
        } else {
            onQuitFunction();
            mActivateCallback.executeEcuError(mCurrentTask, "未配置");
        }
    }

    /**
     * Advances to the next method and re-parses VCICfg.xml under mActivatePath to learn how many
     * methods exist. With 3 units, a failure on index 2 moves to 3, which is out of range, so the
     * index resets to 0 and the caller is told the system is not configured. If parsing yields no
     * config or list, loading is retried with the new index.
     */
    private void activeSystemAgain() {
        mCurrentActiveMethod++;
        VCICfgXmlParse mVCICfgXmlParse = new VCICfgXmlParse();
        VCICfg vciCfg = mVCICfgXmlParse.parse(mActivatePath + "/" + "VCICfg.xml");
        if (vciCfg != null && vciCfg.getFunctionUintList() != null && mCurrentActiveMethod >= vciCfg.getFunctionUintList().size()) {
            mCurrentActiveMethod = 0;
            mAnalysePresenter.setScanActionEcuCallback(null);
            mActivateCallback.executeEcuError(mCurrentTask, "未配置");
        } else {
            mLoadVciConfigPresenter.setOBDFastTest(isOBDFastTest());
            mLoadVciConfigPresenter.startLoad(mBrandPath, mActivatePath, mCurrentActiveMethod);
        }
    }

    /**
     * Reads a "reload_path" JSON value from the protocol. When it names a path, the active path
     * becomes mActivatePath + separator + that value, so "/p/EU/VW/ENGINE" with "SUB" gives
     * "/p/EU/VW/ENGINE/SUB", and the function path name becomes the bare value.
     */
    private void reloadActivePath(UIShowData uiShowData) {
        String reloadPath = Function.analyseJsonFromProtocol("reload_path");
        if (reloadPath != null) {
            Gson gson = new Gson();
            ReloadPathBean reloadPathBean = gson.fromJson(reloadPath, ReloadPathBean.class);
            if (reloadPathBean.getReloadPath() != null) {
                String activePath = mActivatePath + File.separator + reloadPathBean.getReloadPath();
                Config.System_PATH = activePath;
                uiShowData.setActivePath(activePath);
                uiShowData.setFunctionPathName(reloadPathBean.getReloadPath());
                mAnalysePresenter.setFunctionPath(uiShowData.getActivePath());
                LogSaveUtils.getInstance().saveDiagLog("ActivePath:" + activePath);
                VciInfo vciInfo = VciUpdate.getInstance().getVciInfo();
                if (vciInfo != null) {
                    String vciInfoStr = "Vci PcbV：" + vciInfo.getPcbVersion() + " SnName:" + vciInfo.getSnName()
                            + " AppV:" + vciInfo.getAppVersion() + " SdkV:" + vciInfo.getSdkVersion();
                    LogSaveUtils.getInstance().saveDiagLog(vciInfoStr);
                }
            }
        }
    }

    public Vector<Byte> getSystemByteVector() {
        return systemByteVector;
    }

    public void setSystemByteVector(Vector<Byte> systemByteVector) {
        this.systemByteVector = systemByteVector;
    }

    public VehicleMenu getRootVehicleMenu() {
        return mRootVehicleMenu;
    }

    public void setRootVehicleMenu(VehicleMenu rootVehicleMenu) {
        this.mRootVehicleMenu = rootVehicleMenu;
    }

    /**
     * packageFile becomes the brand directory and functionFile is appended directly, so
     * "/p/EU/VW/" with "ENGINE" gives "/p/EU/VW/ENGINE". Unlike initActivatePath,
     * DBItemDataManager is not initialised here, and log parameters are written only when
     * functionFile is non-null.
     */
    public void activateEcu(String packageFile, String functionFile, String country, String captionStr, String brand, IExecuteEcuCallback activateCallback) {
        String path = packageFile + functionFile;
        mBrandPath = packageFile;
        mCurrentActiveMethod = 0;
        DebugState.getInstance().getDebugState(mBrandPath);
        SystemActivationDecrypt.getInstance().initEncryptState(mBrandPath);
        LogUtil.de("TAG", "正在激活：" + path);
        if (functionFile != null) {
            setSaveLogParam(path, country, captionStr, brand);
        }
        activateEcu(path, activateCallback);
    }
}
