package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.caseBean;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.EnclosureUrls;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.MaintainItems;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.SourceMaterials;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable bean for a courseware fault case, and its section comments mark fields for both
 * querying and creating a case. caseId and coursewareId are boxed Long values that start as null,
 * and the text fields start empty. Maintain items and source materials each appear in three forms:
 * an id list and an underscore-joined id string, both empty by default, and an object list that
 * starts as null. No method keeps these forms in step, so each one is read and written on its own.
 */
public class CoursewareCaseInfo implements Serializable {

    /*查询课件案例*/
    /**
     * 故障案例ID
     */
    private Long caseId;

    /**
     * 课件ID
     */
    private Long coursewareId;


    /*新建课件案例*/

    /**故障确认*/
    private String faultConfirm = "";

    /**故障原因*/
    private String reasons = "";

    /**系统项目id集*/
    private List<Long> maintainItemIds = new ArrayList<Long>();

    /**系统项目id,多个以下划线隔开*/
    private String maintainItemId = "";

    /**系统项目名称*/
    private String target = "";

    /**零部件码集*/
    private List<Long> sourceMaterialIds = new ArrayList<Long>();

    /**零部件码,多个以下划线隔开*/
    private String sourceMaterialId = "";

    /**案例里的附件列表*/
    private List<EnclosureUrls> enclosureUrls = new ArrayList<EnclosureUrls>();

    /**案例里的附件(查询结果)*/
    private String enclosureUrl = "";

    /**
     * Returns null until set, because the field is a boxed Long with no initializer, and unboxing
     * that null into a long throws NullPointerException.
     */
    public Long getCaseId() {
        return caseId;
    }

    public void setCaseId(Long caseId) {
        this.caseId = caseId;
    }

    /**
     * Follows the same null-until-set rule as caseId.
     */
    public Long getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(Long coursewareId) {
        this.coursewareId = coursewareId;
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
     * Returns the list held by the bean rather than a copy, so adding to the result changes this
     * bean; maintainItemId is not updated.
     */
    public List<Long> getMaintainItemIds() {
        return maintainItemIds;
    }

    public void setMaintainItemIds(List<Long> maintainItemIds) {
        this.maintainItemIds = maintainItemIds;
    }

    public String getMaintainItemId() {
        return maintainItemId;
    }

    /**
     * According to the field comment, several ids are joined with underscores, so ids 3 and 7
     * become "3_7". The string is stored as given, and maintainItemIds is left unchanged.
     */
    public void setMaintainItemId(String maintainItemId) {
        this.maintainItemId = maintainItemId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public List<Long> getSourceMaterialIds() {
        return sourceMaterialIds;
    }

    /**
     * Replaces the list reference outright, so passing null makes the getter return null instead
     * of the empty default.
     */
    public void setSourceMaterialIds(List<Long> sourceMaterialIds) {
        this.sourceMaterialIds = sourceMaterialIds;
    }

    public String getSourceMaterialId() {
        return sourceMaterialId;
    }

    public void setSourceMaterialId(String sourceMaterialId) {
        this.sourceMaterialId = sourceMaterialId;
    }

    /**
     * enclosureUrls is the list form of attachments, and enclosureUrl is the string the field
     * comment ties to query results. Each is set independently of the other.
     */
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

    /*查询故障案例*/

    /**故障名称*/
    private List<MaintainItems> maintainItems;

    /**零部件码*/
    private List<SourceMaterials> sourceMaterials;

    /**
     * Unlike the other lists, maintainItems has no initializer, so this returns null until it is
     * set, and callers that iterate it must check for null first.
     */
    public List<MaintainItems> getMaintainItems() {
        return maintainItems;
    }

    public void setMaintainItems(List<MaintainItems> maintainItems) {
        this.maintainItems = maintainItems;
    }

    /**
     * Behaves like getMaintainItems: it returns null until sourceMaterials is set.
     */
    public List<SourceMaterials> getSourceMaterials() {
        return sourceMaterials;
    }

    public void setSourceMaterials(List<SourceMaterials> sourceMaterials) {
        this.sourceMaterials = sourceMaterials;
    }
}
