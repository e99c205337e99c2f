/*
 * Holds the summary step of a courseware: the vehicle (model, year, brand, series, engine), the
 * fault mileage, the fault confirmation and the fault reasons. It also holds the chosen detect
 * items, maintain items, source materials and attachments, each kept both as a list and as a
 * comma-separated string. Nothing in the class keeps the two forms in step, so code that fills one
 * form must also fill the other if readers use both. The id lists start as empty ArrayLists and
 * the vehicle name strings start as "". The name-bearing lists, the comma-separated strings and
 * summaryContent start null.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.summary;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.DetectItemIdName;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.DetectItemIds;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.EnclosureUrls;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.MaterialIdsName;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.SourceMaterials;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also writes every list and its elements, so it only succeeds
 * when DetectItemIds, EnclosureUrls, DetectItemIdName, MaterialIdsName and SourceMaterials are
 * serializable too.
 */
public class CoursewareSummaryInfo implements Serializable {
    //总结id
    private Long summaryId;

    //课件id
    private Long coursewareId;

    //车型id
    private Long modelId;

    //车型名
    private String modelName = "";

    //年款
    private String modelYear= "";

    //品牌id
    private Long brandId;

    //品牌名
    private String brandName = "";

    //车系id
    private Long seriesId;

    //车系名
    private String seriesName = "";

    //发动机型号
    private String engineModel = "";

    //故障里程
    private String mileage = "";

    //故障确认
    private String faultConfirm = "";

    //故障原因
    private String reasons = "";

    //诊断项目id集合
    private List<DetectItemIds> detectItemIds = new ArrayList<>();

    //诊断项目id集合,由逗号分隔 ,
    private String detectItemId;

    //选择的保养项目id集合
    private List<Long> maintainItemIds = new ArrayList<>();

    //选择的保养项目id集合,由逗号分隔 ,
    private String maintainItemId;

    //文字总结
    private String summaryContent;

    //选择的资料id集合
    private List<Long> sourceMaterialIds = new ArrayList<>();

    //选择的资料id集合,由逗号分隔 ,
    private String sourceMaterialId;

    //总结附件url集合
    private List<EnclosureUrls> enclosureUrls = new ArrayList<>();

    //总结附件url集合,由逗号分隔 ,
    private String enclosureUrl;

    //诊断项目
    private List<DetectItemIdName> detectItemIdName;

    //保养对象
    private List<MaterialIdsName> materialIdsName;

    //选择的资料
    private List<SourceMaterials> sourceMaterials;

    /**
     * The Long ids (summaryId, coursewareId, modelId, brandId, seriesId) have no initializer, so
     * they stay null until set. Unboxing one into a long before it is set throws
     * NullPointerException.
     */
    public Long getSummaryId() {
        return summaryId;
    }

    public void setSummaryId(Long summaryId) {
        this.summaryId = summaryId;
    }

    public Long getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(Long coursewareId) {
        this.coursewareId = coursewareId;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    /**
     * Until setModelName is called this returns "" rather than null. Passing null to the setter
     * removes that guarantee, and the same holds for the other string fields that start as "".
     */
    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getFaultConfirm() {
        return faultConfirm;
    }

    public void setFaultConfirm(String faultConfirm) {
        this.faultConfirm = faultConfirm;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean directly.
     */
    public List<DetectItemIds> getDetectItemIds() {
        return detectItemIds;
    }

    /**
     * Stores the given reference as is. Passing null replaces the initial empty list, so a later
     * getDetectItemIds().add(...) would throw NullPointerException.
     */
    public void setDetectItemIds(List<DetectItemIds> detectItemIds) {
        this.detectItemIds = detectItemIds;
    }

    /**
     * This is the comma-separated form, and it starts null, unlike the list form. For example, a
     * detectItemIds list holding ids 3 and 7 only matches "3,7" here if the caller builds and sets
     * that string itself.
     */
    public String getDetectItemId() {
        return detectItemId;
    }

    public void setDetectItemId(String detectItemId) {
        this.detectItemId = detectItemId;
    }

    public List<Long> getMaintainItemIds() {
        return maintainItemIds;
    }

    public void setMaintainItemIds(List<Long> maintainItemIds) {
        this.maintainItemIds = maintainItemIds;
    }

    public String getMaintainItemId() {
        return maintainItemId;
    }

    public void setMaintainItemId(String maintainItemId) {
        this.maintainItemId = maintainItemId;
    }

    /**
     * Starts null, so callers that display or trim the text need a null check.
     */
    public String getSummaryContent() {
        return summaryContent;
    }

    public void setSummaryContent(String summaryContent) {
        this.summaryContent = summaryContent;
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

    /**
     * Starts null rather than empty, unlike the id lists, so iterating it before a set throws
     * NullPointerException.
     */
    public List<DetectItemIdName> getDetectItemIdName() {
        return detectItemIdName;
    }

    public void setDetectItemIdName(List<DetectItemIdName> detectItemIdName) {
        this.detectItemIdName = detectItemIdName;
    }

    public List<MaterialIdsName> getMaterialIdsName() {
        return materialIdsName;
    }

    public void setMaterialIdsName(List<MaterialIdsName> materialIdsName) {
        this.materialIdsName = materialIdsName;
    }

    /**
     * Like detectItemIdName and materialIdsName, this list stays null until a setter fills it.
     */
    public List<SourceMaterials> getSourceMaterials() {
        return sourceMaterials;
    }

    public void setSourceMaterials(List<SourceMaterials> sourceMaterials) {
        this.sourceMaterials = sourceMaterials;
    }
}
