package com.jallalor.mds.sdk.vedu.studentgroup.bean;

/**
 * Holds result and message strings plus a DataInfo object whose only content is a list of
 * MembersBean.
 */
public class StudentGroupInformation {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null until set; reaching the members means checking this field and then the list for null.
     */
    private DataInfo data;

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it is built without a StudentGroupInformation instance and holds no link
     * to one.
     */
    public static class DataInfo {
        private java.util.List<com.jallalor.mds.sdk.vedu.studentgroup.bean.MembersBean> members;

        public java.util.List<com.jallalor.mds.sdk.vedu.studentgroup.bean.MembersBean> getMembers() {
            return members;
        }

        public void setMembers(java.util.List<com.jallalor.mds.sdk.vedu.studentgroup.bean.MembersBean> members) {
            this.members = members;
        }
    }
}
