/*
 * Turns the outcome of an OBD scan, held in the shared AnCheSingleton, the ready-state parameters
 * and the AnCheReportData singleton, into a pass or fail verdict. It writes that verdict and a
 * recheck text back onto AnCheSingleton and stores one CheckRecordsTable row per call.
 * formatResultDate and initDate each load the singletons into fields, decide mCheckResult and the
 * report columns, and pass the string from getReportData to saveToDB. saveToDB reads those same
 * fields to fill and insert the record. clearDiagnosisData resets the shared singletons and lists
 * between scans.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.nmobd.CheckRecordsTable;
import com.jallalor.mds.sdk.nmobd.DBCheckRecordsManager;
import com.jallalor.mds.sdk.obdproject.OBDParametersList;
import com.jallalor.mds.sdk.obdproject.ReadyStateParameters;
import com.jallalor.mds.sdk.obdproject.anche.AnCheReportData;
import com.jallalor.mds.sdk.obdproject.anche.AnCheSingleton;
import com.jallalor.mds.sdk.obdproject.anche.bean.VehicleData;

/**
 * description:扫描结束，格式化数据保存到本地数据库
 */
public class FormatObdScanResultDataPresenter {
    /**
     * Communication failure reason passed to getReportData; initDate resets it to empty before
     * deciding.
     */
    private String mCommunicationFailedReason = "";//未通讯原因
    /**
     * Verdict text that saveToDB copies into the record, so it must hold its final value before
     * saveToDB runs.
     */
    private String mCheckResult = "";//是否合格 合格 不合格
    private String mOBDFaultLamp;//OBD故障灯 合格 不合格
    private ReadyStateParameters mReadyStateParameters;
    /**
     * Set by each public method before saveToDB, which reads this field and anCheSingleton;
     * saveToDB depends on one of the public methods having run first.
     */
    private AnCheReportData mAnCheReportData;
    private String isConsistent = "";//VIN码是否一致
    private AnCheSingleton anCheSingleton;

    /**
     * description:格式化obd诊断出来的数据类型
     */
    public CheckRecordsTable formatResultDate() {
        // Nothing later in this method sets the verdict back to a pass, so each check below can
        // only downgrade the pass set here.
        anCheSingleton = AnCheSingleton.getInstance();
        mReadyStateParameters = OBDParametersList.getReadyStateParameters();

        mCheckResult = "合格";
        String communication_result;//通讯结果 通讯成功 通讯失败
        //点亮检查
        if (!anCheSingleton.isFaultLampOn()) {//故障灯不亮 不合格
            // An indicator lamp that is not on fails the lamp column and skips the communication
            // and system lamp checks, so the communication result stays empty.
            anCheSingleton.setCheckResult(false);
            mCheckResult = "不合格";
            mOBDFaultLamp = "不合格";
            anCheSingleton.setReCheckContent("OBD故障指示器不合格");
            communication_result = "";
        } else {//故障灯亮
            // With the lamp on, a lost connection fails the verdict but does not return early, so
            // the IUPR and system lamp checks still run and may replace or extend the recheck
            // text.
            if (anCheSingleton.isAfterConnection()) {
                communication_result = "通讯成功";//通讯成功
            } else {//连接后不能通讯
                mCheckResult = "不合格";//不合格
                mCommunicationFailedReason = "连接后不能通讯";
                anCheSingleton.setReCheckContent("通讯失败");
                communication_result = "通讯失败";//通讯失败
            }

            // When this flag is set, the getJxwwcxm() text replaces any recheck text set above, so
            // a communication failure text is overwritten.
            if (mReadyStateParameters.isIuprCountThanTwo()) {
                //存在未完成项目，以未完成项目内容为复检内容
                mCheckResult = "不合格";
                anCheSingleton.setReCheckContent(mReadyStateParameters.getJxwwcxm());
            }

            //系统故障灯
            if (anCheSingleton.isOBDSystemFaultLampOn()) {//系统故障灯亮了
                mCheckResult = "不合格";
                // Existing recheck text of two or more characters gets the system lamp text
                // appended after a comma, e.g. "通讯失败" becomes "通讯失败,OBD系统故障指示器被点亮"; empty or
                // one-character text is replaced instead.
                if (!TextUtils.isEmpty(anCheSingleton.getReCheckContent()) &&
                        anCheSingleton.getReCheckContent().length() > 1) {
                    String reCheck = anCheSingleton.getReCheckContent();
                    anCheSingleton.setReCheckContent(reCheck + ","
                            + "OBD系统故障指示器被点亮");
                } else {
                    anCheSingleton.setReCheckContent("OBD系统故障指示器被点亮");
                }
            }
        }
        mAnCheReportData = AnCheReportData.getInstance();//得到诊断报告数据
        // Passes a literal "1" in the position where initDate passes isConsistent.
        return saveToDB(mAnCheReportData.getReportData(communication_result, mCheckResult, mCommunicationFailedReason, "", mOBDFaultLamp, "1", ""));
    }

