/*
 * Holds a reply whose data is a list of ExercisesEntity, beside result and message strings; all
 * three start null.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.bean;

import java.util.List;

public class ExercisesDetailsListBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The getter returns the stored list itself, so changes made through it show here.
     */
    private List<ExercisesEntity> data;

    public List<ExercisesEntity> getData() {
        return data;
    }

    public void setData(List<ExercisesEntity> data) {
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
