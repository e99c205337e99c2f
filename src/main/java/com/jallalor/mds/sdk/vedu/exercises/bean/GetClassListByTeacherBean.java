package com.jallalor.mds.sdk.vedu.exercises.bean;

import java.util.List;

/**
 * Holds result and message strings with a list of GetClassByTeacherBean, an empty class; all
 * fields start null.
 */
public class GetClassListByTeacherBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * setData keeps the caller's list reference, so later edits to that list show through getData.
     */
    private List<GetClassByTeacherBean> data;

    public List<GetClassByTeacherBean> getData() {
        return data;
    }

    public void setData(List<GetClassByTeacherBean> data) {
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
