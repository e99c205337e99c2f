/*
 * Holds the data of one courseware diagnosis as a serializable bean. It carries two ids, a
 * dashboard part and a fault part, each given both as a string and as a list of DashboardInfo or
 * FaultInfo items. It also carries source material and attachment references, each in list and
 * single-value form. The class has no logic beyond getters and setters, so callers decide how the
 * string and list forms relate, and nothing here keeps them in step.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.diagnosis;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.EnclosureUrls;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.SourceMaterials;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课件诊断
 */
public class CoursewareDiagnosisInfo implements Serializable{
    /**
     * 诊断id
     */
    private Long diagnosisId;
    /**
     *课件id
     */
    private Long coursewareId;
    /**
     * dashboard信息页面
     */
    private String  dashboardInfo = "";
    /**
     * dashboard信息列表
     */
    private List<DashboardInfo> dashboardInfoList= new ArrayList<>();
    /**
     * 故障信息页面
     */
    private String faultInfo  = "";
    /**
     * 故障信息列表
     */
    private List<FaultInfo> faultInfoList= new ArrayList<>();
    /**
     * 素材id列表
     */
    private List<Long> sourceMaterialIds = new ArrayList<>();
    /**
     * Unlike the other lists, this one has no initializer, so getSourceMaterials returns null
     * until setSourceMaterials is called; callers iterating it must check for null first.
     */
    private List<SourceMaterials> sourceMaterials;

    /**单个素材id*/
    private String sourceMaterialId;

   /**附件信息*/
    private List<EnclosureUrls> enclosureUrls = new ArrayList<>();
    /**单个附件信息*/
    private String enclosureUrl;

    /**
     * Returns null until the setter runs, because neither id field has a default value.
     */
    public Long getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(Long diagnosisId) {
        this.diagnosisId = diagnosisId;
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

    public List<DashboardInfo> getDashboardInfoList() {
        return dashboardInfoList;
    }

    /**
     * Stores the caller's list itself with no copy, so later changes the caller makes to that list
     * show through this bean; every list setter in this class works the same way.
     */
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

    /**
     * Returns null rather than an empty string if never set, since this field, like enclosureUrl,
     * has no initializer.
     */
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

    public List<SourceMaterials> getSourceMaterials() {
        return sourceMaterials;
    }

    public void setSourceMaterials(List<SourceMaterials> sourceMaterials) {
        this.sourceMaterials = sourceMaterials;
    }
}
