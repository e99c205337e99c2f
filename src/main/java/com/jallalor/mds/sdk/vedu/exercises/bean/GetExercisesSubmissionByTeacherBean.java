package com.jallalor.mds.sdk.vedu.exercises.bean;

import java.util.List;

/**
 * Holds result and message strings with a list of ExercisesSubmission items; nothing is filled
 * until the setters run.
 */
public class GetExercisesSubmissionByTeacherBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * ExercisesSubmission comes from this same package, so no import is needed; the list is
     * returned as stored.
     */
    private List<ExercisesSubmission> data;

    public List<ExercisesSubmission> getData() {
        return data;
    }

    public void setData(List<ExercisesSubmission> data) {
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
