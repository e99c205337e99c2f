/*
 * Fills a caller-supplied map with the request parameters for the two upload kinds. The feedback
 * request comes from the user's problem, contact and vehicle details; the log request comes from
 * the vehicle info stored in the presenter. Both add the client number and the logged-in username,
 * and both clear the map before filling it.
 */
package com.jallalor.mds.sdk.feedback;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.model.DiagCommuniteInfo;
import com.jallalor.mds.sdk.feedback.model.DiagLogProblemInfo;
import com.jallalor.mds.sdk.feedback.model.DiagnoseLogVehicleInfo;

import java.net.URLEncoder;
import java.util.Map;

public class DiagnoseLogParams {
    private String mAppClientId;

    private SharedFileUtils mSharedFileUtils;
    private DiagnoseLogUpPresenter mDiagnoseLogUpPresenter;

    public DiagnoseLogParams(String clientId, SharedFileUtils fileUtils, DiagnoseLogUpPresenter diagnoseLogUpPresenter) {
        this.mAppClientId = clientId;
        this.mSharedFileUtils = fileUtils;
        this.mDiagnoseLogUpPresenter = diagnoseLogUpPresenter;
    }

    public void paramProblemFeedbackToServer(Map<String, Object> param, DiagLogProblemInfo diagLogProblemInfo,
                                             DiagCommuniteInfo diagCommuniteInfo, DiagnoseLogVehicleInfo diagnoseLogVehicleInfo) {
        // Clearing first drops keys left by an earlier log request, such as an encoded files
        // value.
        param.clear();
        setParamsToServer(param);
        param.put("method", "ims.diagnostic.problem.feedback");
        // An empty problem vehicle falls back to the detected one: "" gives
        // diagnoseLogVehicleInfo.getVehicle(), and "X5" stays "X5".
        param.put("vehicleType", "".equals(diagLogProblemInfo.getProblemVehilce())
                ? diagnoseLogVehicleInfo.getVehicle() : diagLogProblemInfo.getProblemVehilce());
        param.put("sn", diagnoseLogVehicleInfo.getVciSN());
        param.put("recordTime", mDiagnoseLogUpPresenter.getRecordTime());
        param.put("country", diagnoseLogVehicleInfo.getCountry());
        param.put("brand", diagnoseLogVehicleInfo.getBrand() == null ? "" : diagnoseLogVehicleInfo.getBrand());
        param.put("series", "");
        // The VIN is upper-cased, so "lsv123" is sent as "LSV123".
        param.put("vin", diagLogProblemInfo.getProblemVin().toUpperCase());
        param.put("type", diagLogProblemInfo.getProblemType() + "");
        param.put("description", diagLogProblemInfo.getProblemDescribe());
        param.put("tohome", diagCommuniteInfo.getIsGoHome() + "");
        param.put("province", diagCommuniteInfo.getProvince());
        param.put("city", diagCommuniteInfo.getCity());
        param.put("area", diagCommuniteInfo.getDistrict());
        param.put("street", diagCommuniteInfo.getStreet());
        param.put("detailAddress", diagCommuniteInfo.getDetailAddr());
        param.put("tel", diagCommuniteInfo.getTel());
        // Index 1 selects the presenter's remote path for feedback files, sent unencoded.
        param.put("files", mDiagnoseLogUpPresenter.getRemoteProblemSavePath(1));
    }

    public void paramProblemLogToServer(Map<String, Object> param) {
        DiagnoseLogVehicleInfo diagnoseLogVehicleInfo = mDiagnoseLogUpPresenter.getDiagnoseLogVehicleInfo();
        // With no stored vehicle info the method returns and the map keeps its earlier contents.
        if (diagnoseLogVehicleInfo == null) {
            return;
        }

        param.clear();
        param.put("method", "ims.diagnostic.log.upload");
        param.put("vehicleType", diagnoseLogVehicleInfo.getVehicle());
        param.put("sn", diagnoseLogVehicleInfo.getVciSN());
        param.put("recordTime", diagnoseLogVehicleInfo.getRecordTime());
        param.put("country", diagnoseLogVehicleInfo.getCountry());
        param.put("brand", diagnoseLogVehicleInfo.getBrand() == null ? "" : diagnoseLogVehicleInfo.getBrand());
        param.put("series", "");
        param.put("vin", diagnoseLogVehicleInfo.getVIN());
        // Index 0 selects the log path, which unlike the feedback path is URL-encoded with the
        // platform default charset.
        param.put("files", URLEncoder.encode(mDiagnoseLogUpPresenter.getRemoteProblemSavePath(0)));
        setParamsToServer(param);
    }

    /**
     * Adds the identity keys shared by both requests; the username is read from SharedFileUtils on
     * each call.
     */
    private void setParamsToServer(Map<String, Object> param) {
        param.put("clientNum", mAppClientId);
        param.put("username", mSharedFileUtils.getLoginUserName());
    }
}
