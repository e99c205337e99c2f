/*
 * Runs a multi-step diagnostic read over the menus and function units parsed from a scan XML
 * folder, then hands one ActivateInfo back through IExecuteEcuCallback. A public entry point
 * resets the shared state and parses the XML on mThreadPool; FunctionHandler then picks the first
 * step from the task code posted afterwards. Each step queues a FunctionUnit on the inherited
 * mAnalysePresenter, which replies through showUIMsg. That method routes the reply by type to a
 * parser helper, whose success callback stores results in mActivateInfo and posts a finish
 * message. The handler then advances mCurrentFunctionIndex until callBackDataInfo delivers the
 * result or an error is reported.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.active.views.IScanActionEcuCallback;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.isuzuj3.EngineControlInfo;
import com.jallalor.mds.sdk.menu.DBItemDataManager;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.obdproject.anche.AnCheReportData;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.protocol.FilterSystemResult;
import com.jallalor.mds.sdk.protocol.ProtocolConfigInit;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ReloadPathBean;
import com.jallalor.mds.sdk.protocol.UIReturnData;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.AnCheEcuInfo;
import com.jallalor.mds.sdk.scan.bean.DataInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanDataStreamInfo;
import com.jallalor.mds.sdk.scan.bean.ScanFreezeFrameDataStreamInfo;
import com.jallalor.mds.sdk.scan.bean.VehicleInfoItem;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.ClearDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ReadDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.ReadFunctionDataLib;
import com.jallalor.mds.sdk.xml.model.ReadVehicleDataInfoItem;
import com.jallalor.mds.sdk.xml.model.ScanDataStreamLib;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.ScanMainXmlParse;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

/**
 *  呼叫ECU，对ECU返回的数据进行解析、过滤。
 */
