/*
 * A serializable value object that carries what a screen should show or do. It holds a type code,
 * a label, value lists or table rows, function IDs, menu and action paths, vehicle information and
 * a VIN. All members are plain getters and setters with no checks or copying. Serializing an
 * instance succeeds only if every non-null field object is itself serializable. toString prints
 * most fields for logging.
 */
package com.jallalor.mds.sdk.active;

import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.xml.control.RowInfo;

import java.io.Serializable;
import java.util.List;

public class UIShowData implements Serializable {
    /**
     * A fixed stream version. Changing it makes instances serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4546445178190027442L;
    /**
     * Fixed tag strings for label and dialog-type fields. Nothing in this class checks that those
     * fields hold one of them.
     */
    public final static String DIALOG_TYPE_TIME_OUT = "time_out"; //超时
    public final static String DIALOG_TYPE_MSG_TIP = "msg_tip";   //dialog 提示
    public final static String NO_DTC_LABEL = "no_dtc";   //没有故障码
    public final static String NO_FREEZE_DS_LABEL = "no_freeze_ds";   //没有冻结帧数据
    public final static String SCAN_TYPE_DIALOG_NO_MSG_TIP = "no_msg_tip";   //扫描类型：msg_tip 方式
    public final static String NO_VIN_LABEL = "no_vin_info";
    private String callFunctionID;
    private IntentTitleLeader titleLeader;
    /**
     * Read and written through getType and setType. It defaults to 0 until set.
     */
    private int nType;
    /**
     * Starts as an empty string rather than null, so getLabel returns non-null unless
     * setLabel(null) is called. quitFunction and undefined follow the same rule.
     */
    private String strLabel = "";
    private List<String> listShowValue;
    private List<RowInfo> listRow;
    /**
     * The capitalised name differs from the setter's parameter, so the setter can assign it
     * without "this".
     */
    private String FunctionID;
    private String vehicle_info;
    private String quitFunction = "";
    private String mActivePath;//上一层激活的菜单名
    private String functionPathName;
    private String scanDialogType;
    private String activeInfo;
    private String mActionPath;//当前指令的名字
    private ActivateFunctionPath activateFunctionPath;
    private String vin;
    private String undefined = "";
    private ActivatePathList mActivatePathList;
    /**
     * A separate value from mActionPath. It is left out of toString.
     */
    private String mRealActionPath;
    /**
     * Defaults to 0 and is left out of toString.
     */
    private int showListId;

    public String getVehicle_info() {
        return vehicle_info;
    }

    public void setVehicle_info(String vehicle_info) {
        this.vehicle_info = vehicle_info;
    }

    public String getFunctionID() {
        return FunctionID;
    }

    public void setFunctionID(String functionID) {
        FunctionID = functionID;
    }

    public IntentTitleLeader getTitleLeader() {
        return titleLeader;
    }

    public void setTitleLeader(IntentTitleLeader titleLeader) {
        this.titleLeader = titleLeader;
    }

    public void setType(int nType) {
        this.nType = nType;
    }

    public int getType() {
        return nType;
    }

    public void setLabel(String strLabel) {
        this.strLabel = strLabel;
    }

    public String getLabel() {
        return strLabel;
    }

    /**
     * Stores the caller's list itself. Later changes the caller makes to that list show through
     * getVectorValue.
     */
    public void setVectorValue(List<String> listShowValue) {
        this.listShowValue = listShowValue;
    }

    public List<String> getVectorValue() {
        return listShowValue;
    }

    /**
     * Stores the given row list by reference, as setVectorValue does.
     */
    public void setRowInfo(List<RowInfo> listRow) {
        this.listRow = listRow;
    }

    public List<RowInfo> getRowInfo() {
        return listRow;
    }

    public String getQuitFunction() {
        return quitFunction;
    }

    public void setQuitFunction(String quitFunction) {
        this.quitFunction = quitFunction;
    }

    public String getActivePath() {
        return mActivePath;
    }

    public void setActivePath(String mActivePath) {
        this.mActivePath = mActivePath;
    }

    public String getFunctionPathName() {
        return functionPathName;
    }

    public void setFunctionPathName(String functionPathName) {
        this.functionPathName = functionPathName;
    }

    public String getScanDialogType() {
        return scanDialogType;
    }

    public void setScanDialogType(String scanDialogType) {
        this.scanDialogType = scanDialogType;
    }

    public String getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(String activeInfo) {
        this.activeInfo = activeInfo;
    }

    public String getCallFunctionID() {
        return callFunctionID;
    }

    public void setCallFunctionID(String callFunctionID) {
        this.callFunctionID = callFunctionID;
    }

    public String getActionPath() {
        return mActionPath;
    }

    public void setActionPath(String mActionPath) {
        this.mActionPath = mActionPath;
    }

    public ActivateFunctionPath getActivateFunctionPath() {
        return activateFunctionPath;
    }

    public void setActivateFunctionPath(ActivateFunctionPath activateFunctionPath) {
        this.activateFunctionPath = activateFunctionPath;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getUndefined() {
        return undefined;
    }

    public void setUndefined(String undefined) {
        this.undefined = undefined;
    }

    public ActivatePathList getActivatePathList() {
        return mActivatePathList;
    }

    public void setActivatePathList(ActivatePathList mActivatePathList) {
        this.mActivatePathList = mActivatePathList;
    }

    /**
     * Prints sixteen fields, including nested objects through their own toString and null fields
     * as "null". showListId, mRealActionPath, undefined and mActivatePathList are omitted.
     */
    @Override
    public String toString() {
        return "UIShowData{" +
                "callFunctionID='" + callFunctionID + '\'' +
                ", titleLeader=" + titleLeader +
                ", nType=" + nType +
                ", strLabel='" + strLabel + '\'' +
                ", listShowValue=" + listShowValue +
                ", listRow=" + listRow +
                ", FunctionID='" + FunctionID + '\'' +
                ", vehicle_info='" + vehicle_info + '\'' +
                ", quitFunction='" + quitFunction + '\'' +
                ", mActivePath='" + mActivePath + '\'' +
                ", functionPathName='" + functionPathName + '\'' +
                ", scanDialogType='" + scanDialogType + '\'' +
                ", activeInfo='" + activeInfo + '\'' +
                ", mActionPath='" + mActionPath + '\'' +
                ", activateFunctionPath=" + activateFunctionPath +
                ", vin='" + vin + '\'' +
                '}';
    }

    public int getShowListId() {
        return showListId;
    }

    public void setShowListId(int showListId) {
        this.showListId = showListId;
    }

    public String getRealActionPath() {
        return mRealActionPath;
    }

    public void setRealActionPath(String mRealActionPath) {
        this.mRealActionPath = mRealActionPath;
    }
}