    /**
     * description:格式化obd诊断出来的数据类型(根据业务场景：找不到接口，接口损坏，连接后不能通讯等）
     */
    public CheckRecordsTable initDate() {

        mAnCheReportData = AnCheReportData.getInstance();
        anCheSingleton = AnCheSingleton.getInstance();
        mReadyStateParameters = OBDParametersList.getReadyStateParameters();

        // Verdict, lamp column and failure reason are reset here, unlike in formatResultDate, so
        // every path below starts from empty strings.
        String emptyReCheck = "";
        mCheckResult = "";
        mOBDFaultLamp = "";
        mCommunicationFailedReason = "";
        //点亮检查
        if (!anCheSingleton.isFaultLampOn()) {//故障灯不亮 不合格
            // A lamp that is not on ends the check at once, with an empty communication result and
            // the lamp failure text as the fourth argument to getReportData.
            mCheckResult = "不合格";
            mOBDFaultLamp = "不合格";
            anCheSingleton.setCheckResult(false);
            anCheSingleton.setReCheckContent("OBD故障指示器不合格");
            return saveToDB(mAnCheReportData.getReportData("", mCheckResult, mCommunicationFailedReason, "OBD故障指示器不合格", mOBDFaultLamp, isConsistent, ""));
        }

        String communication_result;//测试的时候通讯 成功 通讯失败
        // Communication counts as a success only when an interface is present, is not damaged and
        // communicates after connection. Any other case fails the verdict and sets the recheck
        // text, prefixed with the getJxwwcxm() text when the IUPR flag is set; for example "A"
        // gives "A 通讯失败".
        if (anCheSingleton.isHaveOBD() && !anCheSingleton.isOBDInterfaceCorruption() && anCheSingleton.isAfterConnection()) {
            communication_result = "通讯成功";//通讯成功
        } else {
            mCheckResult = "不合格";//不合格
            anCheSingleton.setCheckResult(false);//当前检查不合格
            if (mReadyStateParameters.isIuprCountThanTwo()) {
                //存在未完成项目，复检内容带上未完成项目
                communication_result = mReadyStateParameters.getJxwwcxm() + " 通讯失败";
            } else {
                communication_result = "通讯失败";
            }
            anCheSingleton.setReCheckContent(communication_result);
        }

        // The three failure causes are tested in this order and each one returns, so a missing
        // interface takes precedence over a damaged one, which takes precedence over no
        // communication after connection.
        if (!anCheSingleton.isHaveOBD()) {//找不到接口
            mCommunicationFailedReason = "找不到接口";
            mCheckResult = "不合格";
            anCheSingleton.setReCheckContent("找不到接口");
            return saveToDB(mAnCheReportData.getReportData(communication_result, mCheckResult, mCommunicationFailedReason, "", mOBDFaultLamp, isConsistent, ""));
        }

        if (anCheSingleton.isOBDInterfaceCorruption()) {//接口损坏
            mCommunicationFailedReason = "接口损坏";
            // Keeps the verdict and recheck text set in the failure branch above; only the failure
            // reason column changes.
            return saveToDB(mAnCheReportData.getReportData(communication_result, mCheckResult, "接口损坏", "", mOBDFaultLamp, isConsistent, ""));
        }

        if (!anCheSingleton.isAfterConnection()) {//连接后不能通讯
            mCommunicationFailedReason = "连接后不能通讯";
            mCheckResult = "不合格";
            anCheSingleton.setReCheckContent(communication_result);
            return saveToDB(mAnCheReportData.getReportData(communication_result, mCheckResult, mCommunicationFailedReason, "", mOBDFaultLamp, isConsistent, ""));
        }

        // Reached only when communication worked; this text goes into the recheck content below
        // when the IUPR flag or the system lamp fails the check.
        String item_two_faultdetection_temp;
        //系统故障灯
        if (anCheSingleton.isOBDSystemFaultLampOn()) {//系统故障灯亮了
            item_two_faultdetection_temp = "OBD系统故障指示器被点亮";
        } else {//OBD系统故障指示器合格
            // Clears the DTC data and code on the shared singleton when the system lamp reports no
            // fault.
            AnCheSingleton.getInstance().setDtcData("");
            AnCheSingleton.getInstance().setDtcCode("");
            item_two_faultdetection_temp = "";
        }

        //未完成项目或系统故障灯
        if (((!anCheSingleton.isRegister()) && mReadyStateParameters.isIuprCountThanTwo()) || anCheSingleton.isOBDSystemFaultLampOn()) {
            mCheckResult = "不合格";
            anCheSingleton.setCheckResult(false);
            String reCheckContent;
            if (!anCheSingleton.isRegister()) {
                if (mReadyStateParameters.isIuprCountThanTwo()) {//当前存在未完成项目
                    String jxww = mReadyStateParameters.getJxwwcxm();
                    // For example, getJxwwcxm() text "A" with the system lamp lit gives "A
                    // OBD系统故障指示器被点亮 "; every unregistered case ends with a trailing space.
                    reCheckContent = jxww + " " + item_two_faultdetection_temp + " ";
                } else {
                    reCheckContent = item_two_faultdetection_temp + " ";
                }
            } else {
                // Registered vehicles get a single space as their recheck text.
                reCheckContent = "" + " " + "";
            }
            anCheSingleton.setReCheckContent(reCheckContent);
        } else {
            mCheckResult = "合格";
            anCheSingleton.setCheckResult(true);
        }

        //数据流和数据项
        if (!anCheSingleton.isHaveDataStream()) {//不支持数据流
            // A missing data stream fails the check even after a pass above, sets the lamp column
            // and failure reason, and rewrites the communication result to a failure; registered
            // vehicles get an empty recheck text.
            mCheckResult = "不合格";
            anCheSingleton.setCheckResult(false);
            mOBDFaultLamp = "不合格";
            mCommunicationFailedReason = "连接后不能通讯";
            String reCheck;
            if (!anCheSingleton.isRegister()) {
                if (mReadyStateParameters.isIuprCountThanTwo()) {//当前存在未完成项目
                    String jxww = mReadyStateParameters.getJxwwcxm();
                    reCheck = jxww + " 通讯失败";
                } else {
                    reCheck = "通讯失败";
                }
            } else {
                reCheck = emptyReCheck;
            }
            anCheSingleton.setReCheckContent(reCheck);
            communication_result = "通讯失败";//通讯失败
        }

        return saveToDB(mAnCheReportData.getReportData(communication_result, mCheckResult, mCommunicationFailedReason, "", mOBDFaultLamp, isConsistent, ""));
    }