public class ReadFunctionInfoPresenter extends BaseFunctionPresenter
        implements IScanActionEcuCallback, IParseFunctionDataCallback {
    /**
     * Finish codes posted by the pool tasks share msg.what with the task codes (4099, 4104, 4110,
     * 4114, 4132) that initMainInfo posts, so task IDs must stay outside 100 to 105 or
     * FunctionHandler would take the wrong branch.
     */
    private static final int MSG_PARSE_ECU_FINISH = 100;
    private static final int MSG_PARSE_DTC_FINISH = 101;
    private static final int MSG_PARSE_DATA_STREAM_FINISH = 102;
    private static final int MSG_PARSE_AN_CHE_VERSION_FINISH = 103;
    private static final int MSG_FILTER_SYSTEM_FUNCTION = 104;
    private static final int MSG_PARSE_ON_BOARD_TEST_FINISH = 105;
    /**
     * FILTER_SYSTEM_FUNCTION is looked up as a FunctionUnit id in filterSystem.
     * FILTER_SYSTEM_RULES is the protocol JSON key that showUIMsg reads for type 18.
     */
    private static final String FILTER_SYSTEM_FUNCTION = "filter_system";
    private static final String FILTER_SYSTEM_RULES = "filter_system_rules";
    private IExecuteEcuCallback mEcuCallback;
    /**
     * Task code passed to every IExecuteEcuCallback call. It is also compared against fixed codes
     * to choose branches in initMainInfo, showUIMsg, readAllDtcInfo and parseDtcInfoSuccess.
     */
    private int mCurrentTask;
    /**
     * Result object built up across all steps of one run. Each entry point replaces it, except
     * clearDtc, which reuses the caller's, and readAllDtcInfo for task 4114, which keeps the
     * current one.
     */
    private ActivateInfo mActivateInfo;
    private List<DtcInfo> mDtcInfoList;
    private List<ScanFreezeFrameDataStreamInfo> mFreezeFrameDataStreamList;
    private List<AnCheEcuInfo> mAnCheEcuInfoList;

    /**
     * One cursor shared by three lists: main scan menus, read-DTC beans and clear-DTC beans. Each
     * "Again" method reads the entry at this index and moves it forward, so the entry points reset
     * it to 0 before the first step.
     */
    private int mCurrentFunctionIndex = 0;

    /**
     * These flags decide where FunctionHandler goes after an ECU or DTC finish message: deliver
     * the result now, run the next DTC bean, or run the next main menu.
     */
    private boolean mOnlyReadEcuInfo = false;
    private boolean mOnlyReadDtcInfo = false;
    private boolean mReadDtcInfoAgain = false;
    /**
     * Set only by clearDtcAgain. callBackDataInfo compares it with the activate path to decide
     * whether to empty the DTC list.
     */
    private String mActionPath = null;
    private String mFunctionPath;
    private String mScanMenuId;
    private MainScanMenu mMainScanMenu;
    /**
     * Created lazily the first time a numeric vehicle item passes the range check, and attached to
     * mActivateInfo at that moment. Entry points set it back to null so a new run attaches a fresh
     * map to its new ActivateInfo.
     */
    private HashMap<String, VehicleInfoItem> mVehicleInfoItemMap;
    private boolean mIsOBDAPP;
    private String buildConfigFlavor;

    private ParseEcuInfoPresenter mParseEcuInfoPresenter;
    private ParseDtcPresenter mParseDtcPresenter;
    private ParseFrameDtcPresenter mParseFrameDtcPresenter;
    private ParseFreezeFrameDataStreamInfo mParseFreezeFrameDataStreamInfo;
    private ParseDataStreamInfo mParseDataStreamInfo;
    /**
     * Parsing and result merging run on this pool, sized to the processor count. Each pool task
     * ends by posting to mHandler instead of calling the next step itself.
     */
    private ExecutorService mThreadPool;
    /**
     * Every continuation posted from pool tasks passes through this handler, which keeps the next
     * step off the pool thread that did the parsing.
     */
    private Handler mHandler = new FunctionHandler(this);

    /**
     * Context saved by parseFrameDtcInfoSuccess so startReadFrameDataStream can feed the frame
     * function its label and code.
     */
    private DtcInfo mFrameDtcInfo;
    private String mStrFunctionID;
    private String mStrLabel;
    private int mFrameDtcCurrentIndex = 0;
    /**
     * Handed to mAnalysePresenter only in filterSystem, so it must be set through setVciPath
     * before a 4104 or 4105 run reaches that step.
     */
    private String vciPath;

    /**
     * Builds only the DTC and frame-DTC parsers; the ECU-info, freeze-frame, data-stream and
     * on-board-test parser fields stay null. showUIMsg types 2, 3, 4, 6 and 19 therefore need the
     * Activity constructor.
     */
    public ReadFunctionInfoPresenter(IExecuteEcuCallback ecuCallback, String buildConfigFlavor,
                                     SharedFileUtils sharedFileUtils, boolean isOBDAPP) {
        mEcuCallback = ecuCallback;
        mIsOBDAPP = isOBDAPP;
        mThreadPool = BasePresenter.newIdleTimeoutPool(Runtime.getRuntime().availableProcessors());
        mParseDtcPresenter = new ParseDtcPresenter(this, buildConfigFlavor, sharedFileUtils, isOBDAPP);
        mParseFrameDtcPresenter = new ParseFrameDtcPresenter(this);
        this.buildConfigFlavor = buildConfigFlavor;
    }

    /**
     * Builds every parser helper, each with this instance as its callback. The data-stream parser
     * also receives the Activity.
     */
    public ReadFunctionInfoPresenter(Activity activity, IExecuteEcuCallback ecuCallback, String buildConfigFlavor,
                                     SharedFileUtils sharedFileUtils, boolean isOBDAPP) {
        mEcuCallback = ecuCallback;
        mIsOBDAPP = isOBDAPP;
        mThreadPool = BasePresenter.newIdleTimeoutPool(Runtime.getRuntime().availableProcessors());
        mParseEcuInfoPresenter = new ParseEcuInfoPresenter(this, buildConfigFlavor, isOBDAPP);
        mParseDtcPresenter = new ParseDtcPresenter(this, buildConfigFlavor, sharedFileUtils, isOBDAPP);
        mParseFrameDtcPresenter = new ParseFrameDtcPresenter(this);
        mParseFreezeFrameDataStreamInfo = new ParseFreezeFrameDataStreamInfo(this, buildConfigFlavor, isOBDAPP);
        mParseDataStreamInfo = new ParseDataStreamInfo(activity, this, isOBDAPP);
        parseOnBoardTestPresenter = new ParseOnBoardTestPresenter(this, buildConfigFlavor, isOBDAPP);
        this.buildConfigFlavor = buildConfigFlavor;
    }
    private ParseOnBoardTestPresenter parseOnBoardTestPresenter;

    /**
     * Same as readEcuInfo with no menu id, so readEcuInfoAgain falls back to FunctionList's scan
     * menu id.
     */
    public void readObdEcuInfo(int funcId, String menuXmlPath) {
        readEcuInfo(funcId, menuXmlPath, null);
    }

    /**
     * Sets mOnlyReadDtcInfo before the ECU read starts. readEcuInfo does not reset this flag, so a
     * later DTC finish message delivers the result directly.
     */
    public void readDtcInfo(int funcId, String menuXmlPath) {
        mOnlyReadDtcInfo = true;
        readEcuInfo(funcId, menuXmlPath, null);
    }

    /**
     * 读取ECU信息
     * @param funcId 当前执行的功能ID
     * @param menuXmlPath 菜单xml路径
     * @param menuId 读取信息功能菜单ID
     */
    public void readEcuInfo(int funcId, String menuXmlPath, String menuId) {
        // Unlike readAllFunctionInfo, this does not create a DTC or freeze-frame list and does not
        // reset mCurrentFunctionIndex. mOnlyReadEcuInfo makes the ECU finish message deliver the
        // result instead of walking the main menus.
        mCurrentTask = funcId;
        mScanMenuId = menuId;
        mOnlyReadEcuInfo = true;
        mReadDtcInfoAgain = false;
        mActivateInfo = new ActivateInfo();
        mVehicleInfoItemMap = null;
        mAnCheEcuInfoList = new ArrayList<>();
        // Registers as the receiver of showUIMsg before the XML parse posts its task code. For
        // codes 4099, 4110 and 4132 that code leads to readEcuInfoAgain.
        mAnalysePresenter.setScanActionEcuCallback(this);
        parseEcuMainInfo(menuXmlPath, menuId);
    }

    /**
     * 再次读取ECU信息
     */
    private void readEcuInfoAgain() {
        // An empty mScanMenuId falls back to the id FunctionList holds after the XML parse. Both
        // must be empty for the configuration error below.
        mScanMenuId = TextUtils.isEmpty(mScanMenuId) ? FunctionList.getScanMenuId() : mScanMenuId;
        List<MainScanMenu> list = FunctionList.getMainScanMenuList();
        if (list == null || list.size() == 0 || TextUtils.isEmpty(mScanMenuId)) {
            mEcuCallback.executeEcuError(mCurrentTask, "版本信息配置错误");
            return;
        }
        // Only the first menu whose id matches is used. It either queues its FunctionUnit or
        // reports an error, and the return stops the loop either way.
        for (MainScanMenu mainScanMenu : list) {
            String menuId = mainScanMenu.getId();
            if (!TextUtils.equals(mScanMenuId, menuId)) {
                continue;
            }
            String funcId = mainScanMenu.getFunction();
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(funcId);
            if (functionUnit != null) {
                mAnalysePresenter.putAnalyseQueue(functionUnit);
            } else {
                mEcuCallback.executeEcuError(mCurrentTask, "版本信息配置错误");
            }
            return;
        }
        // Reached only when the list is non-empty but no menu id matches.
        mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
    }

    /**
     * Full read with no function-id filter.
     */
    public void readAllFunctionInfo(int funcId, String xmlPath) {
        readAllFunctionInfo(funcId, xmlPath, null);
    }

    /**
     *  读取全功能信息
     * @param funcId 当前执行的功能ID
     * @param xmlPath 随机字母的文件夹路径
     * @param filterFunctionIdList 需要过滤的功能ID列表
     */
    public void readAllFunctionInfo(int funcId, String xmlPath, List<String> filterFunctionIdList) {
        // Resets every piece of per-run state, including fresh DTC, freeze-frame and AnChe lists,
        // and restarts the menu cursor at 0. The XML parse then posts the task code that picks the
        // first step.
        mCurrentTask = funcId;
        mOnlyReadEcuInfo = false;
        mOnlyReadDtcInfo = false;
        mReadDtcInfoAgain = false;
        mFunctionPath = xmlPath;
        mScanMenuId = null;
        mActivateInfo = new ActivateInfo();
        mVehicleInfoItemMap = null;
        mDtcInfoList = new ArrayList<>();
        mFreezeFrameDataStreamList = new ArrayList<>();
        mAnCheEcuInfoList = new ArrayList<>();
        mCurrentFunctionIndex = 0;
        parseMainInfo(xmlPath, filterFunctionIdList);
    }

    /**
     * Runs one main-menu step per call. Every finish path ends up here again, so the calls form a
     * chain over the menu list, and the chain ends in callBackDataInfo once the cursor passes the
     * end.
     */
    public void readAllFunctionInfoAgain() {
        mOnlyReadEcuInfo = false;
        mReadDtcInfoAgain = false;
        mScanMenuId = null;
        mAnalysePresenter.setScanActionEcuCallback(this);
        List<MainScanMenu> mainScanMenuList = FunctionList.getMainScanMenuList();
        // For the listed flavors, menus whose hjg flag is "false" are removed from the returned
        // list before it is indexed. In the OBD app every menu is skipped by the continue, so
        // nothing is removed.
        if (buildConfigFlavor.equals("IMS_HJG") || buildConfigFlavor.equals("IMS_D100") || buildConfigFlavor.equals("IMS_D60")
                || buildConfigFlavor.equals("IMS_HJG_PHONE") || buildConfigFlavor.equals("IMS_SE_D80") || buildConfigFlavor.equals("IMS_SE_D80")
                || buildConfigFlavor.equals("IMS_C80")) {
            for (Iterator<MainScanMenu> ite = mainScanMenuList.iterator(); ite.hasNext();){
                MainScanMenu scanMenu = ite.next();
                if (mIsOBDAPP) {
                    continue;
                }
                if (scanMenu.getHjgFlag() == null) {
                    continue;
                }
                if (scanMenu.getHjgFlag().equals("false")) {
                    ite.remove();
                }
            }
        }
        // The cursor indexes the list after the removal above. Example: menus [A, B(false), C]
        // with the cursor at 1 select C, not B.
        if (mCurrentFunctionIndex < mainScanMenuList.size()) {
            mMainScanMenu = mainScanMenuList.get(mCurrentFunctionIndex);
            // For this flavor only, menus whose function id does not contain "dtc" in any case are
            // skipped by moving the cursor and recursing. Each skipped menu adds one nested call.
            if (buildConfigFlavor.equals("IMS_HJG_S")){
                if (!mMainScanMenu.getFunction().toLowerCase().contains("DTC".toLowerCase())){
                    mCurrentFunctionIndex++;
                    readAllFunctionInfoAgain();
                    return;
                }
            }
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(mMainScanMenu.getFunction());
            List<String> mainFilterFunctionId = null;
            // An optional "MAIN_MENU" list from the protocol map restricts which menus run. A
            // missing or empty list lets every menu run.
            if (ProtocolDataMap.mapGetProtocol!=null) {
                mainFilterFunctionId = ProtocolDataMap.mapGetProtocol.get("MAIN_MENU");
            }
            // The cursor advances before dispatch, so whichever callback later re-enters this
            // method takes the next menu.
            mCurrentFunctionIndex++;
            // Example: menus [A, B, C] and filter ["B"]. A fails the check and recurses, B is
            // queued and the cursor becomes 2. After B's reply, C fails, the cursor becomes 3, and
            // the final call delivers the result.
            if (mainFilterFunctionId == null || mainFilterFunctionId.size() == 0 ||
                    checkMenu(mMainScanMenu.getMenuId(), mainFilterFunctionId)) {
                LogUtil.de("TAG", "正在执行: " +mMainScanMenu.getCaption());
                mEcuCallback.executeProgress(mCurrentTask, "正在读取 " +mMainScanMenu.getCaption());
                if (functionUnit != null) {
                    mAnalysePresenter.setFunctionId(mMainScanMenu.getFunction());
                    mAnalysePresenter.setFunctionPath(mFunctionPath);
                    mAnalysePresenter.putAnalyseQueue(functionUnit);
                } else {
                    mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
                }
            } else {
                // Filtered-out menus are skipped by recursing straight to the next index, without
                // any ECU call.
                readAllFunctionInfoAgain();
            }
        } else {
            // Cursor is past the last menu, so the collected ActivateInfo is delivered.
            callBackDataInfo();
        }
    }

    /**
     * Runs the filter-system function unit for tasks 4104 and 4105. Its reply arrives in showUIMsg
     * as type 18, which decides whether the main-menu walk continues.
     */
    private void filterSystem() {
        mOnlyReadEcuInfo = false;
        mReadDtcInfoAgain = false;
        mScanMenuId = null;
        mAnalysePresenter.setScanActionEcuCallback(this);
        FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(FILTER_SYSTEM_FUNCTION);
        if (functionUnit != null) {
            mAnalysePresenter.setFunctionPath(mFunctionPath);
            mAnalysePresenter.setVciPath(vciPath);
            mAnalysePresenter.putAnalyseQueue(functionUnit);
        } else {
            // Without the unit, the task code is posted instead. FunctionHandler turns 4104 into
            // readAllFunctionInfoAgain, and a code with no case in the switch is dropped.
            mHandler.sendEmptyMessage(mCurrentTask);
        }
    }

    /**
     * Linear search that returns true when any non-null entry equals menuId. A null list, or a
     * null menuId, gives false.
     */
    private boolean checkMenu(String menuId, List<String> mainFilterFunctionId) {
        if (mainFilterFunctionId != null) {
            for (String id : mainFilterFunctionId) {
                if (id != null && id.equals(menuId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Task 4114 only re-registers the callback and keeps the current ActivateInfo and DTC list,
     * which parseDtcInfoSuccess then updates in place. Task 4117 also sets the view and starts
     * fresh lists. Any other task sets the view and fresh lists but does not register the callback
     * here.
     */
    public void readAllDtcInfo(int funcId, IAnalyseView analyseView) {
        mCurrentTask = funcId;
        mOnlyReadEcuInfo = false;
        mReadDtcInfoAgain = true;
        mScanMenuId = null;
        if (4114 == funcId) {
            mAnalysePresenter.setScanActionEcuCallback(this);
        } else if (4117 == funcId) {
            mAnalysePresenter.setScanActionEcuCallback(this);
            mAnalysePresenter.setAnalyseView(analyseView);
            mActivateInfo = new ActivateInfo();
            mDtcInfoList = new ArrayList<>();
        } else {
            mAnalysePresenter.setAnalyseView(analyseView);
            mActivateInfo = new ActivateInfo();
            mDtcInfoList = new ArrayList<>();
        }
        // The DTC walk restarts from the first read-DTC bean, using the same cursor as the main
        // menus.
        mCurrentFunctionIndex = 0;
        readAllDtcInfoAgain();
    }

    /**
     * Queues the read-DTC function at the cursor. With mReadDtcInfoAgain set, MSG_PARSE_DTC_FINISH
     * comes back here for the next bean, until the list is exhausted or null and the result is
     * delivered.
     */
    public void readAllDtcInfoAgain() {
        List<ReadDtcFunctionBean> readDtcFunctionBeans = FunctionList.getReadDtcFunctionBeans();
        if (readDtcFunctionBeans != null && mCurrentFunctionIndex < readDtcFunctionBeans.size()) {
            ReadDtcFunctionBean readDtcFunctionBean = readDtcFunctionBeans.get(mCurrentFunctionIndex);
            LogUtil.de("TAG", "正在执行: " +readDtcFunctionBean.getCaption());
            mEcuCallback.executeProgress(mCurrentTask, "正在读取 " +readDtcFunctionBean.getCaption());
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(readDtcFunctionBean.getFunction());
            if (functionUnit != null) {
                mAnalysePresenter.setFunctionId(readDtcFunctionBean.getFunction());
                mAnalysePresenter.setFunctionPath(mFunctionPath);
                mAnalysePresenter.putAnalyseQueue(functionUnit);
            } else {
                mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
            }
            // The cursor moves even when the unit was missing and an error was reported.
            mCurrentFunctionIndex++;
        } else {
            callBackDataInfo();
        }
    }

    /**
     * clearDtc:（清除故障码）
     *
     * @param functionId FunctionID
     * @param functionPath  随机字母的文件夹路径
     * @param activeInfo 上一次返回的ActiveInfo数据
     */
    public void clearDtc(int functionId, String functionPath, ActivateInfo activeInfo) {
        // Reuses the caller's ActivateInfo and its DTC list, so activeInfo must not be null. After
        // the XML parse, task 4114 leads FunctionHandler to clearDtcAgain(null).
        mCurrentTask = functionId;
        mActivateInfo = activeInfo;
        mOnlyReadEcuInfo = false;
        mOnlyReadDtcInfo = true;
        mScanMenuId = null;
        // Shares the list object held by activeInfo, so clearing or changing mDtcInfoList also
        // changes activeInfo's list.
        mDtcInfoList = mActivateInfo.getDtcInfoList();
        mCurrentFunctionIndex = 0;
        parseMainInfo(functionPath, null);
    }

    /**
     * Stores actionPath for the check in callBackDataInfo. From FunctionHandler it is null, so
     * that check never empties the list on that path.
     */
    public void clearDtcAgain(String actionPath) {
        mActionPath = actionPath;
        mAnalysePresenter.setScanActionEcuCallback(this);
        List<ClearDtcFunctionBean> clearDtcFunctionBeans = FunctionList.getClearDtcFunctionBeans();
        // Same cursor walk as readAllDtcInfoAgain, but over the clear-DTC beans and without
        // resetting the function path.
        if (clearDtcFunctionBeans != null && mCurrentFunctionIndex < clearDtcFunctionBeans.size()) {
            ClearDtcFunctionBean clearDtcFunctionBean = clearDtcFunctionBeans.get(mCurrentFunctionIndex);
            LogUtil.de("TAG", "正在执行: " +clearDtcFunctionBean.getCaption());
            mEcuCallback.executeProgress(mCurrentTask, "正在读取 " +clearDtcFunctionBean.getCaption());
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(clearDtcFunctionBean.getFunction());
            if (functionUnit != null) {
                mAnalysePresenter.setFunctionId(clearDtcFunctionBean.getFunction());
                mAnalysePresenter.putAnalyseQueue(functionUnit);
            } else {
                mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
            }
            mCurrentFunctionIndex++;
        } else {
            callBackDataInfo();
        }
    }

    /**
     * 解析VIN码信息
     * @param funcId 功能ID
     * @param obdEcuInfoList 执行系统返回的ECU信息
     */
    public void parseVinCode(int funcId, List<ECUInfo> obdEcuInfoList) {
        // Delivers synchronously, without the pool or handler. The value is "" when no ECUInfo
        // carries the configured VIN id.
        mCurrentTask = funcId;
        String vinCfgId = FunctionList.getVinCfgId();
        String vinCode = getEcuInfoFromId(obdEcuInfoList, vinCfgId);
        if (mEcuCallback != null) {
            mEcuCallback.executeEcuSuccess(mCurrentTask, vinCode);
        }
    }

    /**
     * 解析丰田IdentityInfo信息
     * @param funcId 功能ID
     * @param activateInfoObj 执行系统返回的激活路径列表
     */
    public void parseToyotaIdentityInfo(int funcId, ActivatePathList activateInfoObj) {
        mCurrentTask = funcId;
        if (mEcuCallback != null) {
            mEcuCallback.executeEcuSuccess(mCurrentTask, activateInfoObj);
        }
    }


    /**
     * Looks up one ECU value by cfgId and delivers it directly. It also replaces mActivateInfo and
     * clears mScanMenuId for any later step.
     */
    public void parseAttachmentValue(int funcId, List<ECUInfo> obdEcuInfoList,
                                     String cfgId) {
        mCurrentTask = funcId;
        mScanMenuId = null;
        mActivateInfo = new ActivateInfo();
        String cfgValue = getEcuInfoFromId(obdEcuInfoList, cfgId);
        if (mEcuCallback != null) {
            mEcuCallback.executeEcuSuccess(mCurrentTask, cfgValue);
        }
    }

    /**
     * Returns the information of the first entry whose id equals cfgId. A null or empty list, or
     * no match, gives "". TextUtils.equals treats two nulls as equal, so a null cfgId matches an
     * entry with a null id.
     */
    private String getEcuInfoFromId(List<ECUInfo> obdEcuInfoList, String cfgId) {
        String vinCode = "";
        if (obdEcuInfoList != null && obdEcuInfoList.size() > 0) {
            for (ECUInfo ecuInfo : obdEcuInfoList) {
                if (TextUtils.equals(ecuInfo.getStrId(), cfgId)) {
                    vinCode = ecuInfo.getStrInformation();
                    break;
                }
            }
        }
        return vinCode;
    }

    /**
     * Parse for the full-read and clear paths: no menu id, with an optional function filter.
     */
    private void parseMainInfo(final String path, List<String> filterFunctionIdList) {
        initMainInfo(path, null, filterFunctionIdList);
    }


    /**
     * Parse for a single ECU-info menu, with no function filter.
     */
    private void parseEcuMainInfo(final String path, final String menuId) {
        initMainInfo(path, menuId, null);
    }

    /**
     * Runs the whole XML load on the pool. String table, protocol map reset, scan XML parse,
     * filters and protocol config init happen in this order, and only then is the next step
     * posted.
     */
    private void initMainInfo(final String path, final String menuId, final List<String> filterFunctionIdList) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                DBItemDataManager dbItemDataManager = DBItemDataManager.getInstance();
                // With a database present, the program path is stripped from the parsed path to
                // form the system path. Example: program path "/a/b" (length 4) and parsed
                // "/a/b/sys" give "/sys". A parsed path shorter than the program path makes
                // substring throw.
                if (DBItemDataManager.getInstance().isHaveDB()) {
                    int systemPathIdx = dbItemDataManager.getProgramPath().length();
                    String systemPath = FileUtil.parsePath(path).substring(systemPathIdx);
                    dbItemDataManager.setSystemPath(systemPath);
                }
                Map<String, StrTable> strTableMap = StrTableParse.parse(path, "StrTable.txt",
                        DebugState.getInstance().isEncrypted());
                // Cleared before the parse so the MAIN_MENU list and the protocol JSON read later
                // come from this run's configuration.
                ProtocolDataMap.clear();
                ScanMainXmlParse scanMainXmlParse = new ScanMainXmlParse();
                scanMainXmlParse.setBuildConfigFlavor(buildConfigFlavor);
                boolean isSecureSystem = "IMS_SECURE".equals(buildConfigFlavor);
                // Data-stream reading is switched on only for the "IMS_SECURE" flavor or the OBD
                // app.
                if (isSecureSystem || mIsOBDAPP) {
                    scanMainXmlParse.setReadDataStream(true);
                }
                scanMainXmlParse.setStrTable(strTableMap);
                // An empty menuId parses the whole scan main file; otherwise only the ECU-info
                // part for that menu is parsed.
                if (TextUtils.isEmpty(menuId)) {
                    scanMainXmlParse.parseScanMain(path);
                } else {
                    scanMainXmlParse.parseEcuInfoMain(path, menuId);
                }
                if (filterFunctionIdList != null && filterFunctionIdList.size() > 0) {
                    scanMainXmlParse.filterFunctionID(filterFunctionIdList);
                }
                // Task 4099 also narrows the ECU-info entries to menuId.
                if (mCurrentTask == 4099) {
                    scanMainXmlParse.filterEcuInfoID(menuId);
                }
                initProtocolConfig();
                // Tasks 4104 and 4105 run filterSystem first. Every other task code goes to
                // FunctionHandler as is, where only its listed codes start a step.
                if (mCurrentTask == 4104 || mCurrentTask == 4105){
                    mHandler.sendEmptyMessage(MSG_FILTER_SYSTEM_FUNCTION);
                } else {
                    mHandler.sendEmptyMessage(mCurrentTask);
                }
            }
        });
    }

    /**
     * Builds the protocol command, DTC, freeze-DTC, freeze-data-stream and formula tables. It is
     * called right after the XML parse in initMainInfo.
     */
    private void initProtocolConfig() {
        ProtocolConfigInit.InitCommand();
        ProtocolConfigInit.InitDTCConfig();
        ProtocolConfigInit.InitFreezeDTCConfig();
        ProtocolConfigInit.InitFreezeDSConfig();
        ProtocolConfigInit.InitECUInformationFormula();
        ProtocolConfigInit.InitFreezeFrameDSFormula();
    }

    /**
     * Routes each ECU reply by its type. DTC, frame, freeze-frame, data-stream, ECU-info and
     * on-board-test types go to a parser helper, type 17 starts the DTC walk, and type 18 checks
     * the filter result. Types 5, 7, 9, 11, 12 and any unknown type move on to the next main menu.
     */
    @Override
    public void showUIMsg(final UIShowData uiShowData) {
        if (mMainScanMenu != null && mMainScanMenu.getMenuId() != null) {
            uiShowData.setFunctionID(mMainScanMenu.getMenuId());
        }
        if (uiShowData.getType() == 0) {
            mEcuCallback.executeProgress(mCurrentTask, "读取故障码信息");
            // For task 4114 the menu is found by matching its function id to the reply's calling
            // function. If several match, the last one wins; if none match, the previous menu
            // stays.
            if (4114 == mCurrentTask) {
                List<MainScanMenu> mainScanMenuList = FunctionList.getMainScanMenuList();
                for (int i = 0; i < mainScanMenuList.size(); i++) {
                    if (mainScanMenuList.get(i).getFunction().equals(uiShowData.getCallFunctionID())) {
                        mMainScanMenu = mainScanMenuList.get(i);
                    }
                }
            }
            mParseDtcPresenter.parseDtc(mMainScanMenu, uiShowData);
        } else if (uiShowData.getType() == 10){
            mParseDtcPresenter.parseDtc(mMainScanMenu, uiShowData);
        } else if (uiShowData.getType() == 1) {
            // Frame DTC replies are parsed only in the OBD app. Otherwise they are skipped and the
            // next menu runs.
            if (mIsOBDAPP) {
                mParseFrameDtcPresenter.parseFrameDtc(mMainScanMenu, uiShowData);
            } else {
                readAllFunctionInfoAgain();
            }
        } else if (uiShowData.getType() == 2) {
            mParseFreezeFrameDataStreamInfo.ParseFreezeFrameDataStreamData(uiShowData);
        } else if (uiShowData.getType() == 3) {
            mEcuCallback.executeProgress(mCurrentTask, "读取数据流列表信息");
            // The null check covers the first constructor, which leaves this parser null.
            if (mParseDataStreamInfo !=null){
                mParseDataStreamInfo.parseDataStream(uiShowData);
            }
        } else if (uiShowData.getType() == 4) {
            if (mParseDataStreamInfo !=null){
                mParseDataStreamInfo.showDataStreamData(uiShowData);
            }
        } else if (uiShowData.getType() == 5) {
            readAllFunctionInfoAgain();
        }else if (uiShowData.getType() == 6) {
            mParseEcuInfoPresenter.parseEcuInformation(uiShowData);
        } else if (uiShowData.getType() == 7) {
            readAllFunctionInfoAgain();
        } else if (uiShowData.getType() == 11) {
            readAllFunctionInfoAgain();
        } else if (uiShowData.getType() == 12) {
            readAllFunctionInfoAgain();
        } else if (uiShowData.getType() == 9) {
            readAllFunctionInfoAgain();
        } else if (uiShowData.getType() == 17) {
            // The reply supplies the function path, then the DTC walk starts with a null view
            // under the current task code.
            mFunctionPath = uiShowData.getActivePath();
            readAllDtcInfo(mCurrentTask, null);
        } else if (uiShowData.getType() == 18) {
            // A JSON result that parses with isResult true, or no JSON at all, continues the menu
            // walk. A false result or a failed parse marks the system as filtered and delivers at
            // once.
            String filterResultJson = Function.analyseJsonFromProtocol(FILTER_SYSTEM_RULES);
            if (!TextUtils.isEmpty(filterResultJson)) {
                LogUtil.de("TAG", "filerResultJson : " + filterResultJson);
                FilterSystemResult filterSystemResult = GsonUtils.fromJson(filterResultJson, FilterSystemResult.class);
                if (filterSystemResult != null && filterSystemResult.isResult()) {
                    readAllFunctionInfoAgain();
                } else {
                    mActivateInfo.setFilterSystem(true);
                    callBackDataInfo();
                }
            } else {
                readAllFunctionInfoAgain();
            }
        }else if (uiShowData.getType() == 19) {
            parseOnBoardTestPresenter.parseOnBoardTestInfo(uiShowData);
        } else {
            readAllFunctionInfoAgain();
        }
    }

    @Override
    public void notifyActiveResult(UIShowData uiShowData) {

    }

    /**
     * Removes this instance as the analyse callback first, so replies arriving after the result do
     * not re-enter the walk. mDtcInfoList may be null here, for example after readEcuInfo, and is
     * stored as is.
     */
    private void callBackDataInfo() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        if (mActivateInfo != null) {
            //清除故障码的action路径与当前激活路径一致且蓝牙已连接时，清空故障码列表
            if (mActionPath != null && mActionPath.equals(mActivateInfo.getActivateFunctionPath().getActionPath())
                    && BluetoothConnect.getInstance().isConnected()) {
                // Empties the shared DTC list when the clear path equals the activate path and
                // Bluetooth is connected. A non-null mActionPath therefore needs a non-null
                // activate function path.
                mDtcInfoList.clear();
            }
            mActivateInfo.setDtcInfoList(mDtcInfoList);
            mEcuCallback.executeEcuSuccess(mCurrentTask, mActivateInfo);
        } else {
            mEcuCallback.executeEcuError(mCurrentTask, "读取信息失败");
        }
    }

    /**
     * On the pool, entries with an empty group id are removed and null entries are left untouched.
     * Each remaining entry may set the VIN and vehicle items. The filtered list is stored and
     * MSG_PARSE_ECU_FINISH is posted.
     */
    @Override
    public void parseEcuInfoSuccess(final List<ECUInfo> obdEcuInfoList) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (obdEcuInfoList != null) {
                    for (Iterator<ECUInfo> iterator = obdEcuInfoList.iterator(); iterator.hasNext();) {
                        ECUInfo ecuInfo = iterator.next();
                        if (ecuInfo != null && TextUtils.isEmpty(ecuInfo.getGroupId())) {
                            iterator.remove();
                        } else if (ecuInfo != null){
                            parseScanVin(ecuInfo);
                            parseEcuItemInfo(ecuInfo);
                        }
                    }
                }
                mActivateInfo.setObdEcuInfoList(obdEcuInfoList);
                mHandler.sendEmptyMessage(MSG_PARSE_ECU_FINISH);
            }
        });
    }

    /**
     * Matches the ECU entry to library items by group id, then by item id. Mileage values go into
     * mVehicleInfoItemMap keyed by name, so a later match replaces an earlier one. Every other
     * item is appended to ActivateInfo with its raw value and from 0.
     */
    private void parseEcuItemInfo(ECUInfo ecuInfo) {
        List<ReadFunctionDataLib> readFunctionDataLibList = FunctionList.getScanEcuInfoLibs();
        if (readFunctionDataLibList == null || readFunctionDataLibList.size() <= 0){
            return;
        }
        for (ReadFunctionDataLib readFunctionDataLib : readFunctionDataLibList) {
            String groupId = readFunctionDataLib.getGroupId();
            if (!TextUtils.equals(groupId, ecuInfo.getGroupId())){
                continue;
            }
            List<ReadVehicleDataInfoItem> functionDataLibList = readFunctionDataLib.getReadVehicleInfoItemList();

            if (functionDataLibList == null || functionDataLibList.size() <= 0){
                continue;
            }
            for (ReadVehicleDataInfoItem functionDataLib : functionDataLibList) {
                //功能库中的项与ECU返回信息的ID不对应时，无需做任何处理
                if (functionDataLib == null || !TextUtils.equals(functionDataLib.getItemId(), ecuInfo.getStrId())){
                    continue;
                }
                String infoValue = ecuInfo.getStrInformation();
                //如果读取的是里程数据
                if (TextUtils.equals(functionDataLib.getName(), "mileage")){
                    // Mileage is accepted when the trimmed value is only digits and dots and its
                    // integer part is between 1 and 999999. Example: "12345.6" stores "12345";
                    // "0.5" and "1500000" are rejected; "..." splits to no parts and fails the
                    // length check.
                    if(!TextUtils.isEmpty(infoValue) && infoValue.trim().matches("[\\d\\.]+") && infoValue.trim().split("\\.").length>0
                            && Long.parseLong(infoValue.trim().split("\\.")[0])>0 && Long.parseLong(infoValue.trim().split("\\.")[0])<1000000){
                        if (mVehicleInfoItemMap == null) {
                            mVehicleInfoItemMap = new HashMap<>();
                            mActivateInfo.setVehicleInfoItemMap(mVehicleInfoItemMap);
                        }
                        VehicleInfoItem vehicleInfoItem = new VehicleInfoItem();
                        vehicleInfoItem.setFrom(1);
                        vehicleInfoItem.setCategory(functionDataLib.getName());
                        vehicleInfoItem.setGroupId(groupId);
                        vehicleInfoItem.setItemId(functionDataLib.getItemId());
                        vehicleInfoItem.setLevel(functionDataLib.getLevel());
                        vehicleInfoItem.setSystemType(FunctionList.systemType);
                        vehicleInfoItem.setValue(infoValue.trim().split("\\.")[0]);
                        mVehicleInfoItemMap.put(functionDataLib.getName(), vehicleInfoItem);
                    }
                }else{
                    //将读取到的数据保存起来
                    VehicleInfoItem vehicleInfoItem = new VehicleInfoItem();
                    vehicleInfoItem.setGroupId(ecuInfo.getGroupId());
                    vehicleInfoItem.setValue(infoValue);
                    vehicleInfoItem.setCategory(functionDataLib.getName());
                    vehicleInfoItem.setLevel(functionDataLib.getLevel());
                    vehicleInfoItem.setItemId(functionDataLib.getItemId());
                    vehicleInfoItem.setFrom(0);
                    vehicleInfoItem.setSystemType(FunctionList.systemType);
                    mActivateInfo.addVehicleItemInfo(vehicleInfoItem);
                    LogUtil.de("TAG", "读取到发动机型号 ： " + infoValue);

                }
            }
        }
    }

    /**
     * parseScanVin:（扫描获取VIN码）
     *
     * @param ecuInfo
     */
    private void parseScanVin(ECUInfo ecuInfo) {
        String vinCfgId = FunctionList.getVinCfgId();
        if(!TextUtils.isEmpty(vinCfgId) && TextUtils.equals(vinCfgId, ecuInfo.getStrId())){
            String vin = ecuInfo.getStrInformation();
            if(!TextUtils.isEmpty(vin)){
                mActivateInfo.setVin(vin);
            }
        }
    }

    /**
     * On the pool, task 4114 replaces every stored DTC with the same type id at the same index.
     * Other tasks append the DTC only when it has codes, stamping menu caption and sid in the OBD
     * app. The finish message is posted in every case.
     */
    @Override
    public void parseDtcInfoSuccess(final DtcInfo dtcInfo) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                mEcuCallback.executeProgress(mCurrentTask, "读取故障码信息");
                if (mDtcInfoList != null) {
                    if (4114 == mCurrentTask) {
                        for (int i = 0; i < mDtcInfoList.size(); i++) {
                            DtcInfo item = mDtcInfoList.get(i);
                            if (dtcInfo != null && dtcInfo.getDtcTypeId() != null && dtcInfo.getDtcTypeId().equals(item.getDtcTypeId())) {
                                // Removing and then inserting at i keeps the list size and order,
                                // so the loop index stays valid.
                                mDtcInfoList.remove(i);
                                mDtcInfoList.add(i, dtcInfo);
                            }
                        }
                    } else {
                        if (mIsOBDAPP) {
                            dtcInfo.setDtcCaption(mMainScanMenu.getCaption());
                            dtcInfo.setSid(mMainScanMenu.getSid());
                        }
                        if (dtcInfo.getDtcIdCodeList() != null && dtcInfo.getDtcIdCodeList().size() > 0) {
                            mDtcInfoList.add(dtcInfo);
                        }
                    }
                }
                // FunctionHandler decides from the flags whether this finish delivers the result,
                // runs the next DTC bean, or runs the next menu.
                mHandler.sendEmptyMessage(MSG_PARSE_DTC_FINISH);
            }
        });
    }

    /**
     * Saves the frame context, then starts the frame data-stream read with code "0".
     */
    @Override
    public void parseFrameDtcInfoSuccess(DtcInfo frameDtcInfo, String strFunctionID, String strLabel) {
        mFrameDtcInfo = frameDtcInfo;
        mStrFunctionID = strFunctionID;
        mStrLabel = strLabel;
        startReadFrameDataStream("0");
    }

    /**
     * The input is queued before the function unit so the unit finds a type-2 reply holding one
     * code under mStrLabel. The unit looked up from mStrFunctionID is queued even if the lookup
     * gave null.
     */
    private void startReadFrameDataStream(String strCode) {
        UIReturnData inputData = new UIReturnData();
        inputData.setLabel(mStrLabel);
        inputData.setType(2);
        Vector<String> vector = new Vector<String>();
        vector.add(strCode);
        inputData.setVectorValue(vector);
        mAnalysePresenter.putUiReturnDataQueue(inputData);
        FunctionUnit frameDataStreamFunction = FunctionList.GetFunctionUnitById(mStrFunctionID);
        mAnalysePresenter.putAnalyseQueue(frameDataStreamFunction);
    }

    /**
     * On the pool, entries with an empty group number are skipped and the rest feed
     * parseVehicleItemInfo. The OBD app keeps the raw list and also scans earlier readings; other
     * builds store id, group and value copies. A null or empty list leaves ActivateInfo unchanged,
     * but the finish message is still posted.
     */
    @Override
    public void parseDataStreamInfoSuccess(final List<DataStreamInfo> dataStreamInfoList) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (dataStreamInfoList != null && dataStreamInfoList.size() > 0) {
                    List<ScanDataStreamInfo> scanDataStreamInfo = new ArrayList<>();
                    List<DataStreamInfo> anChDataStreamInfo = new ArrayList<>();
                    for (int i = 0; i < dataStreamInfoList.size(); i++) {
                        DataStreamInfo dataStreamInfo = dataStreamInfoList.get(i);
                        String id = dataStreamInfo.getStrGroupNum();
                        if (TextUtils.isEmpty(id)){
                            continue;
                        }
                        parseVehicleItemInfo(dataStreamInfo);
                        if (mIsOBDAPP) {
                            anChDataStreamInfo.add(dataStreamInfo);
                        } else {
                            ScanDataStreamInfo scanDataStream = new ScanDataStreamInfo();
                            scanDataStream.setGroupId(id);
                            scanDataStream.setId(dataStreamInfo.getStrID());
                            scanDataStream.setValue(dataStreamInfo.getStrValue());
                            scanDataStreamInfo.add(scanDataStream);
                        }
                    }
                    if (mIsOBDAPP) {
                        mActivateInfo.setAnCheDataStreamInfoList(anChDataStreamInfo);
                        parseObdOtherTimesDataStreamInfo();
                    } else {
                        mActivateInfo.setDataStreamInfoList(scanDataStreamInfo);
                    }
                }
                mHandler.sendEmptyMessage(MSG_PARSE_DATA_STREAM_FINISH);
            }
        });
    }

    /**
     * Walks each earlier reading held by AnCheReportData, removes entries with an empty group
     * number from those lists, and feeds the rest into the vehicle item map. Because the map is
     * keyed by name, later readings overwrite earlier ones.
     */
    private void parseObdOtherTimesDataStreamInfo() {
        List<List<DataStreamInfo>> otherTimesDataStreamInfo = AnCheReportData.getInstance().getOtherTimesDataStreamInfo();
        if (otherTimesDataStreamInfo == null || otherTimesDataStreamInfo.size() == 0){
            return;
        }
        for (int i = 0; i < otherTimesDataStreamInfo.size(); i++) {
            for (Iterator<DataStreamInfo> iterator = otherTimesDataStreamInfo.get(i).iterator(); iterator.hasNext();) {
                DataStreamInfo dataStreamInfo = iterator.next();
                String id = dataStreamInfo.getStrGroupNum();
                if (TextUtils.isEmpty(id)){
                    iterator.remove();
                    continue;
                }
                parseVehicleItemInfo(dataStreamInfo);
            }
        }
    }

    /**
     * Same numeric rule as the mileage branch: digits and dots only, integer part from 1 to
     * 999999. The item is keyed by library item name and also keeps the stream's unit. Example:
     * "820.0 rpm" fails the pattern and is ignored.
     */
    private void parseVehicleItemInfo(DataStreamInfo dataStreamInfo) {
        String groupId = dataStreamInfo.getStrGroupNum();
        String id = dataStreamInfo.getStrID();
        List<ScanDataStreamLib> scanDataStreamLibList = FunctionList.getScanDataStreamLibs();
        if (scanDataStreamLibList == null || scanDataStreamLibList.size() <= 0){
            return;
        }
        for (ScanDataStreamLib scanDataStreamLib : scanDataStreamLibList) {
            //1. 遍历功能库，然后判断功能库中的ID和返回数据流中的ID和组号
            if(groupId != null && groupId.equals(scanDataStreamLib.getGroupId())){
                List<ReadVehicleDataInfoItem> itemList = scanDataStreamLib.getReadVehicleInfoItemList();
                if(itemList != null && itemList.size()>0){
                    for (ReadVehicleDataInfoItem readVehicleDataInfoItem : itemList) {
                        String itemId = readVehicleDataInfoItem.getItemId();
                        //2. 如果功能库和返回的数据流数据中才存在对应的信息，处理完成后更新
                        if(id != null && id.equals(itemId)){
                            if(!TextUtils.isEmpty(dataStreamInfo.getStrValue()) && dataStreamInfo.getStrValue()
                                    .trim().matches("[\\d\\.]+")
                                    && dataStreamInfo.getStrValue().trim().split("\\.").length>0
                                    && Long.parseLong(dataStreamInfo.getStrValue().trim().split("\\.")[0])>0
                                    && Long.parseLong(dataStreamInfo.getStrValue().trim().split("\\.")[0])<1000000){
                                if(mVehicleInfoItemMap == null){
                                    mVehicleInfoItemMap = new HashMap<>();
                                    mActivateInfo.setVehicleInfoItemMap(mVehicleInfoItemMap);
                                }
                                VehicleInfoItem vehicleInfoItem = new VehicleInfoItem();
                                vehicleInfoItem.setFrom(1);
                                vehicleInfoItem.setCategory(readVehicleDataInfoItem.getName());
                                vehicleInfoItem.setGroupId(groupId);
                                vehicleInfoItem.setItemId(id);
                                vehicleInfoItem.setLevel(readVehicleDataInfoItem.getLevel());
                                vehicleInfoItem.setUnit(dataStreamInfo.getStrUnit());
                                vehicleInfoItem.setSystemType(FunctionList.systemType);
                                vehicleInfoItem.setValue(dataStreamInfo.getStrValue().trim().split("\\.")[0]);
                                mVehicleInfoItemMap.put(readVehicleDataInfoItem.getName(), vehicleInfoItem);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * On the pool, entries with an empty group id are removed, and VIN extraction runs only for
     * the one flavor checked below. The OBD app also stamps caption and sid and adds the info to
     * the accumulated AnChe list. The filtered ECU list replaces any earlier one.
     */
    @Override
    public void parseAnCheVersionInfoDataSuccess(final AnCheEcuInfo ecuVersionInfo) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<ECUInfo> obdEcuInfoList = ecuVersionInfo.getEcuInfoList();
                if (obdEcuInfoList != null) {
                    for (Iterator<ECUInfo> iterator = obdEcuInfoList.iterator(); iterator.hasNext();) {
                        ECUInfo ecuInfo = iterator.next();
                        if (TextUtils.isEmpty(ecuInfo.getGroupId())) {
                            iterator.remove();
                        } else {
                            boolean isIsuzuJ3 = buildConfigFlavor.equals("IMS_ISUZU_J3");
                            if (isIsuzuJ3){
                                parseScanVin(ecuInfo);
                            }
                        }
                    }
                }
                if (mIsOBDAPP && mMainScanMenu != null){
                    ecuVersionInfo.setCaption(mMainScanMenu.getCaption());
                    ecuVersionInfo.setSid(mMainScanMenu.getSid());
                    mAnCheEcuInfoList.add(ecuVersionInfo);
                    mActivateInfo.setAnCheEcuInfoList(mAnCheEcuInfoList);
                }
                mActivateInfo.setObdEcuInfoList(obdEcuInfoList);
                // Handled like MSG_PARSE_ECU_FINISH: deliver when only ECU info was asked for,
                // otherwise run the next menu.
                mHandler.sendEmptyMessage(MSG_PARSE_AN_CHE_VERSION_FINISH);
            }
        });
    }

    /**
     * Stores the version data and moves straight to the next menu on the calling thread, without
     * the pool or handler.
     */
    @Override
    public void parseVersionInfoDataSuccess(DataInfo versionInfo) {
        mActivateInfo.setEcuVersionInfo(versionInfo);
        readAllFunctionInfoAgain();
    }

    /**
     * Appends to the run's freeze-frame list, which only readAllFunctionInfo creates, then
     * continues with the next menu. Caption and sid come from the current menu in the OBD app.
     */
    @Override
    public void parseFreezeFrameDataStreamInfoSuccess(ScanFreezeFrameDataStreamInfo dataStreamInfo) {
        if (mIsOBDAPP) {
            dataStreamInfo.setStrCaption(mMainScanMenu.getCaption());
            dataStreamInfo.setSid(mMainScanMenu.getSid());
        }
        mFreezeFrameDataStreamList.add(dataStreamInfo);
        mActivateInfo.setFreezeFrameDataStreamList(mFreezeFrameDataStreamList);
        readAllFunctionInfoAgain();
    }

    /**
     * Replaces any earlier freeze-frame DTC data, then continues with the next menu.
     */
    @Override
    public void parseFreezeFrameInfoSuccess(List<DataInfo> data) {
        mActivateInfo.setFreezeFrameDtcList(data);
        readAllFunctionInfoAgain();
    }

    /**
     * Reports the same fixed progress text each time; percent and total are not used.
     */
    @Override
    public void parseDataProcess(int percent, int total) {
        mEcuCallback.executeProgress(mCurrentTask, "读取数据流信息");
    }

    @Override
    public void parseError(String result) {
        mEcuCallback.executeEcuError(mCurrentTask, result);
    }

    /**
     * Stores the results, then posts a finish message that FunctionHandler turns into the next
     * menu step.
     */
    @Override
    public void parseOnBoardTestSuccess(List<EngineControlInfo> engineControlInfos) {
        mActivateInfo.setEngineControlInfos(engineControlInfos);
        mHandler.sendEmptyMessage(MSG_PARSE_ON_BOARD_TEST_FINISH);
    }

    /**
     * Maps the first task codes and the finish codes to the next step. Codes 4099, 4110 and 4132
     * start the single ECU read, 4104 and the data-stream and on-board-test finishes start the
     * next menu, and 4114 starts the DTC clear.
     */
    private static class FunctionHandler extends BaseHandler<ReadFunctionInfoPresenter> {

        /**
         * The field initializer runs after super(ref) returns, so getRef() is called once the base
         * constructor has run.
         */
        private final ReadFunctionInfoPresenter mRef = getRef();

        FunctionHandler(ReadFunctionInfoPresenter ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4099:
                case 4110:
                case 4132:
                    mRef.readEcuInfoAgain();
                    break;
                case MSG_PARSE_ECU_FINISH:
                case MSG_PARSE_AN_CHE_VERSION_FINISH:
                    if (mRef.mOnlyReadEcuInfo) {
                        mRef.callBackDataInfo();
                    } else {
                        mRef.readAllFunctionInfoAgain();
                    }
                    break;
                case MSG_PARSE_DTC_FINISH:
                    // Deliver only when just DTCs were requested and no DTC walk is active. An
                    // active walk goes to the next read-DTC bean, and anything else goes to the
                    // next main menu.
                    if (mRef.mOnlyReadDtcInfo && !mRef.mReadDtcInfoAgain) {
                        mRef.callBackDataInfo();
                    } else if (mRef.mReadDtcInfoAgain) {
                        mRef.readAllDtcInfoAgain();
                    } else {
                        mRef.readAllFunctionInfoAgain();
                    }
                    break;
                case MSG_PARSE_DATA_STREAM_FINISH:
                case 4104:
                case MSG_PARSE_ON_BOARD_TEST_FINISH:
                    mRef.readAllFunctionInfoAgain();
                    break;
                case 4114:
                    mRef.clearDtcAgain(null);
                    break;
                case MSG_FILTER_SYSTEM_FUNCTION:
                    mRef.filterSystem();
                    break;
            }
        }
    }

    /**
     * Must be set before a 4104 or 4105 run reaches filterSystem, which passes it to
     * mAnalysePresenter.
     */
    public void setVciPath(String vciPath) {
        this.vciPath = vciPath;
    }

    /**
     * Reads a reload path from the protocol JSON and, when it is present, sets the active path on
     * uiShowData to mActionPath plus a separator plus that path. Example: "/x/act" and "sub" give
     * "/x/act/sub" on Unix.
     */
    private void reloadActivePath(UIShowData uiShowData) {
        String reloadData = Function.analyseJsonFromProtocol("reload_path");
        if (reloadData != null) {
            Gson gson = new Gson();
            ReloadPathBean reloadPathBean = gson.fromJson(reloadData, ReloadPathBean.class);
            if (reloadPathBean.getReloadPath() != null) {
                String activePath = mActionPath + File.separator + reloadPathBean.getReloadPath();
                uiShowData.setActivePath(activePath);
            }
        }
    }
}
