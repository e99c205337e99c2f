/*
 * Reply envelope with a result text, a message text and one CoursewareEntity as data; all three
 * are null until set.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean;

public class CoursewareBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * A single object, not a list.
     */
    private CoursewareEntity data;

    public CoursewareEntity getData() {
        return data;
    }

    public void setData(CoursewareEntity data) {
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
