package com.jallalor.mds.sdk.vedu.studentgroup.bean;

/**
 * Holds just a result and a message string, with no data field; both stay null until set.
 */
public class AddStudentGroup {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
