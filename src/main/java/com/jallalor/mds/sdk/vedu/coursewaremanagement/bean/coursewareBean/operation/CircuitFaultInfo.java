/*
 * Holds one circuit fault entry as a serializable bean with no logic beyond getters and setters.
 * It has a handling id, system component ids with their SystemItems entities, a fault image
 * string, tool and material ids each with a list of name entities, an explanation text and two
 * button-visibility flags. Every field except handleId starts non-null: lists empty, strings
 * empty, flags false.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.operation;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.MaterialIdsName;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.SystemItems;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.ToolIdsName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 线路故障
 */
public class CircuitFaultInfo implements Serializable {
    /**
     * 处理手段id
     */
    private Long handleId;
    /**
     * 系统元件
     */
    private List<Long> systemItemId = new ArrayList<>();

    /**
     * Sits beside systemItemId but is not linked to it; each list is set and read on its own, so a
     * caller that changes one must update the other.
     */
    private List<SystemItems> systemItems = new ArrayList<>();
    /**
     * 故障图片
     */
    private String faultImage = "";
    /**
     * 工具
     */
    private List<Long> toolIds = new ArrayList<>();
    /**工具字典名词实体*/
    private List<ToolIdsName> toolIdsName = new ArrayList<>();
    /**
     * 物料
     */
    private List<Long> materialIds = new ArrayList<>();

    /**物料字典名词实体*/
    private List<MaterialIdsName> materialIdsName = new ArrayList<>();

    /**
     * 说明
     */
    private String explain = "";

    /**
     * Both flags start false and change only through their setters.
     */
    private boolean addButtonShow = false;//默认false
    private boolean deleteButtonShow = false;//默认false

    public boolean isDeleteButtonShow() {
        return deleteButtonShow;
    }

    public void setDeleteButtonShow(boolean deleteButtonShow) {
        this.deleteButtonShow = deleteButtonShow;
    }

    public boolean isAddButtonShow() {
        return addButtonShow;
    }

    public void setAddButtonShow(boolean addButtonShow) {
        this.addButtonShow = addButtonShow;
    }

    /**
     * handleId is the only field with no default, so this returns null until setHandleId is
     * called.
     */
    public Long getHandleId() {
        return handleId;
    }

    public void setHandleId(Long handleId) {
        this.handleId = handleId;
    }

    public List<Long> getSystemItemId() {
        return systemItemId;
    }

    public void setSystemItemId(List<Long> systemItemId) {
        this.systemItemId = systemItemId;
    }

    /**
     * Starts as an empty string, not null, so a fresh instance needs no null check here.
     */
    public String getFaultImage() {
        return faultImage;
    }

    public void setFaultImage(String faultImage) {
        this.faultImage = faultImage;
    }

    public List<Long> getToolIds() {
        return toolIds;
    }

    /**
     * Keeps the caller's list rather than a copy; a null argument is stored as is, and getToolIds
     * will then return null.
     */
    public void setToolIds(List<Long> toolIds) {
        this.toolIds = toolIds;
    }

    public List<Long> getMaterialIds() {
        return materialIds;
    }

    public void setMaterialIds(List<Long> materialIds) {
        this.materialIds = materialIds;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<SystemItems> getSystemItems() {
        return systemItems;
    }

    public void setSystemItems(List<SystemItems> systemItems) {
        this.systemItems = systemItems;
    }

    public List<ToolIdsName> getToolIdsName() {
        return toolIdsName;
    }

    public void setToolIdsName(List<ToolIdsName> toolIdsName) {
        this.toolIdsName = toolIdsName;
    }

    public List<MaterialIdsName> getMaterialIdsName() {
        return materialIdsName;
    }

    public void setMaterialIdsName(List<MaterialIdsName> materialIdsName) {
        this.materialIdsName = materialIdsName;
    }
}
