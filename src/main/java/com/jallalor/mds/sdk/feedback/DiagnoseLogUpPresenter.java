package com.jallalor.mds.sdk.feedback;

import android.content.Context;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.db.DiagnoseLogDbUtils;
import com.jallalor.mds.sdk.feedback.model.DiagnoseLogVehicleInfo;
import com.jallalor.mds.sdk.feedback.utils.LogUpLoadUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Uploads the saved diagnosis logs (oldest record first) and the user's problem reports with their attachments to
 * the feedback server, then lets the log manager send the matching parameters; results go to the IFeedbackResult.
 */
public class DiagnoseLogUpPresenter {
    private final SharedFileUtils mSharedFileUtils;
    private final IFeedbackResult mResult;
    private final List<String> mListAttachment = new ArrayList<>();
    private LogUpLoadUtils mLogUpLoadUtils;
    private DiagnoseLogVehicleInfo mLogInfo;
    private String mProblemDir = "";

    public DiagnoseLogUpPresenter(SharedFileUtils sharedFileUtils, IFeedbackResult result) {
        mSharedFileUtils = sharedFileUtils;
        mResult = result;
    }

    public void instanceOss(Context context) {
        mLogUpLoadUtils = new LogUpLoadUtils(mSharedFileUtils);
    }

    public List<String> getListAttachment() {
        return mListAttachment;
    }

    public String getDatePoint() {
        return now("yyyyMMdd");
    }

    public String getTimePoint() {
        return now("HHmmss");
    }

    public String getRecordTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public DiagnoseLogVehicleInfo getDiagnoseLogVehicleInfo() {
        return mLogInfo;
    }

    /**
     * Takes the oldest saved log record: 0 when it is ready to upload, 1 when its log file is gone and 2 when the
     * file is empty (the record is dropped in both cases, so the caller looks again), -1 when there is none.
     */
    public int getFirstLogInfoFromDb() {
        mLogInfo = DiagnoseLogDbUtils.getInstance().findFirst(DiagnoseLogVehicleInfo.class);
        if (mLogInfo == null) {
            return -1;
        }
        File log = mLogInfo.getNameLog() == null ? null : new File(mLogInfo.getNameLog());
        if (log == null || !log.isFile()) {
            delFile();
            return 1;
        }
        if (log.length() == 0) {
            delFile();
            return 2;
        }
        return 0;
    }

    /** Server folder of an upload: 0 the automatic log upload, 1 the problem report. */
    public String getRemoteProblemSavePath(int type) {
        String dir = type == 0 && mLogInfo != null ? mLogInfo.getNameDateDir() + "/" + mLogInfo.getNameTimePoint() : mProblemDir;
        return ConfigProblemFeedback.remoteRootpath + "/" + (type == 0 ? "log" : "problem") + "/" + dir;
    }

    public void upLoadByAuto() {
        if (mLogInfo == null) {
            return;
        }
        mLogUpLoadUtils.upLoadProblemInfo(ConfigProblemFeedback.problem_feedback_success, ConfigProblemFeedback.SERVICENO_LOG_UPLOAD,
                Collections.singletonList(mLogInfo.getNameLog()), getRemoteProblemSavePath(0), mResult);
    }

    public void upLoadByManual(String datePoint, String dirName, String timePoint) {
        mProblemDir = datePoint + "/" + dirName + "/" + timePoint;
        mLogUpLoadUtils.upLoadProblemInfo(ConfigProblemFeedback.problem_feedback_success, ConfigProblemFeedback.SERVICENO_PROBLEM_UPLOAD,
                new ArrayList<>(mListAttachment), getRemoteProblemSavePath(1), mResult);
    }

    public void sendParamsToServer(java.util.Map<String, Object> param) {
        mLogUpLoadUtils.sendParamsToServer(ConfigProblemFeedback.url_problem, param, mResult);
    }

    /** Drops the uploaded (or unusable) log: its file and its record. */
    public void delFile() {
        if (mLogInfo != null) {
            if (mLogInfo.getNameLog() != null) {
                new File(mLogInfo.getNameLog()).delete();
            }
            DiagnoseLogDbUtils.getInstance().delete(mLogInfo);
            mLogInfo = null;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
