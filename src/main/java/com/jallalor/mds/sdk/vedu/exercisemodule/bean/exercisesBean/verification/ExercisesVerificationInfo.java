/*
 * Holds one fault-detection record for an exercise as a serializable bean: ids, dashboard
 * readings, fault parameters, and attached materials and files. Dashboard, fault, material and
 * attachment data each come as a raw string beside a typed list. No accessor parses the string
 * into the list or builds the string from it, so the two can disagree unless the caller keeps them
 * matched. Accessors read and write fields directly.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.verification;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.EnclosureUrls;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.diagnosis.DashboardInfo;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.diagnosis.FaultInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 故障检测信息
 */
public class ExercisesVerificationInfo implements Serializable {
    private Long verificationId;//检测ID  type为long
    private Long exercisesId;//练习ID  type为long
    private String dashboardInfo;//仪表参数
    /**
     * Starts empty rather than null, so a bean built without the setter still yields an iterable
     * list; it is filled separately from dashboardInfo.
     */
    private List<DashboardInfo> dashboardInfoList = new ArrayList<>();
    private String faultInfo;//故障参数
    /**
     * Same pattern as dashboardInfoList: an empty default, filled independently of the faultInfo
     * string.
     */
    private List<FaultInfo> faultInfoList = new ArrayList<>();
    private String sourceMaterialId;//素材ID数组（英文逗号隔开）
    private List<Long> sourceMaterialIds = new ArrayList<>();
    private List<EnclosureUrls> enclosureUrls = new ArrayList<>();
    private String enclosureUrl;//附件地址（多个地址用逗号隔开）


    public Long getVerificationId() {
        return verificationId;
    }

    public void setVerificationId(Long verificationId) {
        this.verificationId = verificationId;
    }

    public Long getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(Long exercisesId) {
        this.exercisesId = exercisesId;
    }

    public String getDashboardInfo() {
        return dashboardInfo;
    }

    public void setDashboardInfo(String dashboardInfo) {
        this.dashboardInfo = dashboardInfo;
    }

    /**
     * Returns the live list, not a copy, so edits by the caller change this bean.
     */
    public List<DashboardInfo> getDashboardInfoList() {
        return dashboardInfoList;
    }

    public void setDashboardInfoList(List<DashboardInfo> dashboardInfoList) {
        this.dashboardInfoList = dashboardInfoList;
    }

    public String getFaultInfo() {
        return faultInfo;
    }

    public void setFaultInfo(String faultInfo) {
        this.faultInfo = faultInfo;
    }

    public List<FaultInfo> getFaultInfoList() {
        return faultInfoList;
    }

    /**
     * Keeps the given reference as is; passing null replaces the empty default with null.
     */
    public void setFaultInfoList(List<FaultInfo> faultInfoList) {
        this.faultInfoList = faultInfoList;
    }

    public List<Long> getSourceMaterialIds() {
        return sourceMaterialIds;
    }

    public void setSourceMaterialIds(List<Long> sourceMaterialIds) {
        this.sourceMaterialIds = sourceMaterialIds;
    }

    public String getSourceMaterialId() {
        return sourceMaterialId;
    }

    public void setSourceMaterialId(String sourceMaterialId) {
        this.sourceMaterialId = sourceMaterialId;
    }

    public List<EnclosureUrls> getEnclosureUrls() {
        return enclosureUrls;
    }

    public void setEnclosureUrls(List<EnclosureUrls> enclosureUrls) {
        this.enclosureUrls = enclosureUrls;
    }

    public String getEnclosureUrl() {
        return enclosureUrl;
    }

    public void setEnclosureUrl(String enclosureUrl) {
        this.enclosureUrl = enclosureUrl;
    }

}
