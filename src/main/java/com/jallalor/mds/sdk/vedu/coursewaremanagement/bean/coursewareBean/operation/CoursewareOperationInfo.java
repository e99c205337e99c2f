/*
 * Holds one courseware operation as a serializable bean. It carries operation and courseware ids,
 * a list of OperationFaultInfo entries and a system fault text. It also carries source material
 * and attachment references, each in both list and single-string form. It has only getters and
 * setters, so pairing each list with its single-value field is left to callers.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.operation;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.EnclosureUrls;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.SourceMaterials;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课件操作实体类
 */
public class CoursewareOperationInfo implements Serializable{
    /**
     * 操作id
     */
    private Long operationId;
    /**
     * 课件id
     */
    private Long coursewareId;
    /**
     * 作业故障信息列表
     */
    private List<OperationFaultInfo> operationFaultInfoList;
    /**
     * 系统故障信息
     */
    private String systemFaultInfo = "";

    /**
     * 素材id列表
     */
    private List<Long> sourceMaterialIds = new ArrayList<>();
    /**
     * Like operationFaultInfoList, this list has no initializer and is null until its setter runs,
     * while the id and attachment lists start empty.
     */
    private List<SourceMaterials> sourceMaterials;

    /**
     * 单个素材ID
     */
    private String sourceMaterialId = "";
    /**
     * 附件信息列表
     */
    private List<EnclosureUrls> enclosureUrls = new ArrayList<>();
    /**
     * 单个附件地址
     */
    private String enclosureUrl ="";

    public Long getOperationId() {
        return operationId;
    }

    public void setOperationId(Long operationId) {
        this.operationId = operationId;
    }

    public Long getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(Long coursewareId) {
        this.coursewareId = coursewareId;
    }

    /**
     * Returns null on a fresh instance, since the field has no default; check it before iterating.
     */
    public List<OperationFaultInfo> getOperationFaultInfoList() {
        return operationFaultInfoList;
    }

    /**
     * Stores the given list itself with no copy, so later changes the caller makes to it are seen
     * here.
     */
    public void setOperationFaultInfoList(List<OperationFaultInfo> operationFaultInfoList) {
        this.operationFaultInfoList = operationFaultInfoList;
    }

    public String getSystemFaultInfo() {
        return systemFaultInfo;
    }

    public void setSystemFaultInfo(String systemFaultInfo) {
        this.systemFaultInfo = systemFaultInfo;
    }

    public List<Long> getSourceMaterialIds() {
        return sourceMaterialIds;
    }

    public void setSourceMaterialIds(List<Long> sourceMaterialIds) {
        this.sourceMaterialIds = sourceMaterialIds;
    }

    /**
     * Defaults to an empty string in this class, so a fresh instance returns an empty string
     * rather than null.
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
