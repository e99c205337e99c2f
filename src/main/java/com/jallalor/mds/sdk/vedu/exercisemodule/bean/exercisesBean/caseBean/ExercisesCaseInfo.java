/*
 * Serializable holder for one exercise's case section: an id, the owning exercise id, three text
 * fields, a single maintainItemId string and four lists. Three of the lists start empty while
 * maintainItems starts null, and getters hand out the stored list itself rather than a copy.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.caseBean;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.EnclosureUrls;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.MaintainItems;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***************************************************
 * 功能说明:习题案例
 **************************************************/
public class ExercisesCaseInfo implements Serializable{

    /**
     * caseId : 1
     * exercisesId : 1
     * faultConfirm : string
     * reasons : string
     * maintainItemId : string
     * maintainItemIds : [0]
     * maintainItems : [{}]
     * target : string
     * sourceMaterialIds : [0]
     * enclosureUrls : [{}]
     */

    private Long caseId;
    /**
     * exercisesId is stored independently; nothing here checks that it matches the id of an
     * enclosing exercise.
     */
    private Long exercisesId;
    private String faultConfirm;
    private String reasons;
    /**
     * maintainItemId and maintainItemIds are separate fields, and setting one leaves the other
     * unchanged.
     */
    private String maintainItemId;
    private String target;
    private List<Long> maintainItemIds=new ArrayList<>();
    /**
     * Unlike the three neighbouring lists, maintainItems has no initializer, so it is null until
     * setMaintainItems is called.
     */
    private List<MaintainItems> maintainItems;
    private List<Long> sourceMaterialIds=new ArrayList<>();
    private List<EnclosureUrls> enclosureUrls=new ArrayList<>();

    public Long getCaseId() {
        return caseId;
    }

    public void setCaseId(Long caseId) {
        this.caseId = caseId;
    }

    public Long getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(Long exercisesId) {
        this.exercisesId = exercisesId;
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

    public String getMaintainItemId() {
        return maintainItemId;
    }

    public void setMaintainItemId(String maintainItemId) {
        this.maintainItemId = maintainItemId;
    }

    /**
     * Returns the live list, so adding to it changes this object without any setter call.
     */
    public List<Long> getMaintainItemIds() {
        return maintainItemIds;
    }

    /**
     * Replaces the list reference; passing null makes later calls to the getter return null
     * instead of the initial empty list.
     */
    public void setMaintainItemIds(List<Long> maintainItemIds) {
        this.maintainItemIds = maintainItemIds;
    }

    /**
     * May return null, so check before iterating.
     */
    public List<MaintainItems> getMaintainItems() {
        return maintainItems;
    }

    public void setMaintainItems(List<MaintainItems> maintainItems) {
        this.maintainItems = maintainItems;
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

    public void setSourceMaterialIds(List<Long> sourceMaterialIds) {
        this.sourceMaterialIds = sourceMaterialIds;
    }

    public List<EnclosureUrls> getEnclosureUrls() {
        return enclosureUrls;
    }

    public void setEnclosureUrls(List<EnclosureUrls> enclosureUrls) {
        this.enclosureUrls = enclosureUrls;
    }

}
