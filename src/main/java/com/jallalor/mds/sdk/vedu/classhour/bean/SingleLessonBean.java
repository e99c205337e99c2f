/*
 * Like LessonListBean but carries a single Lesson as data instead of a list; result, message and
 * data start null.
 */
package com.jallalor.mds.sdk.vedu.classhour.bean;

public class SingleLessonBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private Lesson data;

    public Lesson getData() {
        return data;
    }

    public void setData(Lesson data) {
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
