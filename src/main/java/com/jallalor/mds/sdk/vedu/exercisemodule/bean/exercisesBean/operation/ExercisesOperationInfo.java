/*
 * Carries one fault-operation record for an exercise as a serializable bean: ids, a list of
 * operation fault entries, a system fault-code string, and attached material ids and file links.
 * Materials and attachments each appear twice, as a comma-joined string and as a list, and the
 * accessors store each one on its own without converting between them. Every setter takes its
 * value as given, with no null or format check.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.operation;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.EnclosureUrls;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.operation.OperationFaultInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 故障操作信息
 */
public class ExercisesOperationInfo implements Serializable {
    private Long operationId;//操作ID  type为long
    private Long exercisesId;//练习ID  type为long
    /**
     * Initialised empty so a new bean yields an empty list instead of null; the setter may still
     * replace it with null.
     */
    private List<OperationFaultInfo> operationFaultInfoList = new ArrayList<>();//故障操作信息
    private String systemFaultInfo;//系统故障码信息
    private String sourceMaterialId;//素材ID数组（英文逗号隔开）
    private List<Long> sourceMaterialIds = new ArrayList<>();
    private List<EnclosureUrls> enclosureUrls = new ArrayList<>();
    private String enclosureUrl;//附件地址（多个地址用逗号隔开）

    public Long getOperationId() {
        return operationId;
    }

    public void setOperationId(Long operationId) {
        this.operationId = operationId;
    }

    public Long getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(Long exercisesId) {
        this.exercisesId = exercisesId;
    }

    /**
     * Hands back the bean's own list, so callers that add entries change this record directly.
     */
    public List<OperationFaultInfo> getOperationFaultInfoList() {
        return operationFaultInfoList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here.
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
