/*
 * Serializable holder for one exercise's diagnosis section: an id, the owning exercise id, and
 * four single string fields each paired by name with a list (dashboardInfo with dashboardInfoList,
 * faultInfo with faultInfoList, sourceMaterialId with sourceMaterialIds, enclosureUrl with
 * enclosureUrls). No code here converts between a string and its list, so whoever fills an
 * instance must keep each pair consistent. All four lists start empty, and getters return the
 * stored references rather than copies.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.diagnosis;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.EnclosureUrls;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.diagnosis.DashboardInfo;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.diagnosis.FaultInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***************************************************
 * 功能说明:诊断检测习题
 **************************************************/
public class ExercisesDiagnosisInfo implements Serializable {

    /**
     * diagnosisId : 1
     * exercisesId : 1
     * dashboardInfo : string
     * dashboardInfoList : [{}]
     * faultInfo : string
     * faultInfoList : [{}]
     * sourceMaterialIds : [0]
     * sourceMaterialId : string
     * enclosureUrls : [{}]
     * enclosureUrl : string
     */

    private Long diagnosisId;
    private Long exercisesId;
    /**
     * The four String fields start as null, while their list counterparts below start empty.
     */
    private String dashboardInfo;
    private String faultInfo;
    private String sourceMaterialId;
    private String enclosureUrl;
    /**
     * Each list is created empty per instance, so a new object can be iterated without a null
     * check until a setter replaces the list.
     */
    private List<DashboardInfo> dashboardInfoList=new ArrayList<>();
    private List<FaultInfo> faultInfoList=new ArrayList<>();
    private List<Long> sourceMaterialIds=new ArrayList<>();
    private List<EnclosureUrls> enclosureUrls=new ArrayList<>();

    public Long getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(Long diagnosisId) {
        this.diagnosisId = diagnosisId;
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
     * Returns the held list itself, so changes made through it change this object.
     */
    public List<DashboardInfo> getDashboardInfoList() {
        return dashboardInfoList;
    }

    /**
     * Stores the given reference as is; null is accepted, after which the getter returns null.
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
     * Setting this string does not touch sourceMaterialIds, and setting that list does not touch
     * this string.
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



}
