/*
 * Runs automatic vehicle identification and system scanning as a chain of steps, each a message
 * code posted to ScanManagerHandler. The handler records the code in mCurrentTask and calls one of
 * four presenters: path matching, VIN reading, path filtering or vehicle activation. The
 * presenters report back through the callback interfaces this class implements, and those
 * callbacks read mCurrentTask to pick the next message. A typical run matches paths for the
 * default OBD VIN, reads the real VIN, matches and filters its paths, activates them, and passes
 * the result to IAutoScanManagerCallback. The static mIsOnPause flag gates every message, and
 * resumeOnUpdateFinish reposts the recorded step after a pause.
 */
package com.jallalor.mds.sdk.scan.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.model.ToyotaIdentityInfo;
import com.jallalor.mds.sdk.obdproject.anche.AnCheSingleton;
import com.jallalor.mds.sdk.presenter.IMatchPathListCallback;
import com.jallalor.mds.sdk.presenter.IMatchPathNeedUpdateView;
import com.jallalor.mds.sdk.presenter.MatchPathListPresenter;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scan.config.ScanTypeDefaultInfo;
import com.jallalor.mds.sdk.scan.presenter.ActivatePathFilterPresenter;
import com.jallalor.mds.sdk.scan.presenter.ActivateVehiclePresenter;
import com.jallalor.mds.sdk.scan.presenter.IActivateForReadSpeed;
import com.jallalor.mds.sdk.scan.presenter.IActivatePathFilterCallback;
import com.jallalor.mds.sdk.scan.presenter.IActivateVehicleCallback;
import com.jallalor.mds.sdk.scan.presenter.IExecuteEcuCallback;
import com.jallalor.mds.sdk.scan.presenter.IReadVinInfoCallback;
import com.jallalor.mds.sdk.scan.presenter.ReadVinInfoPresenter;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FunctionParamValueUtils;
import com.jallalor.mds.sdk.utils.VINUtil;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.vin.db.ActivePathDbManager;
import com.jallalor.mds.sdk.vin.db.DsResourceDbManager;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Each presenter is built in the constructor with this object as its listener, so every presenter
 * result comes back through one of the overridden callback methods below.
 */
