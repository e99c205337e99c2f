/*
 * Gathers the pieces of a diagnostic report: vehicle and process details, contact and address
 * details, a problem description, attachments, and a list of localized problem-type labels. The
 * setters write into three model objects that clearModel creates and resets, so initData, or
 * getProblemTypeList with "set", must run before any setter. The problem type is stored as a
 * label's index in the list, which ties setIProblemType to whichever list was built last.
 * Attachments live in a presenter that subclasses must provide.
 */
package com.jallalor.mds.sdk.feedback;

import android.content.Context;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.feedback.model.DiagCommuniteInfo;
import com.jallalor.mds.sdk.feedback.model.DiagLogProblemInfo;
import com.jallalor.mds.sdk.feedback.model.DiagnoseLogVehicleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 抽象类，定义提交诊断日志的公开接口方法
 *
 */
public abstract class BaseDiagnoseLog {

    // 上传选项
    public static final int UPLOAD_NONE = 0;
    /**
     * These are upload option codes, and uploadType holds one of them; nothing in this class
     * assigns it, so subclasses set it.
     */
    public static final int UPLOAD_LOG_AUTO = 1;
    public static final int UPLOAD_PROBLEM_MANUAL = 2;
    public static final int UPLOAD_ALL_Auto = 3;

    // 网路类型
    public static final int NETWORK_NONE = 0;// 没有网络
    public static final int NETWORK_WIFI = 1;// WIFI
    public static final int NETWORK_MOBILE = 2;// 移动网络

    // 蓝牙连接状态
    public static final int BLUETOOTH_CONNECT_SUCCESS = 0;// 蓝牙连接成功
    public static final int BLUETOOTH_CONNECT_FAILED = 1;// 蓝牙连接失败
    public static final int BLUETOOTH_CLOSE = 2;//蓝牙关闭
    public static final int BLUETOOTH_CONNECT_NORMAL = 3;// 蓝牙普通连接

    protected int uploadType;
    /**
     * Remembers the last comeIn passed to getProblemTypeList. It starts empty and is not read in
     * this class.
     */
    private String mComeIn = "";

    private Context mContext;
    /**
     * This is never assigned here, so a subclass must set it before setListAttachment is called.
     */
    protected DiagnoseLogUpPresenter mDiagnoseLogUpPresenter;
    protected DiagnoseLogParams mDiagnoseLogParams;
    /**
     * Localized problem-type labels in display order. A label's position is the numeric problem
     * type stored in the report.
     */
    private List<String> listType;
    protected DiagCommuniteInfo diagCommuniteInfo;//联系方式
    protected DiagnoseLogVehicleInfo mDiagnoseLogVehicleInfo;//流程节点信息
    protected DiagLogProblemInfo diagLogProblemInfo;//问题描述

    public BaseDiagnoseLog(Context context) {
        mContext = context;
    }

    /**
     * Subclasses call this to create and empty the three models before any setter uses them.
     */
    protected void initData() {
        clearModel();
    }

    /**
     * Creates each model on first use and then clears all three, so calling it again resets a
     * report without replacing the objects. listType is created if absent, but any labels already
     * in it are kept.
     */
    private void clearModel() {
        if (listType == null) {
            listType = new ArrayList<>();
        }
        if (diagLogProblemInfo == null) {
            diagLogProblemInfo = new DiagLogProblemInfo();
        }
        if (diagCommuniteInfo == null) {
            diagCommuniteInfo = new DiagCommuniteInfo();
        }
        if (mDiagnoseLogVehicleInfo == null) {
            mDiagnoseLogVehicleInfo = new DiagnoseLogVehicleInfo();
        }

        diagLogProblemInfo.clear();
        diagCommuniteInfo.clear();
        mDiagnoseLogVehicleInfo.clear();
    }

    /**
     * 设置链表 "listAttachment"
     **/
    public void setListAttachment(List<String> listAttachment) {
        // Clears and refills the presenter's own list instead of replacing it, so anything holding
        // that list sees the new entries; the caller's list is only read.
        mDiagnoseLogUpPresenter.getListAttachment().clear();
        mDiagnoseLogUpPresenter.getListAttachment().addAll(listAttachment);
    }

    /**
     * 设置 "vehicleId"，车辆id
     **/
    public void setIVehicleId(String vehicleId) {
        // This setter, like every setter below it, writes into a model created by clearModel, so
        // initData must have run first.
        mDiagnoseLogVehicleInfo.setVehicleId(vehicleId);
    }

    /**
     * 设置 "vciSn"，vcisn
     **/
    public void setIVCISn(String vciSn) {
        mDiagnoseLogVehicleInfo.setVciSn(vciSn);
    }

    /**
     * 设置 "country"，车辆的国家
     **/
    public void setICountry(String country) {
        mDiagnoseLogVehicleInfo.setCountry(country);
    }

    /**
     * 设置"brand"，车辆品牌
     **/
    public void setIBrand(String brand) {
        mDiagnoseLogVehicleInfo.setBrand(brand);
    }

    /**
     * 设置"activePath"，诊断记录
     **/
    public void setIDiagLogOperaPath(String diagLogOperaPath) {
        mDiagnoseLogVehicleInfo.setActivePath(diagLogOperaPath);
    }

