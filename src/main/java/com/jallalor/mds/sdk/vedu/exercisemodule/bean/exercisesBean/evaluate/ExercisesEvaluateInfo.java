/*
 * Holds one evaluation record for an exercise as a serializable bean: ids, the student's text and
 * state, the teacher's text and state, and attached materials and files. The comma-joined strings
 * and the lists beside them are separate fields, and no accessor converts one into the other, so a
 * caller that fills one form must fill the other itself. Each accessor reads or writes its field
 * directly, with no check.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.evaluate;

import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.EnclosureUrls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 练习评价信息
 */
public class ExercisesEvaluateInfo implements Serializable {
    private Long evaluateId;//评价ID  type为long
    private Long exercisesId;//练习ID  type为long
    private String studentEvaluate;//学生评价
    private Integer studentState;//学生确认状态
    private String teacherEvaluate;//教师评语
    private Integer teacherState;//老师打分
    private String sourceMaterialId;//素材ID数组（英文逗号隔开）
    /**
     * Starts as an empty list so a fresh bean returns a non-null list, but setSourceMaterialIds
     * can still replace it with null or any other list.
     */
    private List<Long> sourceMaterialIds = new ArrayList<>();
    private List<EnclosureUrls> enclosureUrls = new ArrayList<>();
    private String enclosureUrl;//附件地址（多个地址用逗号隔开）

    public Long getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(Long evaluateId) {
        this.evaluateId = evaluateId;
    }

    public Long getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(Long exercisesId) {
        this.exercisesId = exercisesId;
    }

    public String getStudentEvaluate() {
        return studentEvaluate;
    }

    public void setStudentEvaluate(String studentEvaluate) {
        this.studentEvaluate = studentEvaluate;
    }

    public Integer getStudentState() {
        return studentState;
    }

    public void setStudentState(Integer studentState) {
        this.studentState = studentState;
    }

    public String getTeacherEvaluate() {
        return teacherEvaluate;
    }

    public void setTeacherEvaluate(String teacherEvaluate) {
        this.teacherEvaluate = teacherEvaluate;
    }

    public Integer getTeacherState() {
        return teacherState;
    }

    public void setTeacherState(Integer teacherState) {
        this.teacherState = teacherState;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this bean.
     */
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

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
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
