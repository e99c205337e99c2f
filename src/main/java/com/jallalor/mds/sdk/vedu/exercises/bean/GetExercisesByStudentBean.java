package com.jallalor.mds.sdk.vedu.exercises.bean;

import java.util.List;

/**
 * Holds result and message strings and a list of ExercisesByStudentBean items; every field starts
 * null.
 */
public class GetExercisesByStudentBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * ExercisesByStudentBean needs no import because it is in this package; the getter returns the
     * same list setData stored.
     */
    private List<ExercisesByStudentBean> data;

    public List<ExercisesByStudentBean> getData() {
        return data;
    }

    public void setData(List<ExercisesByStudentBean> data) {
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
