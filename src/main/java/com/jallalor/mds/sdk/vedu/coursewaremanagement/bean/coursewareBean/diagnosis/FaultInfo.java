/*
 * Holds one fault entry of a diagnosis as a serializable, cloneable bean. It has id lists for
 * detection items, tools, shelves and materials, each paired with a list of name entities, plus a
 * check state, a result text and two button-visibility flags. Every list starts empty, the state
 * at 0, the text empty and both flags false. Nothing in the class keeps an id list and its name
 * list in step; each setter replaces one list on its own.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.diagnosis;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.DetectItemIdName;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.MaterialIdsName;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.ShelfIdName;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.ToolIdsName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 故障信息
 */
public class FaultInfo implements Serializable,Cloneable {
    /**
     * 检测项目id
     */
    private List<Long> detectItemId = new ArrayList<>();
    /**
     * 工具id
     */
    private List<Long> toolIds = new ArrayList<>();
    /**
     *货架id
     */
    private List<Long> shelfId = new ArrayList<>();
    /**
     * 物料ids
     */
    private List<Long> materialIds = new ArrayList<>();
    /**
     * 检查状态
     */
    private Integer checkState = 0;
    /**
     * 检测结果
     */
    private String results = "";

    /**检测项目字典名词实体*/
    private List<DetectItemIdName> detectItemIdName = new ArrayList<>();
    /**工具字典名词实体*/
    private List<ToolIdsName> toolIdsName = new ArrayList<>();
    /**货架字典名词实体*/
    private List<ShelfIdName> shelfIdName = new ArrayList<>();
    /**物料字典名词实体*/
    private List<MaterialIdsName> materialIdsName = new ArrayList<>();

    /**
     * Both flags carry no logic here and change only through their setters.
     */
    private boolean addButtonShow = false;//默认false
    private boolean deleteButtonShow = false;//默认false

    public List<Long> getDetectItemId() {
        return detectItemId;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it change this bean; a null
     * argument is stored as is. Every list setter in this class behaves the same way.
     */
    public void setDetectItemId(List<Long> detectItemId) {
        this.detectItemId = detectItemId;
    }

    public List<Long> getToolIds() {
        return toolIds;
    }

    public void setToolIds(List<Long> toolIds) {
        this.toolIds = toolIds;
    }

    public List<Long> getShelfId() {
        return shelfId;
    }

    public void setShelfId(List<Long> shelfId) {
        this.shelfId = shelfId;
    }

    public List<Long> getMaterialIds() {
        return materialIds;
    }

    public void setMaterialIds(List<Long> materialIds) {
        this.materialIds = materialIds;
    }

    /**
     * Returns 0 on a fresh instance, but returns null if null was passed to setCheckState.
     */
    public Integer getCheckState() {
        return checkState;
    }

    public void setCheckState(Integer checkState) {
        this.checkState = checkState;
    }

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public List<DetectItemIdName> getDetectItemIdName() {
        return detectItemIdName;
    }

    public void setDetectItemIdName(List<DetectItemIdName> detectItemIdName) {
        this.detectItemIdName = detectItemIdName;
    }

    public List<ToolIdsName> getToolIdsName() {
        return toolIdsName;
    }

    public void setToolIdsName(List<ToolIdsName> toolIdsName) {
        this.toolIdsName = toolIdsName;
    }

    public List<ShelfIdName> getShelfIdName() {
        return shelfIdName;
    }

    public void setShelfIdName(List<ShelfIdName> shelfIdName) {
        this.shelfIdName = shelfIdName;
    }

    public List<MaterialIdsName> getMaterialIdsName() {
        return materialIdsName;
    }

    public void setMaterialIdsName(List<MaterialIdsName> materialIdsName) {
        this.materialIdsName = materialIdsName;
    }

    public boolean isAddButtonShow() {
        return addButtonShow;
    }

    public void setAddButtonShow(boolean addButtonShow) {
        this.addButtonShow = addButtonShow;
    }

    public boolean isDeleteButtonShow() {
        return deleteButtonShow;
    }

    public void setDeleteButtonShow(boolean deleteButtonShow) {
        this.deleteButtonShow = deleteButtonShow;
    }
    @Override
    public FaultInfo clone() {
        FaultInfo o = null;
        try {
            // Object.clone gives a shallow copy: all eight lists are shared between the original
            // and the clone. checkState, results and the flags are independent, because Integer
            // and String are immutable and booleans are copied by value. To change a list on the
            // clone alone, set a new list on it first.
            o = (FaultInfo)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
