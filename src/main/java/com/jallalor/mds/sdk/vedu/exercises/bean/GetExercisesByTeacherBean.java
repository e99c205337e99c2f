package com.jallalor.mds.sdk.vedu.exercises.bean;

import java.util.List;

/**
 * Holds a reply of result, message and a list of ExercisesByTeacherBean, which has no fields
 * itself.
 */
public class GetExercisesByTeacherBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null until set; setData stores the reference, not a copy, so the caller and this bean share
     * one list.
     */
    private List<ExercisesByTeacherBean> data;

    public List<ExercisesByTeacherBean> getData() {
        return data;
    }

    public void setData(List<ExercisesByTeacherBean> data) {
        this.data = data;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
