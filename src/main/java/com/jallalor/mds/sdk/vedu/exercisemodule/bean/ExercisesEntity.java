/*
 * Serializable record of one exercise: ids, names, an image string, a description, two Integer
 * flags, and seven nested section objects held by reference. Every field starts as null and is
 * read and written only through plain getter and setter pairs, which neither validate nor copy.
 * Because the class uses Java serialization, serializing an instance also serializes whichever
 * section objects are set, so each of those section types must itself be Serializable or
 * serialization fails.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.bean;

import com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.caseBean.ExercisesCaseInfo;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.diagnosis.ExercisesDiagnosisInfo;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.evaluate.ExercisesEvaluateInfo;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.operation.ExercisesOperationInfo;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.receptionCar.ExercisesReceptionCarInfo;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.summary.ExercisesSummaryInfo;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.verification.ExercisesVerificationInfo;

import java.io.Serializable;

/***************************************************
 * 功能说明:数据展示
 **************************************************/
public class ExercisesEntity implements Serializable{

    /**
     * exercisesId : 1
     * schoolId : 1
     * exercisesName : string
     * realName : string
     * image : string
     * exercisesDesc : string
     * status : 0
     * delState : 0
     * receptionCarInfo : {}
     * diagnosisInfo : {}
     * caseInfo : {}
     * operationInfo : {}
     * verificationInfo : {}
     * summaryInfo : {}
     * evaluateInfo : {}
     */

    private Long exercisesId;
    /**
     * The boxed Long, String and Integer fields below stay null until set, so code that unboxes an
     * unset id or flag into long or int gets a NullPointerException.
     */
    private Long schoolId;
    private String exercisesName;
    private String realName;
    private String image;
    private String exercisesDesc;
    /**
     * status and delState are stored exactly as given; no range or allowed set of values is
     * checked here.
     */
    private Integer status;
    private Integer delState;
    /**
     * The seven section fields start as null rather than as empty objects, so a caller must
     * null-check each one before reading into it.
     */
    private ExercisesReceptionCarInfo receptionCarInfo;
    private ExercisesDiagnosisInfo diagnosisInfo;
    private ExercisesCaseInfo caseInfo;
    private ExercisesOperationInfo operationInfo;
    private ExercisesVerificationInfo verificationInfo;
    private ExercisesSummaryInfo summaryInfo;
    private ExercisesEvaluateInfo evaluateInfo;

    /**
     * Returns null when no id has been set.
     */
    public Long getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(Long exercisesId) {
        this.exercisesId = exercisesId;
    }

    /**
     * Like every getter here, this returns the stored value with no default applied.
     */
    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public String getExercisesName() {
        return exercisesName;
    }

    public void setExercisesName(String exercisesName) {
        this.exercisesName = exercisesName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getExercisesDesc() {
        return exercisesDesc;
    }

    public void setExercisesDesc(String exercisesDesc) {
        this.exercisesDesc = exercisesDesc;
    }

    /**
     * Unboxing this into int throws NullPointerException while status is unset.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDelState() {
        return delState;
    }

    public void setDelState(Integer delState) {
        this.delState = delState;
    }

    public ExercisesReceptionCarInfo getReceptionCarInfo() {
        return receptionCarInfo;
    }

    /**
     * Stores the given reference itself, so later changes made through the caller's object show up
     * in this entity too; the other section setters below work the same way.
     */
    public void setReceptionCarInfo(ExercisesReceptionCarInfo receptionCarInfo) {
        this.receptionCarInfo = receptionCarInfo;
    }

    /**
     * The returned object is the one held here, so edits made through it change this entity.
     */
    public ExercisesDiagnosisInfo getDiagnosisInfo() {
        return diagnosisInfo;
    }

    public void setDiagnosisInfo(ExercisesDiagnosisInfo diagnosisInfo) {
        this.diagnosisInfo = diagnosisInfo;
    }

    public ExercisesCaseInfo getCaseInfo() {
        return caseInfo;
    }

    public void setCaseInfo(ExercisesCaseInfo caseInfo) {
        this.caseInfo = caseInfo;
    }

    public ExercisesOperationInfo getOperationInfo() {
        return operationInfo;
    }

    public void setOperationInfo(ExercisesOperationInfo operationInfo) {
        this.operationInfo = operationInfo;
    }

    public ExercisesVerificationInfo getVerificationInfo() {
        return verificationInfo;
    }

    public void setVerificationInfo(ExercisesVerificationInfo verificationInfo) {
        this.verificationInfo = verificationInfo;
    }

    public ExercisesSummaryInfo getSummaryInfo() {
        return summaryInfo;
    }

    public void setSummaryInfo(ExercisesSummaryInfo summaryInfo) {
        this.summaryInfo = summaryInfo;
    }

    public ExercisesEvaluateInfo getEvaluateInfo() {
        return evaluateInfo;
    }

    /**
     * Accepts null, which clears the section.
     */
    public void setEvaluateInfo(ExercisesEvaluateInfo evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }



}
