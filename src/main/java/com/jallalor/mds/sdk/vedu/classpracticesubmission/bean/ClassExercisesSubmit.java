/*
 * Reply envelope with a result text, a message text and one ClassExercisesSubmitEntity as data;
 * all three are null until set.
 */
package com.jallalor.mds.sdk.vedu.classpracticesubmission.bean;

public class ClassExercisesSubmit {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * A single object, not a list; null when the reply gave none.
     */
    private ClassExercisesSubmitEntity data;

    public ClassExercisesSubmitEntity getData() {
        return data;
    }

    public void setData(ClassExercisesSubmitEntity data) {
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
