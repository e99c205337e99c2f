/*
 * Holds one reply: a result string, a single ExercisesEntity and a message, each null until its
 * setter runs.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.bean;

public class ExercisesDetailsBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * One entity, not a list; the list form is ExercisesDetailsListBean.
     */
    private ExercisesEntity data;

    public ExercisesEntity getData() {
        return data;
    }

    public void setData(ExercisesEntity data) {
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
