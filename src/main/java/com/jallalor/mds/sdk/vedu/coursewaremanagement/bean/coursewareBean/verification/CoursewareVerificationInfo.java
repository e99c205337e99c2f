/*
 * Holds the verification step of a courseware. Dashboard info and fault info are each kept as a
 * single string and as a typed list, and the chosen material ids and attachment urls are kept as a
 * list and as a comma-separated string. The chosen materials are kept as a separate list. The
 * strings start as "" except faultInfo, and the lists start empty except sourceMaterials, which
 * starts null. No method derives one form of a value from another.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.verification;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.EnclosureUrls;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.SourceMaterials;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.diagnosis.DashboardInfo;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.diagnosis.FaultInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CoursewareVerificationInfo implements Serializable{
    //考核id
    private Long verificationId;

    //课件id
    private Long coursewareId;

    //仪表盘信息
    private String dashboardInfo= "";

    //仪表盘信息
    private List<DashboardInfo> dashboardInfoList = new ArrayList<>();

    /**
     * Unlike dashboardInfo, this field has no initializer, so it is null until set. It is also
     * separate from faultInfoList: setting either one leaves the other unchanged.
     */
    private String faultInfo;

    //故障信息
    private List<FaultInfo> faultInfoList = new ArrayList<>();

    //选择的资料id集合
    private List<Long> sourceMaterialIds = new ArrayList<>();

    //选择的资料id集合,由逗号分隔 ,
    private String sourceMaterialId= "";

    //总结附件url集合
    private List<EnclosureUrls> enclosureUrls = new ArrayList<>();

    //总结附件url集合,由逗号分隔 ,
    private String enclosureUrl = "";

    //选择的资料url
    private List<SourceMaterials> sourceMaterials;

    public Long getVerificationId() {
        return verificationId;
    }

    public void setVerificationId(Long verificationId) {
        this.verificationId = verificationId;
    }

    public Long getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(Long coursewareId) {
        this.coursewareId = coursewareId;
    }

    public String getDashboardInfo() {
        return dashboardInfo;
    }

    public void setDashboardInfo(String dashboardInfo) {
        this.dashboardInfo = dashboardInfo;
    }

    /**
     * Returns the live list, so changes made through it show up in this bean and in anything that
     * later serializes it.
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

    /**
     * The value starts as "", and this setter does not touch sourceMaterialIds, so a caller that
     * changes one form must update the other itself.
     */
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

    /**
     * Null until set, so callers must check it before iterating, unlike the id and url lists.
     */
    public List<SourceMaterials> getSourceMaterials() {
        return sourceMaterials;
    }

    public void setSourceMaterials(List<SourceMaterials> sourceMaterials) {
        this.sourceMaterials = sourceMaterials;
    }
}
