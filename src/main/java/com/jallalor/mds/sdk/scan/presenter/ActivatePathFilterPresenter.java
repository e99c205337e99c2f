/*
 * Picks the activation paths for a vehicle by activating ECUs and checking what they report. Each
 * entry method first drops paths by mask code. The work then moves between background tasks on
 * mThreadPool, FilterHandler messages, and callbacks from ActivateEcuPresenter and
 * ReadFunctionInfoPresenter. In normal filtering, one attachment group is activated path by path:
 * the attachment values are read back and compared, and the group is kept, replaced by an ID
 * lookup, or dropped before trying again. In pre-activation, paths are grouped by how closely
 * their VIN scope fits, and the highest-weight list that was tried is returned. All state lives in
 * fields shared by every step, so each entry call resets the parts it uses.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.presenter.IMatchPathListCallback;
import com.jallalor.mds.sdk.presenter.MatchPathListPresenter;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.FilterAttachmentInfo;
import com.jallalor.mds.sdk.scan.bean.VehicleInfoItem;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.VINUtil;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.AttachmentBean;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ActivatePathFilterPresenter extends BaseActivatePresenter {
    /**
     * 计算预激活序列时最大允许的未完全满足车架号路径差异数
     */
    private static final int MAX_PRE_ACTIVATE_SCOPE_DIFFERENCE_ALLOW = 30;

    /**
     * 预激活次数上限
     */
    private static final int MAX_PRE_ACTIVATE_TIMES = 3;

    /**
     * Index of the next path in mAttachmentGroup. activateEcu and preActivateEcu raise it before
     * activating, so index < size means another path is still left in the group.
     */
    private int mAttachmentGroupIndex = 0;
    /**
     * Position in the current path's attachment list. compareAttachment advances it after each
     * matching value, and NEXT_GROUP and NEXT_PATH reset it to 0.
     */
    private int mAttachmentIdListIndex = 0;

    private final FilterHandler mFilterHandler = new FilterHandler(this);
    /**
     * Action paths that failed the attachment check. It is created only in the constructors, so it
     * lasts across runs; when activateEcu reaches one of these paths, it removes that path's whole
     * group without activating it.
     */
    private List<String> mFailurePathDigestList;

    /**
     * Saved when an activation succeeds; STARTFILTER reads its active path to fetch ECU info.
     */
    private UIShowData mUiShowData;
    private ActivateEcuPresenter mActionEcuPresenter;
    private ReadFunctionInfoPresenter mReadFunctionInfoPresenter;

    /**
     * Working copy of the caller's paths after the mask-code filter. Failed groups are removed
     * from it, and what is left becomes the result once no attachment group remains.
     */
    private ActivatePathList mActivatePathListFromDb;
    /**
     * The list being tried now: either a copy of the first attachment group, or a pre-activate
     * list taken from mPreActivatePathArray.
     */
    private ActivatePathList mAttachmentGroup;
    private ActivateFunctionPath mCurrentFunctionPath;
    /**
     * Result given to the callback on FILTER_FINISH, where paths with a different reserve value
     * are pruned from it.
     */
    private ActivatePathList mFilterResultActivatePaths;
    private List<AttachmentBean> mAttachmentIdList;
    /**
     * Filled by the STARTFILTER result and passed to parseAttachmentValue on
     * DOWNLOAD_FUNCTIONLIST.
     */
    private List<ECUInfo> mEcuInfoList;
    /**
     * Added to the result in callbackFilterResult. Each entry method resets it to null, so a run
     * that never reached STARTFILTER adds null.
     */
    private List<VehicleInfoItem> mVehicleInfoItemList;
    private VehicleMenu mRootVehicleMenu;
    private String mBaseDiagnosisProgressPath;

    /**
     * 待预激活的路径序列，按预激活权重排序
     */
    private LinkedList<ActivatePathList> mPreActivatePathArray;

    /**
     * 已执行预激活的序列
     */
    private LinkedList<ActivatePathList> mPreActivatePathLinkedList;

    private String mCurrentGroupNum;

    /**
     * 上层调用的任务
     */
    private int mCallerTask;

    /**
     * The attachment value read from the ECU. It is compared against path attachments, used as the
     * ID for lookups, and returned unchanged for K_IDENTIFY callers.
     */
    private String mParseAttachmentStr;
    /**
     * Taken from the JSON attachment reply; callbackFilterResult writes it onto every result path
     * when it is not empty.
     */
    private String mModelNum;
    /**
     * Attachment value of the last comparison. handlerQuitFunctionResult checks it again to tell a
     * full match from a mismatch.
     */
    private String mAttachmentValue;
    private IActivatePathFilterCallback mCallback;
    /**
     * The what code of the message handled last. It is passed as the task id to
     * ActivateEcuPresenter, and handleExecuteEcuSuccessResult and executeEcuError branch on these
     * same codes.
     */
    private int mCurrentTask;
    /**
     * Read by the pre-activate count limit and by the handler, which calls activateEcu and
     * preActivateEcu with it.
     */
    private String buildConfigFlavor = "";
    private boolean isOBDAPP = false;
    private boolean isOBDFastTest = false;
    /**
     * Compared against each path's scope in filterPreActivatePath, so setVin has to be called
     * first.
     */
    private String vin;


    public String getBaseDiagnosisProgressPath() {
        return mBaseDiagnosisProgressPath;
    }

    public void setBaseDiagnosisProgressPath(String mBaseDiagnosisProgressPath) {
        this.mBaseDiagnosisProgressPath = mBaseDiagnosisProgressPath;
    }

    /**
     * Read only by selectProtocol, so it matters only for filterPath on a presenter built with
     * isOBDAPP true.
     */
    public boolean isOBDFastTest() {
        return isOBDFastTest;
    }

    public void setOBDFastTest(boolean OBDFastTest) {
        isOBDFastTest = OBDFastTest;
    }

    /**
     * Both child presenters receive this object as their listener, and its overrides drive every
     * step after an activation or a read.
     */
    public ActivatePathFilterPresenter(Activity activity, IActivatePathFilterCallback callback,
                                       String buildConfigFlavor, DiagnoseLogManager diagnoseLogManager,
                                       SharedFileUtils sharedFileUtils,
                                       boolean isOBDAPP) {
        super(activity);
        mCallback = callback;
        this.buildConfigFlavor = buildConfigFlavor;
        this.isOBDAPP = isOBDAPP;
        mActionEcuPresenter = new ActivateEcuPresenter(mActivity, this, diagnoseLogManager);
        mActionEcuPresenter.setSharedFileUtils(sharedFileUtils);
        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(mActivity, this,
                buildConfigFlavor, sharedFileUtils,
                isOBDAPP);

        mFailurePathDigestList = new ArrayList<>();
    }

    /**
     * Same setup as the other constructor, plus the base diagnosis progress path that every ECU
     * activation is given.
     */
    public ActivatePathFilterPresenter(Activity activity, IActivatePathFilterCallback callback,
                                       String buildConfigFlavor,
                                       DiagnoseLogManager diagnoseLogManager,
                                       String baseDiagnosisProgressPath,
                                       SharedFileUtils sharedFileUtils,
                                       boolean isOBDAPP) {
        super(activity);
        mCallback = callback;
        this.buildConfigFlavor = buildConfigFlavor;
        this.isOBDAPP = isOBDAPP;
        mBaseDiagnosisProgressPath = baseDiagnosisProgressPath;
        mActionEcuPresenter = new ActivateEcuPresenter(mActivity, this, diagnoseLogManager);
        mActionEcuPresenter.setSharedFileUtils(sharedFileUtils);
        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(mActivity, this,
                buildConfigFlavor, sharedFileUtils,
                isOBDAPP);

        mFailurePathDigestList = new ArrayList<>();
    }


    int getCurrentTask() {
        return mCurrentTask;
    }

    void setCurrentTask(int currentTask) {
        this.mCurrentTask = currentTask;
    }

    /**
     * 筛选组中的路径
     *
     * @param scanTask       上层菜单
     * @param activatePaths  组中的路径
     * @param buildConfigFlavor 扫描类型
     */
    public void filterPath(int scanTask, ActivatePathList activatePaths, String buildConfigFlavor) {
        // The vehicle info is cleared so that data from an earlier run is not added to this
        // result.
        mCallerTask = scanTask;
        mActivatePathListFromDb = new ActivatePathList();
        mVehicleInfoItemList = null;

        mCallback.executeProgress(mCallerTask, getActivity().getString(R.string.str_scan_identifying_the_vehicle));
        // Null or empty input goes straight to callbackFilterResult, so the caller still gets
        // filterPathFinish (with null for null input).
        if (activatePaths == null || activatePaths.size() == 0) {
            callbackFilterResult(activatePaths);
            return;
        }
        if (!isOBDAPP) {
            for (ActivateFunctionPath path : activatePaths) {
                // For the four IMS flavors, paths with mask code "0" are dropped; other flavors
                // keep every path. The parameter must be non-null, since the first comparison
                // calls equals on it.
                if ((buildConfigFlavor.equals("IMS_SCAN")
                        || TextUtils.equals(buildConfigFlavor, "IMS_SCAN_PHONE")
                        || buildConfigFlavor.equals("IMS_BID")
                        || buildConfigFlavor.equals("IMS_SECURE"))
                        && path != null && path.getMaskCode() != null && path.getMaskCode().equals("0")) {
                    continue;

                }
                mActivatePathListFromDb.add(path);
            }
            // System code and scan type are copied only in this branch; the OBD branch leaves the
            // new list's own values.
            mActivatePathListFromDb.setSystemCode(activatePaths.getSystemCode());
            mActivatePathListFromDb.setScanType(activatePaths.getScanType());
        } else {
            selectProtocol(activatePaths);
        }

        filterPathFromGroup();
    }

    /**
     * Filters only by mask code. In OBD fast test only "2" is kept; otherwise "0" is dropped. Null
     * paths are skipped in fast test but kept otherwise.
     */
    private void selectProtocol(ActivatePathList activatePaths) {
        for (ActivateFunctionPath path : activatePaths) {
            if (isOBDFastTest()) {
                /**
                 * 快速检测，只保留掩码为2的路径
                 */
                if (path != null && path.getMaskCode() != null && path.getMaskCode().equals("2")) {
                    mActivatePathListFromDb.add(path);
                }
            } else {
                if (path != null && path.getMaskCode() != null && path.getMaskCode().equals("0")) {
                    continue;
                }
                mActivatePathListFromDb.add(path);
            }
        }
    }

    /**
     * 筛选预激活路径
     *
     * @param scanTask
     * @param activatePaths
     * @param buildConfigFlavor
     */
    public void filterPreActivatePath(int scanTask, ActivatePathList activatePaths, String buildConfigFlavor) {
        mCallerTask = scanTask;
        mActivatePathListFromDb = new ActivatePathList();
        mVehicleInfoItemList = null;

        mCallback.executeProgress(mCallerTask, getActivity().getString(R.string.str_scan_vin_have_update));
        if (activatePaths == null || activatePaths.size() == 0) {
            callbackFilterResult(activatePaths);
            return;
        }
        // Unlike filterPath, this loop reads getMaskCode without a null check, so under the IMS
        // flavors every path must be non-null.
        for (ActivateFunctionPath path : activatePaths) {
            if ((buildConfigFlavor.equals("IMS_SCAN")
                    || buildConfigFlavor.equals("IMS_BID")
                    || TextUtils.equals(buildConfigFlavor, "IMS_SCAN_PHONE")
                    || buildConfigFlavor.equals("IMS_SECURE"))
                    && path.getMaskCode() != null && path.getMaskCode().equals("0")) {
                continue;

            }
            mActivatePathListFromDb.add(path);
        }

        filterPreActivatePathFromGroup();
    }

    /**
     * 筛选延迟激活的路径组
     */
    private void filterPreActivatePathFromGroup() {
        // Both queues are rebuilt before the background task starts, so a new call throws away the
        // lists of the previous run.
        mPreActivatePathArray = new LinkedList<>();
        mPreActivatePathLinkedList = new LinkedList<>();
        mThreadPool.execute(() -> {

            // With zero or one path there is nothing to rank, so the list is returned unchanged.
            if (mActivatePathListFromDb == null || mActivatePathListFromDb.size() <= 1) {
                callbackFilterResult(mActivatePathListFromDb);
                return;
            }

            //已加入的组号
            List<String> tryPreActivate = new ArrayList<>();

            //车架号范围的缓存
            ConcurrentHashMap<String, Integer> scopeCache = new ConcurrentHashMap<>();

            String groupNum = null;
            String modelNum = null;
            String scope = null;

            // The list that paths are added to now. It is null while the loop is inside a rejected
            // segment, so those paths are skipped.
            ActivatePathList getPathList = null;
            // Set once any segment's scope fits the VIN exactly. After that, only exact segments
            // may open new lists.
            boolean isMatchVinSeq = false;
            //按组号、车型和范围将路径分组
            int scopeDifference = 0;
            for (ActivateFunctionPath path : mActivatePathListFromDb) {
                // A new segment starts whenever group+model or scope changes. Example: scopes with
                // differences 12, 12, 0, 5 in three segments give list A (diff 12), then list B
                // (diff 0, sets the flag), and the third segment is skipped because the flag is
                // already set.
                if (groupNum == null
                        || !TextUtils.equals(groupNum + modelNum, path.getGroupNum() + path.getModelNum())
                        || !TextUtils.equals(scope, path.getScope())) {

                    scope = path.getScope();

                    // Scopes repeat across segments, and skipped paths come back here each time,
                    // so the cache avoids repeating the VIN calculation.
                    Integer scopeDifferenceTemp = scopeCache.get(scope);
                    if (scopeDifferenceTemp != null) {
                        scopeDifference = scopeDifferenceTemp;
                    } else {
                        //计算范围
                        scopeDifference = VINUtil.getScopeDifference(vin, scope);
                        //缓存
                        scopeCache.put(scope, scopeDifference);
                    }
                    if (scopeDifference == 0) {
                        groupNum = path.getGroupNum();
                        modelNum = path.getModelNum();
                        getPathList = new ActivatePathList();
                        mPreActivatePathArray.add(getPathList);
                        getPathList.setScopeDifference(scopeDifference);
                        isMatchVinSeq = true;
                    } else {
                        // An inexact segment is accepted only before any exact match, and only
                        // when the VIN is an OBD VIN or the difference is at most 30.
                        if (!isMatchVinSeq && (VINUtil.isObdVin(vin)
                                || scopeDifference <= MAX_PRE_ACTIVATE_SCOPE_DIFFERENCE_ALLOW)) {
                            groupNum = path.getGroupNum();
                            modelNum = path.getModelNum();
                            getPathList = new ActivatePathList();
                            mPreActivatePathArray.add(getPathList);
                            getPathList.setScopeDifference(scopeDifference);
                        } else {
                            // groupNum stays at the last accepted segment, so every following path
                            // of this segment is checked again against the cached difference.
                            getPathList = null;
                            continue;
                        }
                    }
                }

                if (getPathList != null) {
                    getPathList.add(path);
                }
            }

            //如果接口中存在完全车架号匹配的序列，则将其余序列删除
            if (isMatchVinSeq) {
                Iterator<ActivatePathList> second = mPreActivatePathArray.iterator();
                while (second.hasNext()) {
                    ActivatePathList temp = second.next();
                    // This runs before the sort and the de-duplication, so an inexact list can
                    // never take a group number ahead of an exact one.
                    if (temp.getPreActivateWeight() != 100) {
                        second.remove();
                    }
                }
            }

            // Descending by weight, so the head of the queue is the best candidate.
            Collections.sort(mPreActivatePathArray, (o1, o2) -> o2.getPreActivateWeight() - o1.getPreActivateWeight());


            Iterator<ActivatePathList> iterator = mPreActivatePathArray.iterator();
            while (iterator.hasNext()) {
                ActivatePathList pathList = iterator.next();
                // Empty lists are dropped. After the sort, only the first (highest-weight) list
                // for each group number is kept; later lists with the same group number are
                // removed.
                if (pathList == null || pathList.size() <= 0
                        || tryPreActivate.contains(pathList.get(0).getGroupNum())) {
                    iterator.remove();
                } else {
                    tryPreActivate.add(pathList.get(0).getGroupNum());
                }
            }
            // One list is returned at once without activation. Under IMS_SCAN, 2–3 lists go on to
            // pre-activation; under other flavors, 2–4 do. Zero lists or more than that reports
            // VINC_ERROR and sets the global skip flag.
            if (mPreActivatePathArray.size() == 1) {
                callbackFilterResult(mPreActivatePathArray.getFirst());
                return;
            } else if (TextUtils.equals(buildConfigFlavor, "IMS_SCAN")
                    && (mPreActivatePathArray.size() > MAX_PRE_ACTIVATE_TIMES
                    || mPreActivatePathArray.size() == 0)) {
                //ims在避免还原失败时不预激活
                ScanConfig.mIgnorePreActivate = true;
                callbackFilterError("Pre Activate Path Count too largest or 0");
                return;
            } else if (mPreActivatePathArray.size() > MAX_PRE_ACTIVATE_TIMES + 1
                    || mPreActivatePathArray.size() == 0) {
                //序列过多或为空时不预激活
                ScanConfig.mIgnorePreActivate = true;
                callbackFilterError("Pre Activate Path Count too largest or 0");
                return;
            }

            // Starts the chain: each list is activated in turn until the queue is empty.
            preNextGroupActivatePath();
        });
    }

    /**
     * 取出下一个预激活路径组
     * 全部执行完后回调权重最高的一组
     */
    private void preNextGroupActivatePath() {
        if (!mPreActivatePathArray.isEmpty()) {
            // poll takes the highest-weight remaining list; keeping it in
            // mPreActivatePathLinkedList lets it be ranked again at the end.
            mAttachmentGroup = mPreActivatePathArray.poll();
            mPreActivatePathLinkedList.add(mAttachmentGroup);
            //通知预激活
            mFilterHandler.sendEmptyMessage(PRE_ACTIVATE_GROUP);
        } else {

            // The lists are sorted again after activation, when failures have been marked on them
            // by executeEcuError, and the first one wins.
            if (mPreActivatePathLinkedList.size() > 0) {
                //按权重降序排序
                Collections.sort(mPreActivatePathLinkedList, (o1, o2) -> o2.getPreActivateWeight() - o1.getPreActivateWeight());
                callbackFilterResult(mPreActivatePathLinkedList.getFirst());
            } else {
                ScanConfig.mIgnorePreActivate = true;
                callbackFilterResult(null);
            }

        }
    }

    /**
     * 筛选路径组中的路径
     */
    private void filterPathFromGroup() {
        // The search runs on the pool; any activation that follows is started from FilterHandler.
        mThreadPool.execute(() -> {

            // Only the first attachment group is tried per pass. When a group fails, it is removed
            // and this runs again on the rest.
            List<ActivateFunctionPath> attachmentGroup = mActivatePathListFromDb.findFirstAttachmentGroup();
            if (attachmentGroup != null && attachmentGroup.size() > 0) {
                mAttachmentGroup = new ActivatePathList();
                mAttachmentGroup.addAll(attachmentGroup);
                mFilterHandler.sendEmptyMessage(NEXT_GROUP);
            } else {
                // With no attachment group left, the remaining paths are the result without
                // activating any ECU.
                callbackFilterResult(mActivatePathListFromDb);
            }
        });
    }

    @Override
    protected void dialogClickGoOn(UIShowData uiShowData, int index) {

    }

    @Override
    public void executeProgress(int taskId, String text) {
        if (mCallback != null) {
            mCallback.executeProgress(mCallerTask, text);
        }
    }

    @Override
    public void executeEcuSuccess(int taskId, Object obj) {
        handleExecuteEcuSuccessResult(taskId, obj);
    }


    @Override
    public void executeEcuError(int taskId, String errorMsg) {
        // A failed pre-activation marks the current list and moves on to its next path instead of
        // ending the run.
        if (taskId == PRE_ACTIVATE_GROUP || taskId == PRE_ACTIVATE_NEXT) {//预激活失败尝试下一个
            mAttachmentGroup.setActivateFailure();
            mFilterHandler.sendEmptyMessage(PRE_ACTIVATE_NEXT);
        } else {
            // Any other failure ends the run with an error to the caller.
            mCallback.filterPathError(mCallerTask, errorMsg);
        }
    }

    @Override
    public void notiyQuitResult(int resultCode) {
        // Every quit from an ECU lands here and decides the next step.
        handlerQuitFunctionResult(resultCode);

    }


    private void handleExecuteEcuSuccessResult(int taskId, Object obj) {
        // The cases are the handler codes stored in mCurrentTask before each child call.
        switch (taskId) {
            case PRE_ACTIVATE_GROUP:
            case PRE_ACTIVATE_NEXT:
                // Pre-activation only checks that the ECU activates. Quitting at once leads
                // through notiyQuitResult to the next path.
                mActionEcuPresenter.onQuitFunction();
                break;
            case NEXT_GROUP:
            case NEXT_PATH:
                // The VCI path of the activated path is handed on for the reads that follow.
                mReadFunctionInfoPresenter.setVciPath(mCurrentFunctionPath.getActionPath());
                //通讯成功激活成功
                parseUiShowData((UIShowData) obj);
                mCallback.executeProgress(mCallerTask, getActivity().getString(R.string.str_scan_activation_success));
                // Queued rather than called directly, so the read starts from handleMessage with
                // mCurrentTask set to STARTFILTER.
                mFilterHandler.sendEmptyMessageDelayed(STARTFILTER, 0);
                break;
            case STARTFILTER:
                mCallback.executeProgress(mCallerTask, getActivity().getString(R.string.str_scan_identifying_the_vehicle));
                ActivateInfo activateInfo = (ActivateInfo) obj;
                // obj is cast to ActivateInfo here, so the STARTFILTER read has to return one.
                mEcuInfoList = activateInfo.getObdEcuInfoList();
                //车辆信息
                mVehicleInfoItemList = activateInfo.getVehicleInfoItemList();

                LogUtil.de("TAG", "正在读取附属信息 ");
                // Next, the attachment item for the current attachment index is read from these
                // ECU infos.
                mFilterHandler.sendEmptyMessage(DOWNLOAD_FUNCTIONLIST);
                break;
            case DOWNLOAD_FUNCTIONLIST:
                mCallback.executeProgress(mCallerTask, getActivity().getString(R.string.str_scan_identifying_the_vehicle));
                //利用附属条件比对
                parseFilterAttachmentInfo((String) obj);
                // Special type "0" compares values with the ECU still active. Other types quit,
                // and handlerQuitFunctionResult then looks paths up by the read ID.
                if (FunctionList.getSpecialType() != null && FunctionList.getSpecialType().equals("0")) {
                    compareAttachment(mParseAttachmentStr);
                } else {
                    mActionEcuPresenter.onQuitFunction();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化附属筛选信息
     *
     * @param vehicleSysInfo
     */
    private void parseFilterAttachmentInfo(String vehicleSysInfo) {
        // A reply containing "function" is taken as JSON holding the version and a model number.
        // Any other reply, null included, is the attachment value itself. If the JSON parses to
        // null, the earlier values stay.
        if (vehicleSysInfo != null && vehicleSysInfo.contains("function")) {
            FilterAttachmentInfo filterAttachmentInfo = GsonUtils.fromJson(vehicleSysInfo, FilterAttachmentInfo.class);
            if (filterAttachmentInfo != null) {
                mParseAttachmentStr = filterAttachmentInfo.getVersion();
                mModelNum = filterAttachmentInfo.getModelNum();
            }
        } else {
            //把取出来的版本号保存
            mParseAttachmentStr = vehicleSysInfo;
        }
        LogUtil.de("TAG", "读取到附属条件：" + mParseAttachmentStr);
    }

    private void parseUiShowData(UIShowData uiShowData) {
        mUiShowData = uiShowData;
        // Sets a static protocol map, so the active protocol is visible outside this presenter.
        ProtocolDataMap.mapGetProtocol = Function.analyseReturnStringForProtocol("active_ecu");
        LogUtil.de("TAG", mUiShowData.getFunctionPathName() + " 激活成功 ");
    }


    /**
     * 附属条件比对
     *
     * @param mParseAttachmentStr
     */
    private void compareAttachment(String mParseAttachmentStr) {
        // Compares the attachment at mAttachmentIdListIndex of the current path;
        // mParseAttachmentStr must be non-null.
        AttachmentBean match = mCurrentFunctionPath.getAttachments().get(mAttachmentIdListIndex);
        mAttachmentValue = match.getValue();
        if (mParseAttachmentStr.equals(mAttachmentValue)) {
            mAttachmentIdListIndex++;
            // More attachments left: STARTFILTER reads the next function while the ECU is still
            // active. Example: with 3 attachments and index now 1, index 2 is read next.
            if (mAttachmentIdListIndex < mAttachmentIdList.size()) {
                mFilterHandler.sendEmptyMessage(STARTFILTER);
            } else {
                if (mAttachmentGroupIndex < mAttachmentGroup.size()) {
                    mActionEcuPresenter.onQuitFunction();
                } else {
                    //反馈正确结果
                    mActionEcuPresenter.onQuitFunction();
                }
            }
        } else {
            //退出去下个路径继续读取附属信息
            mActionEcuPresenter.onQuitFunction();
        }
    }

    /**
     * These codes are both the handler's message types and the task ids passed to the child
     * presenters.
     */
    private static final int NEXT_GROUP = 4108;
    private static final int NEXT_PATH = 4109;
    private static final int STARTFILTER = 4110;
    private static final int DOWNLOAD_FUNCTIONLIST = 4111;
    private static final int PRE_ACTIVATE_GROUP = 4121;
    private static final int PRE_ACTIVATE_NEXT = 4128;
    private static final int FILTER_FINISH = 4129;
    private static final int VINC_ERROR = 4135;
    private static final int FILTER_ATTACHMENT_FINISH = 4136;
    /**
     * Caller task for which the run ends with the raw attachment string instead of a path list.
     */
    private static final int K_IDENTIFY = 2003;
    /**
     * 成功退出当前系统的返回码
     */
    private static final int QUIT_SUCCESS = 15;

    /**
     * Turns each step into a message. The message's what becomes the current task before the step
     * runs, so child callbacks can be sent to the right branch.
     */
    private static class FilterHandler extends BaseHandler<ActivatePathFilterPresenter> {
        private final ActivatePathFilterPresenter mRef;

        FilterHandler(ActivatePathFilterPresenter ref) {
            super(ref);
            // The reference is taken once at construction and used for every message.
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            final int msgWhat = msg.what;
            mRef.setCurrentTask(msgWhat);
            switch (msgWhat) {
                case DOWNLOAD_FUNCTIONLIST:
                    // Reads the attachment item id of the current attachment from the ECU info
                    // that STARTFILTER fetched.
                    mRef.mReadFunctionInfoPresenter.parseAttachmentValue(mRef.getCurrentTask(), mRef.mEcuInfoList, mRef.mAttachmentIdList.get(mRef.mAttachmentIdListIndex).getSystemIdAttachmentItemId());
                    break;
                case STARTFILTER:
                    // Reads the function info for the current attachment on the path that was just
                    // activated.
                    mRef.mReadFunctionInfoPresenter.readEcuInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath()
                            , mRef.mAttachmentIdList.get(mRef.mAttachmentIdListIndex).getSystemIdAttachmentFunctionId());
                    break;
                case NEXT_GROUP: //过滤下组
                    // A new group starts from its first path and first attachment.
                    mRef.mAttachmentGroupIndex = 0;
                    mRef.mAttachmentIdListIndex = 0;
                    mRef.activateEcu(mRef.buildConfigFlavor);
                    break;
                case NEXT_PATH:
                    // The same group goes on with the next path; only the attachment index
                    // restarts.
                    mRef.mAttachmentIdListIndex = 0;
                    mRef.activateEcu(mRef.buildConfigFlavor);
                    break;
                case PRE_ACTIVATE_GROUP:
                    mRef.mAttachmentGroupIndex = 0;
                    mRef.mAttachmentIdListIndex = 0;
                    mRef.preActivateEcu(mRef.buildConfigFlavor);
                    break;
                case PRE_ACTIVATE_NEXT:
                    // The path index is kept so the next path of the same list is activated.
                    mRef.preActivateEcu(mRef.buildConfigFlavor);
                    break;
                case VINC_ERROR:
                    String errorMsg = (String) msg.obj;
                    if (mRef.mCallback != null) {
                        mRef.mCallback.filterPathError(mRef.mCallerTask, errorMsg);
                    }
                    break;
                case FILTER_FINISH:
                    // Keeps paths whose reserve value equals the first non-empty one; empty values
                    // before it are kept. Example: null, "A", "B", "A", "" keeps null, "A", "A".
                    if (mRef.mFilterResultActivatePaths != null && mRef.mFilterResultActivatePaths.size() > 0) {
                        String reserveValue = null;
                        Iterator<ActivateFunctionPath> iterator = mRef.mFilterResultActivatePaths.iterator();
                        while (iterator.hasNext()) {
                            ActivateFunctionPath path = iterator.next();
                            if (TextUtils.isEmpty(reserveValue)) {
                                reserveValue = path.getReserveValue();
                            }
                            if (!TextUtils.equals(path.getReserveValue(), reserveValue)) {
                                iterator.remove();
                            }
                        }
                    }
                    mRef.mCallback.filterPathFinish(mRef.mCallerTask, mRef.mFilterResultActivatePaths);

                    break;
                case FILTER_ATTACHMENT_FINISH:
                    // Passes the raw attachment string instead of a list, for K_IDENTIFY callers.
                    mRef.mCallback.filterPathFinish(mRef.mCallerTask, mRef.mParseAttachmentStr);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Activates the next path of the current attachment group, or ends the group when none is
     * left.
     */
    private void activateEcu(String buildConfigFlavor) {
        // Group used up: the paths for the last path's group number are queried by country and
        // brand. mCurrentFunctionPath must already be set.
        if (mAttachmentGroup == null || mAttachmentGroupIndex >= mAttachmentGroup.size()) {
            retainGroupPath(buildConfigFlavor, mCurrentFunctionPath.getCountry(),
                    mCurrentFunctionPath.getBrand(), mCurrentFunctionPath.getGroupNum());
            return;
        }

        mCurrentFunctionPath = mAttachmentGroup.get(mAttachmentGroupIndex);
        mCurrentGroupNum = mCurrentFunctionPath.getGroupNum();
        // If this path failed before, its whole group is removed and the search starts over
        // without activating it.
        for (String failureDigest : mFailurePathDigestList) {
            if (mCurrentFunctionPath.getActionPath() != null && mCurrentFunctionPath.getActionPath().equals(failureDigest)) {
                mActivatePathListFromDb.removeGroup(mCurrentGroupNum);
                filterPathFromGroup();
                return;
            }
        }

        mAttachmentIdList = mCurrentFunctionPath.getAttachments();
        // Raised before activation, so later checks of index < size mean another path is left.
        mAttachmentGroupIndex++;

        // A path without attachments cannot be checked, so it is passed over without activation.
        if (mAttachmentIdList == null || mAttachmentIdList.size() == 0) {
            mFilterHandler.sendEmptyMessage(NEXT_PATH);
            return;
        }
        // The root menu must be set before filtering, since every activation here is given it.
        mActionEcuPresenter.setRootVehicleMenu(getRootVehicleMenu());
        mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mCurrentFunctionPath, this);
    }

    /**
     * Activates up to MAX_PRE_ACTIVATE_TIMES paths of the current list, one per call; after each
     * activation the quit (or the error) calls this again.
     */
    private void preActivateEcu(String buildConfigFlavor) {
        // Example: a list of 5 paths stops after index 3, and the next list is taken.
        if (mAttachmentGroup == null || mAttachmentGroupIndex >= mAttachmentGroup.size()
                || mAttachmentGroupIndex >= MAX_PRE_ACTIVATE_TIMES) {
            //本组预激活结束，取下一组
            preNextGroupActivatePath();
            return;
        }
        mCurrentFunctionPath = mAttachmentGroup.get(mAttachmentGroupIndex);
        mCurrentGroupNum = mCurrentFunctionPath.getGroupNum();
        //预激活无条件继续执行
        mAttachmentGroupIndex++;
        mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mCurrentFunctionPath, this);
    }

    /**
     * 回调筛选结果
     *
     * @param resultList
     */
    private void callbackFilterResult(ActivatePathList resultList) {
        // Adds metadata to the chosen list and finishes the run through FILTER_FINISH on the
        // handler.
        mFilterResultActivatePaths = resultList;
        if (mFilterResultActivatePaths != null) {
            if (!TextUtils.isEmpty(mModelNum)) {
                for (ActivateFunctionPath path : mFilterResultActivatePaths) {
                    path.setModelNum(mModelNum);
                }
            }
            // Scan type comes from the current special type, parsed as an int, with 0 when it is
            // unset.
            int scanType = TextUtils.isEmpty(FunctionList.getSpecialType()) ? 0 : Integer.parseInt(FunctionList.getSpecialType());
            mFilterResultActivatePaths.setScanType(scanType);
            mFilterResultActivatePaths.setSystemCode(resultList.getSystemCode());
            mFilterResultActivatePaths.addAllVehicleInfoItemInfo(mVehicleInfoItemList);
        }
        mFilterHandler.sendEmptyMessage(FILTER_FINISH);

    }

    /**
     * Errors also go through the handler, so they reach the callback the same way results do.
     */
    private void callbackFilterError(String errorMsg) {
        Message obtainMessage = mFilterHandler.obtainMessage();
        obtainMessage.obj = errorMsg;
        obtainMessage.what = VINC_ERROR;
        mFilterHandler.sendMessage(obtainMessage);
    }

    /**
     * Decides the next step after the child quits the active system.
     */
    private void handlerQuitFunctionResult(int resultCode) {

        // K_IDENTIFY callers only want the value read, so the run ends here with it.
        if (mCallerTask == K_IDENTIFY) {
            mFilterHandler.sendEmptyMessage(FILTER_ATTACHMENT_FINISH);
            return;
        }
        // During pre-activation, any quit result moves on to the next path of the list.
        if (PRE_ACTIVATE_GROUP == mCurrentTask
                || PRE_ACTIVATE_NEXT == mCurrentTask) {
            preActivateEcu(buildConfigFlavor);
            return;
        }
        // Only QUIT_SUCCESS leads on; any other code ends the flow with no further step or
        // callback.
        switch (resultCode) {
            case QUIT_SUCCESS:
                //成功退出当前系统
                LogUtil.de("TAG", "成功退出当前系统 ");
                if (PRE_ACTIVATE_GROUP == mCurrentTask
                        || PRE_ACTIVATE_NEXT == mCurrentTask) {
                    mFilterHandler.sendEmptyMessage(PRE_ACTIVATE_NEXT);
                    return;
                }
                // Full match under type "0": go on to the next path, or when all paths of the
                // group matched, query paths by the group number.
                if ("0".equals(FunctionList.getSpecialType()) && mParseAttachmentStr.equals(mAttachmentValue)) {
                    if (mAttachmentGroupIndex < mAttachmentGroup.size()) {
                        mFilterHandler.sendEmptyMessage(NEXT_PATH);
                    } else {
                        //本组路径已全部比对，按组号查询路径
                        retainGroupPath(buildConfigFlavor, mCurrentFunctionPath.getCountry(), mCurrentFunctionPath.getBrand(),
                                mCurrentFunctionPath.getGroupNum());
                    }
                } else if (FunctionList.getSpecialType() != null && FunctionList.getSpecialType().equals("2")) {
                    // Type "2" looks paths up by a pattern on the read ID, and type "1" by the
                    // exact ID; either result ends the run.
                    ActivatePathList activatePathList = VinUtils.findActivatePathsLikeID(mParseAttachmentStr
                            , mCurrentFunctionPath.getCountry(), mCurrentFunctionPath.getBrand());
                    callbackFilterResult(activatePathList);
                } else if (FunctionList.getSpecialType() != null && FunctionList.getSpecialType().equals("1")) {
                    ActivatePathList activatePathList1 = VinUtils.findActivatePathsByID(mParseAttachmentStr
                            , mCurrentFunctionPath.getCountry(), mCurrentFunctionPath.getBrand());
                    callbackFilterResult(activatePathList1);
                } else {
                    //附属条件不匹配，记录失败路径并排除该组后重新筛选
                    mFailurePathDigestList.add(mCurrentFunctionPath.getActionPath());
                    mActivatePathListFromDb.removeGroup(mCurrentFunctionPath.getGroupNum());
                    // This repeats, group by group, until a group matches or none is left, in
                    // which case the remaining paths are returned.
                    filterPathFromGroup();
                }
                break;
            default:
                break;
        }

    }


    /**
     * The last argument is a group number: it is both the query key and the system code written
     * onto the result.
     */
    private void retainGroupPath(String buildConfigFlavor, String country, String brand, String systemCode) {
        MatchPathListPresenter matchPathListPresenter = new MatchPathListPresenter(buildConfigFlavor, new IMatchPathListCallback() {
            @Override
            public void matchPathError(String errorMsg) {
                mCallback.filterPathError(mCallerTask, errorMsg);
            }

            @Override
            public void matchPathResult(ActivatePathList activatePathList) {
                if (activatePathList != null) {
                    activatePathList.setSystemCode(systemCode);
                }
                // A null lookup result is passed on as well, so the caller gets filterPathFinish
                // with null.
                callbackFilterResult(activatePathList);
            }

            @Override
            public void chooseMatchInfo(MatchPathInfo matchPathInfo) {

            }

            @Override
            public void nextStep(int type) {
            }
        });
        // The result comes back through the callbacks above; a failed lookup reports
        // filterPathError.
        matchPathListPresenter.matchPathByGroupNum(country, brand, systemCode);
    }

    public VehicleMenu getRootVehicleMenu() {
        return mRootVehicleMenu;
    }

    public void setRootVehicleMenu(VehicleMenu rootVehicleMenu) {
        this.mRootVehicleMenu = rootVehicleMenu;
    }

    /**
     * Same as filterPath, but drops mask code "0" for every flavor and copies neither system code
     * nor scan type.
     */
    public void vincFilterPath(int scanTask, ActivatePathList activatePaths) {
        mCallerTask = scanTask;
        mActivatePathListFromDb = new ActivatePathList();
        mVehicleInfoItemList = null;

        mCallback.executeProgress(mCallerTask, getActivity().getString(R.string.str_scan_identifying_the_vehicle));
        if (activatePaths == null || activatePaths.size() == 0) {
            callbackFilterResult(activatePaths);
            return;
        }
        for (ActivateFunctionPath path : activatePaths) {
            if (path != null && path.getMaskCode() != null && path.getMaskCode().equals("0")) {
                continue;
            }
            mActivatePathListFromDb.add(path);
        }

        vincFilterPathFromGroup();
    }


    /**
     * 取第一个附属条件组
     */
    private void vincFilterPathFromGroup() {
        // Same search as filterPathFromGroup; groups that fail later are retried through
        // filterPathFromGroup.
        mThreadPool.execute(() -> {
            List<ActivateFunctionPath> attachmentGroup = mActivatePathListFromDb.findFirstAttachmentGroup();
            if (attachmentGroup != null && attachmentGroup.size() > 0) {
                mAttachmentGroup = new ActivatePathList();
                mAttachmentGroup.addAll(attachmentGroup);
                mFilterHandler.sendEmptyMessage(NEXT_GROUP);
            } else {
                callbackFilterResult(mActivatePathListFromDb);
            }

        });
    }

    /**
     * Must be set before filterPreActivatePath, whose scope comparisons read it.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }
}
