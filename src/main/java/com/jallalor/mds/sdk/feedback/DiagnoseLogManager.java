/*
 * Coordinates diagnostic-log uploads: automatic uploads fired by connection-status and network
 * changes, and manual problem-feedback uploads. The constructor wires a handler, an upload
 * presenter with its OSS client set up, and a params builder that shares that presenter. The
 * presenter calls back resultCallFunction, which fills the shared param map and sends it.
 * resultCallFunctionInfo then handles the server reply, deletes local files on success and
 * notifies the feedback view; after an automatic upload it posts a handler message that calls
 * startUpAuto again. uploadType is shared state: 1 is automatic, 2 is manual, and it is reset to 0
 * after a reply; while it is 2, automatic uploads are blocked.
 */
package com.jallalor.mds.sdk.feedback;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.feedback.db.DiagnoseLogDbUtils;
import com.jallalor.mds.sdk.feedback.utils.LogSaveUtils;
import com.jallalor.mds.sdk.nmobd.CheckRecordsTable;
import com.jallalor.mds.sdk.nmobd.DBCheckRecordsManager;
import com.jallalor.mds.sdk.obd.obdupdate.presenter.UpdateObdCheckRecordsPresenter;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DiagnoseLogManager extends BaseDiagnoseLog implements IFeedbackResult {

    /**
     * One request map reused for every send; DiagnoseLogParams clears and refills it each time.
     */
    private HashMap<String, Object> param;
    private DiagnoseHandler mDiagnoseHandler;

    private String mAppClientId;
    private String mBuildFlavor;
    private String TAG = getClass().getSimpleName();
    /**
     * Last connection status: 0 is logged as connected, 1 as failed and 2 as closed, and a
     * finished upload sets it to 3; while it is 0, isAllowUpdateFile refuses automatic uploads.
     */
    private int nStatusBlue = 0;
    /**
     * Network status from onNetChange; a value of 0 blocks automatic uploads.
     */
    private int nStatusNet;

    /**
     * Keeps repeated status-0 reports from logging again; only the first one after a failure or
     * close is logged.
     */
    private boolean bluetoothConnected = false;

    private SharedFileUtils mSharedFileUtils;

    private IFeedbackView feedbackView;
    // 更新诊断数据库
    private UpdateObdCheckRecordsPresenter mUpdateObdCheckRecordsPresenter;
    public DiagnoseLogManager(int diagnoseLogUpType, String appClientId, SharedFileUtils sharedFileUtils, Context context,String buildFlavor) {
        super(context);
        this.uploadType = diagnoseLogUpType;
        this.mBuildFlavor =buildFlavor;
        this.mAppClientId = appClientId;
        this.mSharedFileUtils = sharedFileUtils;

        this.mDiagnoseHandler = new DiagnoseHandler(this);
        this.mDiagnoseLogUpPresenter = new DiagnoseLogUpPresenter(sharedFileUtils, this);
        this.mDiagnoseLogUpPresenter.instanceOss(context);
        // Built after the presenter because it reads record time, vehicle info and remote paths
        // from that same instance.
        this.mDiagnoseLogParams = new DiagnoseLogParams(appClientId, sharedFileUtils, this.mDiagnoseLogUpPresenter);

        mUpdateObdCheckRecordsPresenter = new UpdateObdCheckRecordsPresenter(context,mBuildFlavor);

        init();
    }

    private void init() {
        // An existing map is kept on re-initialisation, so later sends keep using the same object.
        if (param == null){
            param = new HashMap<>();
        }

        initData();
    }

    public void initFeedbackData() {
        init();
    }

    /**
     * Statuses 1 and 2 both mean the device is gone, so each tries an automatic upload; status 0
     * only sets the flag and starts nothing.
     */
    public void setConnectStatus(int status) {
        this.nStatusBlue = status;

        if (nStatusBlue == 0 && !bluetoothConnected) {
            LogMds.i(TAG, "connected success");
            bluetoothConnected = true;
        } else if (nStatusBlue == 1) {
            LogMds.i(TAG, "connected failed");
            bluetoothConnected = false;
            startUpAuto();
        } else if (nStatusBlue == 2) {
            LogMds.i(TAG, "bluetooth close");
            bluetoothConnected = false;
            startUpAuto();
        }
    }

    /**
     * When the presenter reports 0, the upload starts at once without the isAllowUpdateFile check;
     * 1 or 2 go through startUpAuto, which does apply that check.
     */
    public void forceUploadLog() {
        int firstLogInfo = mDiagnoseLogUpPresenter.getFirstLogInfoFromDb();

        if (firstLogInfo == 0) {
            UploadTypeAutoStart();
        } else if (firstLogInfo == 1 || firstLogInfo == 2) {
            startUpAuto();
        }
    }

    /**
     * Shared entry point for status changes, network changes and the handler; it returns quietly
     * when isAllowUpdateFile refuses.
     */
    private void startUpAuto() {
        if (!isAllowUpdateFile()) {
            return;
        }

        int firstLogInfo = mDiagnoseLogUpPresenter.getFirstLogInfoFromDb();

        if (firstLogInfo == 0) {
            UploadTypeAutoStart();
        } else if (firstLogInfo == 1 || firstLogInfo == 2) {
            startUpAuto();
        }
    }

    /**
     * Runs only for the listed build flavors or when a login user is stored; otherwise nothing
     * starts and uploadType stays as it was. Setting 1 first makes getUpType report automatic mode
     * while the presenter uploads.
     */
    public void UploadTypeAutoStart() {
        LogMds.i(TAG, "Log上传开始");
        if (mBuildFlavor.equals("IMS_SCAN") || mBuildFlavor.equals("IMS_SECURE")||mBuildFlavor.equals("IMS_SCAN_PHONE")||mBuildFlavor.equals("IMS_BID") ||!TextUtils.isEmpty(mSharedFileUtils.getLoginUser())){// 扫描版 不管登陆和未登陆都传日志
            uploadType = 1;

            mDiagnoseLogUpPresenter.upLoadByAuto();
        }
    }

    public void UploadTypeManualStart() {
        LogMds.i(TAG, "问题反馈开始");
        // Value 2 makes isAllowUpdateFile block automatic uploads until a server reply resets it
        // to 0; diagLogProblemInfo must already be set, because its problem type names the upload
        // directory.
        uploadType = 2;

        mDiagnoseLogUpPresenter.upLoadByManual(mDiagnoseLogUpPresenter.getDatePoint(), getNewDirName(diagLogProblemInfo.getProblemType()),
                mDiagnoseLogUpPresenter.getTimePoint());
    }

    /**
     * Order matters: the vehicle info first gets the presenter's date, time point and record time,
     * setDiagDirName reads those values back, and only after setNameFileLog can the new log file
     * name be stored and saved to the database.
     */
    public void setDiagLogInfoFinish() {
        mDiagnoseLogVehicleInfo.setNameDateDir(mDiagnoseLogUpPresenter.getDatePoint());
        mDiagnoseLogVehicleInfo.setNameTimePoint(mDiagnoseLogUpPresenter.getTimePoint());
        mDiagnoseLogVehicleInfo.setRecordTime(mDiagnoseLogUpPresenter.getRecordTime());

        setDiagDirName();
        setDiagLogName();
        LogSaveUtils.getInstance().setbNewFileDiagLog(true);

        mDiagnoseLogVehicleInfo.setNameLog(LogSaveUtils.getInstance().getNameFileLog());
        DiagnoseLogDbUtils.getInstance().save(mDiagnoseLogVehicleInfo);
    }

    private void setDiagDirName() {
        LogSaveUtils.getInstance().setDateFileDirForLog(mDiagnoseLogVehicleInfo.getNameDateDir(),
                mDiagnoseLogVehicleInfo.getNameTimePoint());
    }

    private void setDiagLogName() {
        LogSaveUtils.getInstance().setNameFileLog();
    }

    public void onNetChange(int nStatus) {
        this.nStatusNet = nStatus;

        startUpAuto();
    }
    /**
     * Requires the checkRecords.db file and a non-null record list. The IMS_JBTOBD_D92T flavor
     * needs more than 5 records (6 passes, 5 does not) and backs up the last 50 first; every other
     * flavor needs at least one. The log line is written in both cases.
     */
    public void uploadOBDCheckRecords(){
        File checkRecordsFile  =  new File(MMKVUtils.INSTANCE.getDiagnosisProgramPath() + "checkRecords.db");
        List<CheckRecordsTable> mCheckRecordsTables = DBCheckRecordsManager.getInstance().getCheckRecords();
        if (mBuildFlavor.equals("IMS_JBTOBD_D92T")) {// 92D 历史记录多于5条就上传
            if (checkRecordsFile.exists() && mCheckRecordsTables != null && mCheckRecordsTables.size() > 5) {
                DBCheckRecordsManager.getInstance().backupLast50Records();// 每次调用上传 备份数据库中最后50条历史记录
                mUpdateObdCheckRecordsPresenter.UpdateObdCheckRecords();
            }
        } else {//其他所有版本测试记录至少1条就上传
            if (checkRecordsFile.exists() && mCheckRecordsTables != null && mCheckRecordsTables.size() != 0) {
                mUpdateObdCheckRecordsPresenter.UpdateObdCheckRecords();
            }
        }
        LogUtil.dd(TAG,"uploadOBDCheckRecords: 网络连接上了。");
    }

    /**
     * Example: Bluetooth status 1, network 1 and uploadType 1 give true; network 0, Bluetooth 0 or
     * uploadType 2 give false.
     */
    private boolean isAllowUpdateFile() {
        if (nStatusBlue == 0 || nStatusNet == 0) {
            return false;
        }

        if (uploadType == 2) {
            return false;
        }

        return true;
    }

    /**
     * 描述：用户问题反馈上传服务器提交的参数格式；
     */
    private void problemFeedbackToServer() {
        LogMds.i(TAG, "problemFeedbackToServer");

        // Builds the feedback request from problem, contact and vehicle info, then sends the same
        // map.
        mDiagnoseLogParams.paramProblemFeedbackToServer(param, diagLogProblemInfo, diagCommuniteInfo, mDiagnoseLogVehicleInfo);
        mDiagnoseLogUpPresenter.sendParamsToServer(param);
    }

    /**
     * 描述：用户日志上传服务器提交的参数格式；
     */
    private void problemLogToServer() {
        LogMds.i(TAG, "problemLogToServer");
        // Builds the log request from the presenter's stored vehicle info, then sends it.
        mDiagnoseLogParams.paramProblemLogToServer(param);
        mDiagnoseLogUpPresenter.sendParamsToServer(param);
    }

    @Override
    public int getUpType() {
        return uploadType;
    }

    public void setUploadType(int type) {
        uploadType = type;
    }

    /**
     * Flag 0x02 sends the feedback request and 0x01 sends the log request; any other flag does
     * nothing.
     */
    @Override
    public void resultCallFunction(int flag) {
        LogMds.i(TAG, "resultCallFunction type = " + flag);

        if (flag == 0x02)         //手动上传（问题反馈）
        {
            problemFeedbackToServer();
        } else if (flag == 0x01)        //自动上传（日志）
        {
            problemLogToServer();
        }
    }

    /**
     * userOrId 2 is the feedback reply: success tells the view true and deletes the uploaded
     * files, while failure tells it false. userOrId 1 is the log reply: files are deleted only on
     * success, and UPLOAD_LOG_AUTO is posted in either case so startUpAuto runs again.
     */
    @Override
    public void resultCallFunctionInfo(IFeedbackResult.RESULT result, String strMsg, int userOrId) {
        try {
            if (userOrId == 2) //  problemFeedbackToServer提交参数后的结果
            {
                if (result == IFeedbackResult.RESULT.SUCCESS) {
                    if (feedbackView != null) {
                        feedbackView.uploadResult(true);
                    }

                    mDiagnoseLogUpPresenter.delFile();
                } else if (result == IFeedbackResult.RESULT.FAIL) {
                    if (feedbackView != null) {
                        feedbackView.uploadResult(false);
                    }
                }

                uploadType = 0;
            } else if (userOrId == 1)
            //problemLogToServer 提交参数后的结果
            {
                if (result == IFeedbackResult.RESULT.SUCCESS) {
                    mDiagnoseLogUpPresenter.delFile();
                }
                mDiagnoseHandler.sendEmptyMessage(mDiagnoseHandler.UPLOAD_LOG_AUTO);
            }

            uploadType = 0;
        } catch (Exception e) {

        } finally {
            // 3 is not 0, so a leftover connected status no longer blocks the next automatic
            // upload.
            nStatusBlue = 3;

            // The view gets uploadFinish once and is then dropped, so each registered view is
            // finished at most once.
            if (feedbackView != null) {
                feedbackView.uploadFinish();
                feedbackView = null;
            }
        }
    }

    public IFeedbackView getFeedbackView() {
        return feedbackView;
    }

    public void setFeedbackView(IFeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    /**
     * Runs BaseHandler's dispatch first; only UPLOAD_LOG_AUTO leads to work, by calling
     * startUpAuto on the outer manager.
     */
    private class DiagnoseHandler extends BaseHandler<DiagnoseLogManager> {
        public final int UPLOAD_LOG_AUTO = 0x00;
        public final int UPLOAD_LOG_MANUAL = 0x01;

        public DiagnoseHandler(DiagnoseLogManager activtiy) {
            super(activtiy);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (msg.what == UPLOAD_LOG_AUTO) {
                startUpAuto();
            }
        }
    }
}