    /**
     * 设置"vehicle"，车型
     **/
    public void setVehicle(String vehicle) {
        mDiagnoseLogVehicleInfo.setVehicle(vehicle);
    }

    /**
     * 设置"province"，车辆的省
     **/
    public void setIProvince(String province) {
        // The address and contact setters fill diagCommuniteInfo rather than the vehicle model.
        diagCommuniteInfo.setProvince(province);
    }

    /**
     * 设置"city"，车辆的城市
     **/
    public void setICity(String city) {
        diagCommuniteInfo.setCity(city);
    }

    /**
     * 设置"district"，车辆的县、区
     **/
    public void setIDistrict(String district) {
        diagCommuniteInfo.setDistrict(district);
    }

    /**
     * 设置"street"，车辆的街道
     **/
    public void setIStreet(String street) {
        diagCommuniteInfo.setStreet(street);
    }

    /**
     * 设置"detailAddr"，车辆的详细住址
     **/
    public void setIDetaAddr(String DetailAddr) {
        diagCommuniteInfo.setDetailAddr(DetailAddr);
    }

    /**
     * 设置"tel"，车辆车主电话
     **/
    public void setITel(String tel) {
        diagCommuniteInfo.setTel(tel);
    }

    /**
     * 设置"isGoHome"，是否上门服务
     **/
    public void setIGoHome(int isGoHome) {
        // isGoHome is an int flag passed through as given, and no range is checked here.
        diagCommuniteInfo.setIsGoHome(isGoHome);
    }

    /**
     * The problem vehicle and VIN go into the problem model, not into the vehicle model.
     */
    public void setIProblemVehicle(String problemVehicle) {
        diagLogProblemInfo.setProblemVehilce(problemVehicle);
    }

    public void setIProblemVin(String problemVin) {
        diagLogProblemInfo.setProblemVin(problemVin);
    }

    /**
     * 设置"problemType"，问题类型
     **/
    public void setIProblemType(String problemType) {
        // Stores the label's index, not its text. With the non-OBD list, the fault-code label is
        // at index 1 and is stored as 1. A label that is not in the current list is stored as -1,
        // from indexOf.
        diagLogProblemInfo.setProblemType(listType.indexOf(problemType));
    }

    /**
     * 设置"problemDescribe"，问题描述
     **/
    public void setIProblemDescribe(String problemDescribe) {
        diagLogProblemInfo.setProblemDescribe(problemDescribe);
    }

    //问题反馈，从不同的地方跳入，问题项也不同
    public List<String> getProblemTypeList(String comeIn, Boolean isObd) {
        // Records comeIn and rebuilds the label list from scratch on every call.
        mComeIn = comeIn;
        if (this.listType == null) {
            listType = new ArrayList<>();
        }
        listType.clear();

        // Only a comeIn of "set", in any letter case, also resets the report models. In both
        // branches isObd picks either the four-entry OBD list or the seven-entry general list.
        if (comeIn.equalsIgnoreCase("set")) {
            clearModel();
            if (isObd) {
                comeInFromSetOBD();
            } else {
                ComeInFromSet();
            }
        } else if (isObd) {
            comeInFromSetOBD();
        } else {
            ComeInFromSet();
        }
        // Returns the internal list itself, so later rebuilds or setProblemTypeList calls change
        // what the caller holds.
        return listType;
    }

    /**
     * Replaces the labels with the given entries. listType must already exist, created by initData
     * or getProblemTypeList.
     */
    public void setProblemTypeList(List<String> type) {
        listType.clear();
        listType.addAll(type);
    }

    public String getProblemType(int position) {
        // Returns null when no list exists or when position is at or beyond its size.
        if (listType != null && position < listType.size()) {
            return listType.get(position);
        }
        return null;
    }

    private void ComeInFromSet() {
        // The order here fixes the stored type numbers, 0 to 6, with "other" last at 6.
        listType.add(mContext.getString(R.string.problem_feedback_type_active_system));
        listType.add(mContext.getString(R.string.problem_feedback_type_dtc));
        listType.add(mContext.getString(R.string.problem_feedback_type_read_data_stream));
        listType.add(mContext.getString(R.string.problem_feedback_type_actuator_test));
        listType.add(mContext.getString(R.string.problem_feedback_type_special_function));
        listType.add(mContext.getString(R.string.problem_feedback_type_no_test_model));
        listType.add(mContext.getString(R.string.problem_feedback_type_other));
    }

    private void comeInFromSetOBD() {
        // OBD numbering runs from 0 to 3, so "other" is 3 here but 6 in the general list. The same
        // index therefore means a different problem depending on which list was built.
        listType.add(mContext.getString(R.string.problem_feedback_type_obd_connection_failed));
        listType.add(mContext.getString(R.string.problem_feedback_type_obd_incomplete_data));
        listType.add(mContext.getString(R.string.problem_feedback_type_obd_no_button));
        listType.add(mContext.getString(R.string.problem_feedback_type_other));
    }

    protected String getNewDirName(int position) {
        // Returns null for a missing or empty list and for any position at or past the end;
        // otherwise it returns the label at that position.
        if (listType == null || listType.size() <= 0) {
            return null;
        }

        if (position < listType.size()) {
            return listType.get(position);
        } else {
            return null;
        }
    }

    private void setMapType() {
    }
}