    /**
     * description:保存数据
     */
    private CheckRecordsTable saveToDB(String data) {
        // Reads anCheSingleton, mAnCheReportData and mCheckResult from the fields, so the caller
        // must set them first. The record is inserted as not yet uploaded and also returned, with
        // the same VIN written to both VIN columns.
        VehicleData mVehicleData = OBDParametersList.getVehicleData();
        //保存数据
        CheckRecordsTable checkRecordsTable = new CheckRecordsTable();//存到数据库
        checkRecordsTable.setLicensePlateNumber(anCheSingleton.getPlateNum());//车牌号
        checkRecordsTable.setCarType(mVehicleData.getCarType());//车型
        checkRecordsTable.setDetectionTime(mAnCheReportData.getStartTime());//检测时间
        checkRecordsTable.setVin(anCheSingleton.getVinStr());//VIN
        checkRecordsTable.setwVin(anCheSingleton.getVinStr());//VIN
        checkRecordsTable.setCheckResultsJson(data);//检测结果数据
        checkRecordsTable.setUploadState(false);//默认未上传
        checkRecordsTable.setFuelType(mVehicleData.getFuelType());//燃油类型
        checkRecordsTable.setMade(mVehicleData.getMade());//生产地
        checkRecordsTable.setMadeDate(mVehicleData.getMadeDate());//生产日期
        checkRecordsTable.setEngType(mVehicleData.getEngType());//发动机型号
        checkRecordsTable.setVciSn(anCheSingleton.getVciSn());//VCI编号
        checkRecordsTable.setCheckResult(mCheckResult);//检查结果
        DBCheckRecordsManager.getInstance().insertCheckRecords(checkRecordsTable);
        return checkRecordsTable;
    }

    /**
     * description:清除诊断数据
     */
    public static void clearDiagnosisData() {
        // Empties the report lists and resets the shared singletons so the next scan starts from a
        // clean state; the method is static, so it needs no presenter instance.
        AnCheReportData.getInstance().getDtcList().clear();
        AnCheReportData.getInstance().getEcuInfos().clear();
        AnCheReportData.getInstance().getIUPRInfos().clear();
        AnCheReportData.getInstance().getImReadyItems().clear();
        AnCheReportData.getInstance().getDataStreamInfos().clear();
        AnCheReportData.getInstance().getFreezeFrameInfos().clear();

        AnCheSingleton.getInstance().clear();
        AnCheSingleton.getInstance().setWgjc("");
        AnCheSingleton.getInstance().setPlateNum("");
        AnCheSingleton.getInstance().setRegister(false);
        // The lamp defaults to on, so a later format fails the lamp check only if the scan sets it
        // off.
        AnCheSingleton.getInstance().setFaultLampOn(true);//默认故障灯点亮
        AnCheSingleton.getInstance().setEmissionCheck(false);//设置是否是排放检测
        AnCheSingleton.getInstance().setContinueOBDCheck(false);//是否继续检测obd
        AnCheSingleton.getInstance().setObdDet("");
        OBDParametersList.readyStateClear();//清空准备状态数据
    }

}
