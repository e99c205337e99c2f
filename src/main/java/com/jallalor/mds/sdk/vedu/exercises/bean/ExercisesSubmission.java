/*
 * Data holder for one student's submission to an exercise, keeping the student, the submission id,
 * how many times they submitted, and an isSelect flag for marking the record as chosen.
 */
package com.jallalor.mds.sdk.vedu.exercises.bean;

public class ExercisesSubmission {
    private int studentId;
    private String studentRealName;
    private int exercisesSubmitId;
    private int submitCount;
    /**
     * Starts false, so a new record is unselected until setSelect(true) is called.
     */
    private boolean isSelect; // 是否选中

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentRealName() {
        return studentRealName;
    }

    public void setStudentRealName(String studentRealName) {
        this.studentRealName = studentRealName;
    }

    public int getExercisesSubmitId() {
        return exercisesSubmitId;
    }

    public void setExercisesSubmitId(int exercisesSubmitId) {
        this.exercisesSubmitId = exercisesSubmitId;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(int submitCount) {
        this.submitCount = submitCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