public class AutoScanManager implements IAutoScanManager, IMatchPathListCallback,
        IActivateVehicleCallback, IReadVinInfoCallback, IExecuteEcuCallback, IActivatePathFilterCallback, IMatchPathNeedUpdateView {
    private final MatchPathListPresenter mMatchPathListPresenter;
    private final ReadVinInfoPresenter mReadVinInfoPresenter;
    private final ActivateVehiclePresenter mActivateVehiclePresenter;
    private IAutoScanManagerCallback mCallback;
    private final ActivatePathFilterPresenter mPathFilterPresenter;

    private String mCountry;
    private String mBrand;
    // 匹配到的激活路径集合
    private ActivatePathList mActivatePathList;
    private ActivateFunctionPath mObdActivateFunctionPath;//存储正常车型的OBD路径信息
    private String mVin;
    private MatchPathInfo mMatchPathInfo;
    private String mBaseDiagnosisProgramPath;//基础诊断程序的存放路径
    /**
     * Copied into mActivateVehiclePresenter just before ACTION_SCAN or SUPPLEMENT_ACTION_SCAN
     * runs, so changes take effect on the next activation step.
     */
    private boolean mIsReadDataStream = false;
    /**
     * Forwarded only by the ACTION_SCAN case; SUPPLEMENT_ACTION_SCAN does not pass it on.
     */
    private boolean mIsShowTopography = false;
    /**
     * Caption of the protocol that changeTheOrder moves to the front of a matched path list when
     * mIsOBDAPP is set; empty leaves the order unchanged.
     */
    private String scanProtocol = "";
    /**
     * Passed to the filter presenter for FILTER_REAL_VIN_PATH and to the activation presenter for
     * both activation steps.
     */
    private boolean isOBDFastTest = false;
    /**
     * When no valid VIN is read, vinInfo places these codes in mVin one after another (OBD,
     * private, extend, Toyota). Each code is passed to matchPath and to
     * ScanTypeDefaultInfo.parseVds to select the path set to try.
     */
    public static final String OBD_VIN_CODE = "00000000000000000";//匹配OBD路径用的默认VIN码
    public static final String OBD_PRIVATE_VIN_CODE = "11111111111111111";//匹配私有协议路径用的默认VIN码
    public static final String OBD_EXTEND_VIN_CODE = "22222222222222222";//匹配拓展诊断类型路径用的默认VIN码
    public static final String TOYOTA_IDENTITY_VIN_CODE = "33333333333333333";//匹配Toyota部件路径用的默认VIN码

    /**
     * Static, so one flag is shared by every instance. All entry methods clear it before starting
     * a step, and the handler checks it on each message: while it is true, a delivered message
     * only reports a pause.
     */
    public static boolean mIsOnPause = true;

    /**
     * These values serve both as Handler what codes and as values of mCurrentTask. Numeric order
     * does not follow the order in which the steps run.
     */
    private static final int MATCH_OBD_VIN_PATH = 1000;//确认VIN码能否匹配路径
    private static final int READ_OBD_VIN = 1002;//确认VIN码能否读到VIN信息（OBD类型）
    private static final int MATCH_OBD_PRIVATE_VIN = 1001;//确认私有协议路径
    private static final int READ_OBD_PRIVATE_VIN = 1003;//读取私有协议路径VIN信息（私有协议路径默认VIN为全1，单独处理）
    private static final int MATCH_REAL_VIN_PATH = 1004;//确认实际VIN能否匹配路径
    private static final int FILTER_REAL_VIN_PATH = 1006;//对已匹配到的路径进行过滤
    private static final int ACTION_SCAN = 1007;//执行自动匹配VIN后所找到路径的扫描操作
    private static final int CHOOSE_CAR_INFO = 1008;//选择车型车系的操作
    private static final int GET_OBD_PATH = 1009;//获取OBD路径
    private static final int QUERY_PRE_ACTIVATE_SCAN_PATH = 1012; // 获取预激活的车型列表
    private static final int FILTER_PRE_ACTIVATE_SCAN_PATH = 1013; // 对预激活车型列表进行过滤
    private static final int SUPPLEMENT_ACTION_SCAN = 1014; // 对指定路径执行补充激活
    private static final int MATCH_OBD_EXTEND_VIN = 1010;//确认拓展诊断类型协议
    private static final int READ_OBD_EXTEND_VIN = 1011;//读取拓展诊断类型协议VIN码
    private static final int MATCH_TOYOTA_IDENTITY = 1015;//确认Toyota部件协议
    private static final int READ_TOYOTA_IDENTITY = 1016;//读取Toyota部件信息


    /**
     * Every step change goes through sendEmptyMessage on this handler. The next step therefore
     * runs in a later message instead of inside the presenter callback that triggered it.
     */
    private final Handler mHandler = new ScanManagerHandler(this);
    private Activity mActivity;
    /**
     * Step most recently started. The handler sets it, and so do entry methods that call a
     * presenter directly without posting. matchPathResult, vinInfo, setScanOnPause and
     * resumeOnUpdateFinish branch on it.
     */
    private int mCurrentTask;
    /**
     * Used only by the MATCH_REAL_VIN_PATH case, together with manualCountry, to narrow the
     * real-VIN match.
     */
    private String manualBrand;
    private String manualCountry;
    private IActivateForReadSpeed mIReadSpeedCallback;
    /**
     * When set, a valid VIN read in vinInfo goes to this callback, and the chain stops there
     * instead of moving on to MATCH_REAL_VIN_PATH.
     */
    private IReadVinInfoCallback mReadVinInfoCallback;
    /**
     * Enables protocol reordering in matchPathResult.
     */
    private boolean mIsOBDAPP;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Chooses flavor-specific branches: "IMS_SECURE" appends the OBD path before activation, and
     * "IMS_SCAN"/"IMS_SCAN_PHONE" turn unreadable VINs and errors into fallbacks or a manual car
     * choice.
     */
    private final String mBuildConfigFlavor;
    /**
     * Pushed into the filter and VIN presenters at the start of every non-paused message.
     */
    private VehicleMenu mRootVehicleMenu;
    private ToyotaIdentityInfo mToyotaIdentity;//Toyota部件信息

    private IMatchPathNeedUpdateView mUpdateView;

    /**
     * Holds the manager returned by getRef() and turns each step code into the matching presenter
     * call.
     */
    private static class ScanManagerHandler extends BaseHandler<AutoScanManager> {
        private final AutoScanManager mRef;

        ScanManagerHandler(AutoScanManager autoScanManager) {
            super(autoScanManager);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            // Recorded before the pause check, so a message dropped while paused can be reposted
            // by resumeOnUpdateFinish.
            mRef.mCurrentTask = msg.what;
            if (mIsOnPause) {
                // scanOnPause also sets the flag and notifies mCallback, with an empty ScanResult.
                mRef.scanOnPause(new ScanResult());
            } else {
                mRef.mPathFilterPresenter.setRootVehicleMenu(mRef.mRootVehicleMenu);
                mRef.mReadVinInfoPresenter.setRootVehicleMenu(mRef.mRootVehicleMenu);
                switch (msg.what) {
                    case MATCH_OBD_VIN_PATH:
                    case MATCH_OBD_PRIVATE_VIN:
                    case MATCH_OBD_EXTEND_VIN:
                    case GET_OBD_PATH:
                    case MATCH_TOYOTA_IDENTITY:
                        // The scan type comes from the default VIN code in mVin. If parseVds
                        // returns null, ScanConfig keeps its previous diagnose and function types.
                        ScanTypeDefaultInfo mVDS = ScanTypeDefaultInfo.parseVds(mRef.mVin);
                        if (mVDS != null) {
                            ScanConfig.mCurrentDiagnose = mVDS.getDiagnoseType();
                            ScanConfig.mCurrentFunction = mVDS.getFunctionType();
                        }
                        // The result comes back in matchPathResult, which routes on the step code
                        // recorded above.
                        mRef.mMatchPathListPresenter.matchPath(mRef.mVin, true);
                        break;
                    case READ_OBD_VIN:
                    case READ_OBD_PRIVATE_VIN:
                    case READ_OBD_EXTEND_VIN:
                        mRef.mReadVinInfoPresenter.setRootVehicleMenu(mRef.mRootVehicleMenu);
                        mRef.mReadVinInfoPresenter.setBaseDiagnosisProgressPath(mRef.mBaseDiagnosisProgramPath);
                        // Reads the VIN through the paths matched in the previous step; the
                        // outcome arrives in vinInfo.
                        mRef.mReadVinInfoPresenter.readVinInfo(mRef.mActivatePathList);
                        break;
                    case MATCH_REAL_VIN_PATH:
                        // Unlike the default-VIN cases, the scan type here comes from
                        // ScanConfig.mScanType and not from the VIN.
                        ScanTypeDefaultInfo mDefaultCarInfo = ScanTypeDefaultInfo.parseScanType(ScanConfig.mScanType);
                        if (mDefaultCarInfo != null) {
                            ScanConfig.mCurrentDiagnose = mDefaultCarInfo.getDiagnoseType();
                            ScanConfig.mCurrentFunction = mDefaultCarInfo.getFunctionType();
                        }
                        mRef.mMatchPathListPresenter.matchPath(mRef.mMatchPathInfo, mRef.mVin, false, mRef.manualCountry, mRef.manualBrand);
                        break;
                    case FILTER_REAL_VIN_PATH:
                        mRef.mPathFilterPresenter.setOBDFastTest(mRef.isOBDFastTest);
                        mRef.mPathFilterPresenter.setBaseDiagnosisProgressPath(mRef.mBaseDiagnosisProgramPath);
                        // The step code is passed along; executeEcuSuccess acts only when it gets
                        // back FILTER_REAL_VIN_PATH.
                        mRef.mPathFilterPresenter.filterPath(msg.what, mRef.mActivatePathList, mRef.mBuildConfigFlavor);
                        break;
                    case QUERY_PRE_ACTIVATE_SCAN_PATH:
                        // Matches from the stored pre-activate info; matchPathResult then posts
                        // FILTER_PRE_ACTIVATE_SCAN_PATH.
                        mRef.mMatchPathListPresenter.matchPath(mRef.mMatchPathInfo);
                        break;
                    case FILTER_PRE_ACTIVATE_SCAN_PATH:
                        mRef.mPathFilterPresenter.setVin(mRef.mVin);
                        mRef.mPathFilterPresenter.filterPreActivatePath(msg.what, mRef.mActivatePathList, mRef.mBuildConfigFlavor);
                        break;
                    case ACTION_SCAN:
                        mRef.mActivateVehiclePresenter.setIsShowTopography(mRef.mIsShowTopography);
                        mRef.mActivateVehiclePresenter.setReadDataStream(mRef.mIsReadDataStream);
                        // 设置OBDFastTest标志
                        mRef.mActivateVehiclePresenter.setOBDFastTest(mRef.isOBDFastTest);

                        // mActivatePathList must be non-null here for the append. The OBD path
                        // goes at the end of the list.
                        if ("IMS_SECURE".equals(mRef.mBuildConfigFlavor) && mRef.mObdActivateFunctionPath != null) {
                            // 添加OBD路径再进行激活操作
                            mRef.mActivatePathList.add(mRef.mObdActivateFunctionPath);
                        }
                        mRef.mActivateVehiclePresenter.setBaseDiagnosisProgressPath(mRef.mBaseDiagnosisProgramPath);
                        // 扫描OBD到的路径信息或者根据VIN扫描到的路径信息进行处理
                        mRef.mActivateVehiclePresenter.scanFromActivatePathList(mRef.mActivatePathList, mRef.mVin);
                        break;
                    // Reached from scanOnlyObd, with a list that holds only the OBD path.
                    case SUPPLEMENT_ACTION_SCAN:
                        mRef.mActivateVehiclePresenter.setReadDataStream(mRef.mIsReadDataStream);
                        // 设置OBDFastTest标志
                        mRef.mActivateVehiclePresenter.setOBDFastTest(mRef.isOBDFastTest);
                        if ("IMS_SECURE".equals(mRef.mBuildConfigFlavor) && mRef.mObdActivateFunctionPath != null) {
                            // 添加OBD路径再进行激活操作
                            mRef.mActivatePathList.add(mRef.mObdActivateFunctionPath);
                        }
                        mRef.mActivateVehiclePresenter.setBaseDiagnosisProgressPath(mRef.mBaseDiagnosisProgramPath);
                        // 扫描OBD到的路径信息或者根据VIN扫描到的路径信息进行处理
                        mRef.mActivateVehiclePresenter.supplementActivateFromPathList(mRef.mActivatePathList, mRef.mVin);
                        break;
                    case CHOOSE_CAR_INFO:
                        // Pauses before handing control to the UI, so queued steps are dropped
                        // until an entry method or resumeOnUpdateFinish clears the flag.
                        mRef.setOnPause(true);
                        // A null match info is replaced by one carrying only mVin, so the callback
                        // never receives null.
                        if (mRef.mMatchPathInfo == null) {
                            mRef.mMatchPathInfo = new MatchPathInfo();
                            mRef.mMatchPathInfo.setVin(mRef.mVin);//避免VIN为空
                        }
                        mRef.mMatchPathInfo.setObdActivateFunctionPath(mRef.mObdActivateFunctionPath);
                        mRef.mCallback.chooseMatchInfo(mRef.mMatchPathInfo);
                        break;
                    case READ_TOYOTA_IDENTITY:
                        mRef.mReadVinInfoPresenter.setRootVehicleMenu(mRef.mRootVehicleMenu);
                        mRef.mReadVinInfoPresenter.setBaseDiagnosisProgressPath(mRef.mBaseDiagnosisProgramPath);
                        // The outcome arrives in vinInfo, where a Toyota result with a path list
                        // goes straight to filterPathFinish.
                        mRef.mReadVinInfoPresenter.readToyotaIdentityInfo(mRef.mActivatePathList);
                        break;
                }
            }
        }
    }

    /**
     * Without an update view nothing happens: the scan is neither paused nor resumed.
     */
    @Override
    public void needUpdateBrand(String brand) {
        //暂停扫描，更新完成后通过resumeOnUpdateFinish恢复扫描
        if (mUpdateView != null) {
            setOnPause(true);
            mUpdateView.needUpdateBrand(brand);
        }
    }

    /**
     * Without an update view, resumeOnUpdateFinish runs at once. It reposts mCurrentTask only if
     * the scan was already paused; otherwise it does nothing.
     */
    @Override
    public void matchBrand2CheckUpdate(String brand) {
        //暂停扫描，更新完成后通过resumeOnUpdateFinish恢复扫描
        if (mUpdateView != null) {
            setOnPause(true);
            mUpdateView.matchBrand2CheckUpdate(brand);
        } else {
            resumeOnUpdateFinish();
        }
    }


    /**
     * The activity is kept for string lookups. The same flavor, log manager and shared-file helper
     * are shared with all four presenters.
     */
    public AutoScanManager(Activity activity, String buildConfigFlavor, DiagnoseLogManager diagnoseLogManager, SharedFileUtils sharedFileUtils, IAutoScanManagerCallback callback,
                           boolean isOBDAPP) {
        mIsOBDAPP = isOBDAPP;
        this.mActivity = activity;
        this.mSharedFileUtils = sharedFileUtils;
        this.mCallback = callback;
        this.mBuildConfigFlavor = buildConfigFlavor;
        this.mMatchPathListPresenter = new MatchPathListPresenter(buildConfigFlavor, this);
        this.mReadVinInfoPresenter = new ReadVinInfoPresenter(activity, buildConfigFlavor, sharedFileUtils, this, isOBDAPP);
        mReadVinInfoPresenter.setDiagnoseLogManager(diagnoseLogManager);

        this.mActivateVehiclePresenter = new ActivateVehiclePresenter(activity, this, buildConfigFlavor, diagnoseLogManager, sharedFileUtils, isOBDAPP);
        mActivateVehiclePresenter.setDiagnoseLogManager(diagnoseLogManager);
        this.mPathFilterPresenter = new ActivatePathFilterPresenter(activity, this, buildConfigFlavor, diagnoseLogManager, sharedFileUtils, isOBDAPP);
    }

    /*
     * begin 外部调用自动匹配车型相关
     */
    public void autoScan() {
        // Starts the full OBD chain from the default OBD VIN; the fallbacks in vinInfo continue
        // it.
        autoScanByVin(OBD_VIN_CODE, MATCH_OBD_VIN_PATH);
    }

    public void autoScanByObdDefaultVin(String vin) {
        autoScanByVin(vin, MATCH_OBD_VIN_PATH);
    }

    public void autoScanByBrandRealVin(String vin) {
        autoScanByVin(vin, MATCH_REAL_VIN_PATH);
    }

    /**
     * GET_OBD_PATH makes matchPathResult hand the matched list to activityCallback instead of
     * scanning it.
     */
    public void getObdScanPath(IActivateForReadSpeed activityCallback) {
        mIReadSpeedCallback = activityCallback;
        autoScanByVin(OBD_VIN_CODE, GET_OBD_PATH);
    }

    /**
     * Same flow as getObdScanPath, but paths are matched with the private-protocol default VIN.
     */
    public void getObdPriveteScanPath(IActivateForReadSpeed activityCallback) {
        mIReadSpeedCallback = activityCallback;
        autoScanByVin(OBD_PRIVATE_VIN_CODE, GET_OBD_PATH);
    }

    /**
     * Shared start for the default-VIN entry points: it clears the pause flag, stores the VIN and
     * posts the first step.
     */
    private void autoScanByVin(String vin, int what) {
        setOnPause(false);
        mVin = vin;
        if (VINUtil.checkVIN(vin)) {
            FunctionParamValueUtils.setVin(vin);
        }
        // mVin is published even when checkVIN rejects it, so default codes also reach
        // FunctionParamValueUtils.
        FunctionParamValueUtils.setVin(mVin);
        mHandler.sendEmptyMessage(what);
    }

    /**
     * 自动扫描路径入口
     *
     * @param brand    资源包名称
     * @param vin      vin码
     * @param country  国家
     */
    public void scanByBrandVin(String brand, String vin, String country) {
        setOnPause(false);
        // Set directly because no message is posted; matchPathResult uses it to continue with
        // READ_OBD_PRIVATE_VIN.
        mCurrentTask = MATCH_OBD_PRIVATE_VIN;
        mMatchPathListPresenter.matchPathFromCountryAndBrand(country, brand, vin, true);
    }


    /**
     * 不需要关注VIN的自动扫描入口，仅限定资源包
     *
     */
    public void scanByNoAttentionToVin(String brand, String vin, String country) {
        setOnPause(false);
        // With MATCH_REAL_VIN_PATH recorded, the match result goes straight to
        // FILTER_REAL_VIN_PATH and no VIN is read.
        mCurrentTask = MATCH_REAL_VIN_PATH;
        mMatchPathListPresenter.matchPathFromCountryAndBrand(country, brand, vin, true);
    }

    /**
     * 不需要关注VIN的自动扫描入口，仅限定资源包
     *
     */
    public void scanByNoAttentionToVin(String brand, String vin, String country, boolean isCheck) {
        // Same as the three-argument overload, but the caller chooses the last argument passed to
        // matchPathFromCountryAndBrand instead of true.
        setOnPause(false);
        mCurrentTask = MATCH_REAL_VIN_PATH;
        mMatchPathListPresenter.matchPathFromCountryAndBrand(country, brand, vin, isCheck);
    }


    /**
     * 预诊断（OBD预激活）
     *
     */
    public void preObdTest(String brand, String vin, String country) {
        setOnPause(false);
        mCurrentTask = MATCH_REAL_VIN_PATH;
        // Sets the scan type here because this path bypasses the handler's MATCH_REAL_VIN_PATH
        // case, which would normally set it.
        ScanTypeDefaultInfo mDefaultCarInfo = ScanTypeDefaultInfo.parseScanType(ScanConfig.mScanType);
        if (mDefaultCarInfo != null) {
            ScanConfig.mCurrentDiagnose = mDefaultCarInfo.getDiagnoseType();
            ScanConfig.mCurrentFunction = mDefaultCarInfo.getFunctionType();
        }
        mMatchPathListPresenter.matchPathFromCountryAndBrand(country, brand, vin, true);
    }

    /**
     * 执行OBD扫描
     */
    public void scanOnlyObd() {
        // Activates only the stored OBD path. If there is none, or it has an empty action path,
        // the scan finishes with an empty result.
        setOnPause(false);
        if (mObdActivateFunctionPath == null || TextUtils.isEmpty(mObdActivateFunctionPath.getActionPath())) {
            // OBD路径为空
            setOnPause(true);
            mCallback.scanFinish(new ScanResult());
        } else {
            // Any earlier paths are dropped, so the supplement activation sees just the OBD path.
            if (mActivatePathList == null) mActivatePathList = new ActivatePathList();
            mActivatePathList.clear();
            ActivateFunctionPath activePathTable = mObdActivateFunctionPath;
            // Clearing the field means a later scanFinish with no activated systems reports to the
            // callback instead of calling back into this method. It also stops the IMS_SECURE
            // branch from appending the path a second time.
            mObdActivateFunctionPath = null;
            mActivatePathList.add(activePathTable);
            mHandler.sendEmptyMessage(SUPPLEMENT_ACTION_SCAN);
        }
    }

    /**
     * 指定路径进行扫描
     */
    public void autoScanByPathList(ActivatePathList mList, String vin) {
        // Skips matching and goes straight to filtering a caller-supplied list. An invalid VIN
        // leaves the previous mVin in place.
        setOnPause(false);
        if (VINUtil.checkVIN(vin)) {
            mVin = vin;
            FunctionParamValueUtils.setVin(mVin);
        }
        mActivatePathList = mList;
        if (mActivatePathList != null) {
            mCountry = mActivatePathList.getCountry();
            mBrand = mActivatePathList.getBrand();
        }

        mHandler.sendEmptyMessage(FILTER_REAL_VIN_PATH);
    }

    /**
     * The info is passed straight to the presenter and is not stored in mMatchPathInfo.
     */
    public void autoScanByMatchInfo(MatchPathInfo matchPathInfo) {
        setOnPause(false);
        mCurrentTask = MATCH_REAL_VIN_PATH;
        mMatchPathListPresenter.matchPath(matchPathInfo);
    }

    /**
     * The result is routed like a real-VIN match, to FILTER_REAL_VIN_PATH.
     */
    public void autoScanByGroupNum(String brand, String country, String groupNum) {
        setOnPause(false);
        mCurrentTask = MATCH_REAL_VIN_PATH;
        mMatchPathListPresenter.matchPathByGroupNum(brand, country, groupNum);
    }

    /**
     * 解析预激活车型列表
     *
     */
    public void preActivateScanPathToAutoScan(MatchPathInfo matchPathInfo) {
        // The info is stored first because the handler's QUERY_PRE_ACTIVATE_SCAN_PATH case reads
        // it from mMatchPathInfo.
        setOnPause(false);
        mCurrentTask = QUERY_PRE_ACTIVATE_SCAN_PATH;
        this.mMatchPathInfo = matchPathInfo;
        mHandler.sendEmptyMessage(QUERY_PRE_ACTIVATE_SCAN_PATH);
    }

    /*
     * end 外部调用自动匹配车型相关
     */

    @Override
    public void matchPathError(String hint) {
        // Clears the published VIN and forwards the hint. The pause flag is left unchanged.
        FunctionParamValueUtils.setVin(null);
        mCallback.scanErrorMessage(hint);
    }

    @Override
    public void chooseMatchInfo(MatchPathInfo matchPathInfo) {
        // Stored so that the CHOOSE_CAR_INFO case can pass it to mCallback.
        this.mMatchPathInfo = matchPathInfo;
        mHandler.sendEmptyMessage(CHOOSE_CAR_INFO);
    }

    /**
     * Central router for match results. For example, after autoScan the handler has recorded
     * MATCH_OBD_VIN_PATH, so the list is stored and READ_OBD_VIN is posted. A result arriving
     * under an unlisted step such as READ_OBD_VIN falls to the default error.
     */
    @Override
    public void matchPathResult(ActivatePathList pathTables) {
        // OBD APP流程根据用户上次选中的OBD协议调整协议顺序
        if (mIsOBDAPP) {
            pathTables = changeTheOrder(pathTables, getScanProtocol());
        }
        // Stored even when null; country and brand then keep their earlier values.
        this.mActivatePathList = pathTables;
        if (mActivatePathList != null) {
            mCountry = mActivatePathList.getCountry();
            mBrand = mActivatePathList.getBrand();
        }
        switch (mCurrentTask) {
            case MATCH_OBD_VIN_PATH://“00000000000000000”VIN匹配OBD路径路径，查看是否能找到OBD协议
                mHandler.sendEmptyMessage(READ_OBD_VIN);
                break;
            case MATCH_OBD_PRIVATE_VIN://“11111111111111111”VIN匹配OBD路径，查看是否能找到私有协议
                mHandler.sendEmptyMessage(READ_OBD_PRIVATE_VIN);
                break;
            case MATCH_REAL_VIN_PATH://读到实际VIN码走这里
                MMKVUtils.INSTANCE.saveIsAutoMatch(true);
                mHandler.sendEmptyMessage(FILTER_REAL_VIN_PATH);
                break;
            case QUERY_PRE_ACTIVATE_SCAN_PATH:
                mHandler.sendEmptyMessage(FILTER_PRE_ACTIVATE_SCAN_PATH);
                break;
            case MATCH_TOYOTA_IDENTITY://Toyota部件走这
                mHandler.sendEmptyMessage(READ_TOYOTA_IDENTITY);
                break;
            case CHOOSE_CAR_INFO:
                mHandler.sendEmptyMessage(CHOOSE_CAR_INFO);
                break;
            case GET_OBD_PATH://OBD导航（OBD匹配的VIN码为00000000000000000）
                // Pauses before handing the list to the caller, so this flow stops here instead of
                // scanning.
                if (mIReadSpeedCallback != null) {
                    setOnPause(true);
                    mIReadSpeedCallback.scanObdPathList(mActivatePathList);
                    break;
                }
                scanErrorMessage(mActivity.getString(R.string.str_scan_vehicle_infor_is_not_recognized));
                break;
            case MATCH_OBD_EXTEND_VIN://拓展诊断类型
                mHandler.sendEmptyMessage(READ_OBD_EXTEND_VIN);
                break;
            default:
                scanErrorMessage(mActivity.getString(R.string.str_scan_vehicle_infor_is_not_recognized));
                break;
        }
    }

    /**
     * 按用户上次选择的OBD协议调整路径顺序
     */
    private ActivatePathList changeTheOrder(ActivatePathList pathTables, String protocol) {
        boolean iisDoIpVci = BluetoothConnect.getInstance().isDoIpVci();
        //若设备为DoIP VCI
        if (iisDoIpVci) {
            if (pathTables == null || pathTables.size() == 0) {
                return pathTables;
            }
            String obdStarProtocol = "";
            ActivateFunctionPath activateFunctionPath = null;
            String type = AnCheSingleton.getInstance().getObdType();
            if (type.equals("汽油车型")) {
                obdStarProtocol = "OBD\u2161 ISO 13400 协议";
            } else {
                obdStarProtocol = "ISO 13400 协议";
            }
            for (int i = 0; i < pathTables.size(); i++) {
                if (obdStarProtocol.equals(pathTables.get(i).getCaptionStr())) {
                    activateFunctionPath = pathTables.get(i);
                    break;
                }
            }
            if (activateFunctionPath != null) {
                pathTables.clear();
                pathTables.add(activateFunctionPath);
            }
            return pathTables;
        } else {
            if (pathTables == null || pathTables.size() == 0) {
                return pathTables;
            }
            //根据设置页开关，是否扫描13400（ISO 13400协议）车型
            if (!mSharedFileUtils.getScan13400Flag()) {
                for (int i = 0; i < pathTables.size(); i++) {
                    ActivateFunctionPath activatePath = pathTables.get(i);
                    if (activatePath.getCaptionStr().contains("13400")) {
                        pathTables.remove(i);
                        break;
                    }
                }
            }
            // An empty protocol keeps the order that remains after the 13400 filter.
            if (TextUtils.isEmpty(protocol)) {
                return pathTables;
            }
            ActivateFunctionPath activePathTableTmp = null;
            boolean b = false;
            Log.i("changeTheOrder", " protocol:" + protocol + " , activePathTableList.size():" + pathTables.size());
            for (int i = 0; i < pathTables.size(); i++) {
                ActivateFunctionPath activatePath = pathTables.get(i);
                if (protocol.equals(activatePath.getCaptionStr())) {
                    activePathTableTmp = activatePath;
                    pathTables.remove(i);
                    b = true;
                    break;
                }
            }
            if (b) {
                // Reinserted at index 0, so the other paths keep their relative order.
                pathTables.add(0, activePathTableTmp);
            }
            return pathTables;
        }
    }

    @Override
    public void nextStep(int currentStep) {
    }

    @Override
    public void scanProgress(String data, ScanResult scanResult, int index, int count) {
        // Passes presenter progress straight to the UI callback.
        mCallback.scanProgress(data, scanResult, index, count);
    }

    /**
     * Handles a VIN-read result. It first records the answering path as the OBD path, unless the
     * path is PRIVATEActiveType or the step belongs to the private protocol. Then it pauses if the
     * device is disconnected, falls back if the VIN is unusable, or continues with a valid VIN.
     */
    @Override
    public void vinInfo(UIShowData uiShowData) {
        if (uiShowData != null && !TextUtils.equals(uiShowData.getFunctionPathName(), "PRIVATEActiveType")) {
            if (mCurrentTask != READ_OBD_PRIVATE_VIN && mCurrentTask != MATCH_OBD_PRIVATE_VIN) {
                mObdActivateFunctionPath = uiShowData.getActivateFunctionPath();
            }
        }
        if (!BluetoothConnect.getInstance().isConnected()) {
            //设备未连接
            setOnPause(true);
            mCallback.scanOnPause(null);
        } else if (uiShowData == null || TextUtils.isEmpty(uiShowData.getVin()) || !(uiShowData.getVin().length() == 17 && uiShowData.getVin().matches("[0-9A-Z]+"))) {
            // A Toyota read can return a path list without a VIN; that list goes straight to
            // filtering, with the current step code.
            if (uiShowData != null && uiShowData.getActivatePathList() != null && mCurrentTask == READ_TOYOTA_IDENTITY) {//专门处理Toyota部件路径
                filterPathFinish(mCurrentTask, uiShowData.getActivatePathList());
            } else if ((TextUtils.equals(mBuildConfigFlavor, "IMS_SCAN") || TextUtils.equals(mBuildConfigFlavor, "IMS_SCAN_PHONE"))) {
                // Fallback chain for the IMS_SCAN flavors: OBD → private → extend → Toyota →
                // error. Each link puts the next default code into mVin and posts its MATCH step.
                if (mCurrentTask == READ_OBD_VIN || mCurrentTask == MATCH_OBD_VIN_PATH ||  //第一次读OBD VIN时
                        mCurrentTask == GET_OBD_PATH) {//OBD导航获取路径流程返回null
                    mVin = OBD_PRIVATE_VIN_CODE;
                    mHandler.sendEmptyMessage(MATCH_OBD_PRIVATE_VIN);
                } else if (mCurrentTask == READ_OBD_PRIVATE_VIN || mCurrentTask == MATCH_OBD_PRIVATE_VIN) {//私有协议获取VIN信息
                    mVin = OBD_EXTEND_VIN_CODE;
                    mHandler.sendEmptyMessage(MATCH_OBD_EXTEND_VIN);
                } else if (mCurrentTask == READ_OBD_EXTEND_VIN || mCurrentTask == MATCH_OBD_EXTEND_VIN) {//拓展诊断类型VIN信息
                    mVin = TOYOTA_IDENTITY_VIN_CODE;
                    mHandler.sendEmptyMessage(MATCH_TOYOTA_IDENTITY);
                } else if (mCurrentTask == READ_TOYOTA_IDENTITY || mCurrentTask == MATCH_TOYOTA_IDENTITY) {
                    // End of the chain. For these flavors, scanErrorMessage usually turns this
                    // into a manual car choice rather than an error shown to the user.
                    scanErrorMessage(mActivity.getString(R.string.str_scan_vehicle_infor_is_not_recognized));
                } else {
                    //给扫描服务设置为默认(OBD)扫描
                    ScanConfig.mCurrentDiagnose = ScanTypeDefaultInfo.SCAN_DEFAULT_TYPE.getDiagnoseType();
                    ScanConfig.mCurrentFunction = ScanTypeDefaultInfo.SCAN_DEFAULT_TYPE.getFunctionType();
                    scanErrorMessage(mActivity.getString(R.string.str_scan_vehicle_infor_is_not_recognized));
                }
            } else {
                //给扫描服务设置为默认(OBD)扫描
                //默认走这
                ScanConfig.mCurrentDiagnose = ScanTypeDefaultInfo.SCAN_DEFAULT_TYPE.getDiagnoseType();
                ScanConfig.mCurrentFunction = ScanTypeDefaultInfo.SCAN_DEFAULT_TYPE.getFunctionType();
                scanErrorMessage(mActivity.getString(R.string.str_scan_vehicle_infor_is_not_recognized));
            }
        } else {
            // A valid VIN is saved to MMKV before deciding whether the external callback or the
            // real-VIN match handles it.
            ScanConfig.mCheckBrandResource = true;
            MMKVUtils.INSTANCE.saveVIN(uiShowData.getVin());
            if (mReadVinInfoCallback != null) {
                mReadVinInfoCallback.vinInfo(uiShowData);
            } else {
                mVin = uiShowData.getVin();
                FunctionParamValueUtils.setVin(uiShowData.getVin());
                mHandler.sendEmptyMessage(MATCH_REAL_VIN_PATH);
            }
        }
    }

    @Override
    public void showScanDialog(UIShowData uiShowData, int index) {
        // Pauses first, so the chain does not continue while the dialog is shown.
        setOnPause(true);
        mCallback.showScanDialog(uiShowData, index);
    }

    @Override
    public void scanErrorMessage(String message) {
        // For the IMS_SCAN flavors with a brand other than "OBDII", the error becomes a manual car
        // choice and message is not forwarded. Without match info, one is built from the current
        // brand, country and VIN. With match info, chooseCarBrand re-matches using those same
        // values.
        if ((TextUtils.equals("IMS_SCAN", mBuildConfigFlavor) || TextUtils.equals(mBuildConfigFlavor, "IMS_SCAN_PHONE"))
                && !TextUtils.equals(mBrand, "OBDII")) {
            if (mMatchPathInfo == null) {
                mMatchPathInfo = new MatchPathInfo();
                mMatchPathInfo.setBrand(mBrand);
                mMatchPathInfo.setCountry(mCountry);
                mMatchPathInfo.setVin(mVin);
                mHandler.sendEmptyMessage(CHOOSE_CAR_INFO);
            } else {
                chooseCarBrand(mVin, mCountry, mBrand);
            }
        } else {
            // Every other case pauses, clears the published VIN and reports the message.
            setOnPause(true);
            FunctionParamValueUtils.setVin(null);
            mCallback.scanErrorMessage(message);
        }
    }

    /**
     * When a non-null result activated no system, an OBD path is stored and the brand is not
     * "OBDII", the OBD path is scanned as a supplement, carrying the result's vehicle number. A
     * null result goes to the else branch and is forwarded as null.
     */
    @Override
    public void scanFinish(ScanResult scanResult) {
        // 未能激活任何系统且存在OBD路径时，补充执行OBD扫描
        if ((scanResult == null || scanResult.getActivateInfoList() == null || scanResult.getActivateInfoList().size() == 0)//完全没有找到车型信息
                && mObdActivateFunctionPath != null && scanResult != null && !"OBDII".equals(scanResult.getBrand())) {
            LogUtil.de("TAG", "扫描完成, 未能激活车辆系统");
            String vehicleNum = scanResult.getVehicleNum();
            mObdActivateFunctionPath.setModelNum(vehicleNum);
            scanOnlyObd();
        } else {
            setOnPause(true);
            mCallback.scanFinish(scanResult);
        }
    }

    /**
     * Replaces any existing match info. Recording CHOOSE_CAR_INFO makes matchPathResult post
     * CHOOSE_CAR_INFO, which pauses and asks mCallback to choose.
     */
    @Override
    public void chooseCarBrand(String Vin, String country, String brand) {
        mCountry = country;
        mBrand = brand;
        mMatchPathInfo = new MatchPathInfo();
        mMatchPathInfo.setVin(Vin);//避免VIN为空
        mMatchPathInfo.setCountry(mCountry);
        mMatchPathInfo.setBrand(mBrand);
        mCurrentTask = CHOOSE_CAR_INFO;
        //根据选择的车系重新扫描
        mMatchPathListPresenter.matchPath(mMatchPathInfo, country, brand);
    }

    @Override
    public void scanOnPause(ScanResult scanResult) {
        // Sets the shared flag before notifying, so queued steps are dropped.
        setOnPause(true);
        mCallback.scanOnPause(scanResult);
    }

    /**
     * A non-empty list is stored and activated. On the IMS_SCAN_PHONE flavor (read from
     * ScanConfig.mFlavor), only the first brand and country are checked; if neither resource
     * database is valid and an update view exists, the scan pauses for an update. An empty or null
     * list becomes an error for an OBDII brand and a manual brand choice otherwise.
     */
    @Override
    public void filterPathFinish(int step, ActivatePathList pathList) {
        if (pathList != null && pathList.size() > 0) {
            this.mActivatePathList = pathList;
            List<String> mBrands = new ArrayList<>();
            List<String> mCountries = new ArrayList<>();
            for (ActivateFunctionPath path : pathList) {
                // Collects distinct brands and countries in first-seen order, so index 0 belongs
                // to the first path.
                if (!mBrands.contains(path.getBrand())) mBrands.add(path.getBrand());
                if (!mCountries.contains(path.getCountry())) mCountries.add(path.getCountry());
            }


            if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")) {
                if (mBrands.size() > 0 && mCountries.size() > 0 && !TextUtils.isEmpty(mBrands.get(0))) {
                    if (!DsResourceDbManager.checkResourceDbValid(ScanConfig.mCurrentDiagnose,
                            ScanConfig.mCurrentFunction, mCountries.get(0), mBrands.get(0)) &&
                            !ActivePathDbManager.checkLocalRouteDbValid(ScanConfig.mCurrentDiagnose,
                                    ScanConfig.mCurrentFunction, mCountries.get(0), mBrands.get(0))) {
                        if (mUpdateView != null) {
                            setOnPause(true);
                            mUpdateView.needUpdateBrand(mBrands.get(0));
                            // Recorded so that resumeOnUpdateFinish reposts ACTION_SCAN with the
                            // stored list once the update is done.
                            mCurrentTask = ACTION_SCAN;
                            return;
                        }
                    }
                }
            }
            this.mHandler.sendEmptyMessage(ACTION_SCAN);
        } else {
            if (mBrand != null && mBrand.contains("OBDII")) {
                scanErrorMessage(mActivity.getString(R.string.str_scan_vehicle_infor_is_not_recognized));
                return;
            }
            chooseCarBrand(mVin, mCountry, mBrand);
        }
    }

    @Override
    public void filterPathFinish(int step, String path) {

    }

    @Override
    public void filterPathError(int step, String errorMessage) {
        // With match info, pre-activation is switched off and the user is asked to choose. Without
        // it, the literal message goes through scanErrorMessage.
        if (this.mMatchPathInfo != null) {
            //解除预激活
            this.mMatchPathInfo.setActionPreActivate(false);
            this.mHandler.sendEmptyMessage(CHOOSE_CAR_INFO);
        } else {
            //无法识别车辆信息
            scanErrorMessage("无法识别车辆信息");
        }
    }

    @Override
    public void executeProgress(int index, String data) {
        // The presenter's index is dropped; progress goes out with a null result and zero index
        // and count.
        mCallback.scanProgress(data, null, 0, 0);
    }

    @Override
    public void readVinOnPause() {
        // Sets the shared flag and reports an empty ScanResult.
        setOnPause(true);
        mCallback.scanOnPause(new ScanResult());
    }

    /**
     * Acts only on FILTER_REAL_VIN_PATH, casting the object to ActivatePathList. Any other step
     * code is ignored.
     */
    @Override
    public void executeEcuSuccess(int step, Object pathTables) {
        //获取到要激活的路径后，执行激活操作
        if (step == FILTER_REAL_VIN_PATH) {
            if (pathTables != null) {
                mActivatePathList = (ActivatePathList) pathTables;
                this.mHandler.sendEmptyMessage(ACTION_SCAN);
            } else {
                setOnPause(true);
                scanErrorMessage(mActivity.getString(R.string.str_scan_vehicle_infor_is_not_recognized));
            }
        }
    }

    @Override
    public void executeEcuError(int step, String errMsg) {
        // Goes through scanErrorMessage, so on the IMS_SCAN flavors this can lead to a car choice.
        scanErrorMessage(errMsg);
    }

    /**
     * True only when both presenters report paused and the shared flag is set. A null presenter
     * counts as paused.
     */
    public synchronized boolean isScanOnPaused() {
        boolean isActivatePaused = true;
        if (mActivateVehiclePresenter != null) {
            isActivatePaused = mActivateVehiclePresenter.isScanOnPaused();
        }
        boolean isVinPaused = true;
        if (mReadVinInfoPresenter != null) {
            isVinPaused = mReadVinInfoPresenter.isScanOnPaused();
        }
        return isActivatePaused && isVinPaused && mIsOnPause;
    }

    private void setOnPause(boolean isOnPause) {
        // Writes the static flag, which every instance sees.
        LogUtil.de("TAG", "setOnPause  : " + isOnPause);
        mIsOnPause = isOnPause;
    }

    public synchronized void setScanOnPause() {
        // During READ_OBD_VIN or READ_OBD_PRIVATE_VIN with the VIN presenter running, only that
        // presenter is paused, and it returns without setting the shared flag. Otherwise a running
        // activation is paused and the flag is set.
        if (mReadVinInfoPresenter != null && !mReadVinInfoPresenter.isScanOnPaused()) {
            //正在读VIN时暂停读VIN
            if (mCurrentTask == READ_OBD_VIN || mCurrentTask == READ_OBD_PRIVATE_VIN) {
                mReadVinInfoPresenter.setScanOnPause();
                return;
            }
        }
        if (mActivateVehiclePresenter != null && !mActivateVehiclePresenter.isScanOnPaused()) {
            mActivateVehiclePresenter.setScanOnPause();
            setOnPause(true);
        }
    }

    public synchronized void setScanOnResume() {
        // Each branch needs isScanOnPaused to be true. The VIN presenter is resumed for the same
        // two read steps, otherwise the activation presenter, and each branch clears the flag.
        if (isScanOnPaused() && mReadVinInfoPresenter != null) {
            if (mCurrentTask == READ_OBD_VIN || mCurrentTask == READ_OBD_PRIVATE_VIN) {
                mReadVinInfoPresenter.setScanOnResume();
                setOnPause(false);
                return;
            }
        }
        if (isScanOnPaused() && mActivateVehiclePresenter != null) {
            mActivateVehiclePresenter.setScanOnResume();
            setOnPause(false);
        }
    }

    @Override
    public void activateOBDEcu(UIShowData uiShowData) {
        // Passed straight to the UI callback.
        mCallback.autoScanActivateOBDEcu(uiShowData);
    }

    /**
     * The stored OBD path is read by the IMS_SECURE activation append, the CHOOSE_CAR_INFO case,
     * scanOnlyObd and the scanFinish supplement.
     */
    public void setObdActivateFunctionPath(ActivateFunctionPath obdActivateFunctionPath) {
        mObdActivateFunctionPath = obdActivateFunctionPath;
    }

    public ActivateFunctionPath getObdActivateFunctionPath() {
        return mObdActivateFunctionPath;
    }

    public void setManualBrand(String manualBrand) {
        this.manualBrand = manualBrand;
    }

    public void setManualCountry(String manualCountry) {
        this.manualCountry = manualCountry;
    }

    public void setMatchPathInfo(MatchPathInfo matchPathInfo) {
        this.mMatchPathInfo = matchPathInfo;
    }

    /**
     * Passed to the VIN, filter and activation presenters right before each of their calls.
     */
    public void setBaseDiagnosisProgramPath(String baseDiagnosisProgramPath) {
        mBaseDiagnosisProgramPath = baseDiagnosisProgramPath;
    }

    public boolean isReadDataStream() {
        return mIsReadDataStream;
    }

    public void setReadDataStream(boolean readDataStream) {
        mIsReadDataStream = readDataStream;
    }

    public void setVinInfoCallback(IReadVinInfoCallback vinInfoCallback) {
        mReadVinInfoCallback = vinInfoCallback;
    }

    public String getScanProtocol() {
        return scanProtocol;
    }

    public void setScanProtocol(String scanProtocol) {
        this.scanProtocol = scanProtocol;
    }

    public boolean isOBDFastTest() {
        return isOBDFastTest;
    }

    public void setOBDFastTest(boolean OBDFastTest) {
        isOBDFastTest = OBDFastTest;
    }

    public VehicleMenu getRootVehicleMenu() {
        return mRootVehicleMenu;
    }

    public void setRootVehicleMenu(VehicleMenu rootVehicleMenu) {
        mRootVehicleMenu = rootVehicleMenu;
    }

    public boolean isIsShowTopography() {
        return mIsShowTopography;
    }

    public void setIsShowTopography(boolean isShowTopography) {
        mIsShowTopography = isShowTopography;
    }

    /**
     * Persists the flag that changeTheOrder reads when the device is not a DoIP VCI.
     */
    public void setWhetherScan13400(boolean isWhetherSave13400) {
        mSharedFileUtils.saveScan13400Flag(isWhetherSave13400);
    }

    /**
     * Registers this object rather than the view with the match presenter, so its update requests
     * pass through needUpdateBrand and matchBrand2CheckUpdate, which pause first.
     */
    public void setUpdateView(IMatchPathNeedUpdateView updateView) {
        this.mUpdateView = updateView;
        if (mMatchPathListPresenter != null) mMatchPathListPresenter.setUpdateView(this);
    }

    /**
     * Runs only while paused: it clears the flag and reposts the step recorded in mCurrentTask.
     * For example, after filterPathFinish recorded ACTION_SCAN, activation starts on the stored
     * path list.
     */
    public synchronized void resumeOnUpdateFinish() {
        if (mIsOnPause) {
            setOnPause(false);
            mHandler.sendEmptyMessage(mCurrentTask);
        }
    }
}
