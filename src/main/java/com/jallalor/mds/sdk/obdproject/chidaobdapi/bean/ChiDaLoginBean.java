/*
 * Reply model for a login call. Status holds a code, ErrorMessage a message, and Data a nested
 * DataBean with the strings name, password, zt and vcinumber. The field names follow the keys in
 * the sample payload above, capitals included. Only getters and setters are present, and nothing
 * here checks Status. Each field stays null or zero until it is set.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.bean;

public class ChiDaLoginBean {

    /**
     * Data : {"name":"...","password":"...","zt":"4","vcinumber":"4"}
     * Status : 200
     * ErrorMessage :
     */
    private DataBean Data;
    private int Status;
    private String ErrorMessage;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * Nested payload in which every member is a String, including zt and vcinumber, whose sample
     * values are quoted numbers.
     */
    public static class DataBean {
        private String name;
        private String password;
        private String zt;
        private String vcinumber;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getVcinumber() {
            return vcinumber;
        }

        public void setVcinumber(String vcinumber) {
            this.vcinumber = vcinumber;
        }
    }
}
