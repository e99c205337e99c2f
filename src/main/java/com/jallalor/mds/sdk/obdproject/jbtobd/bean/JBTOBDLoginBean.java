/*
 * Holds a reply's result and message strings and a nested DataInfo that carries only userName.
 * IOBDLoginView.obdLoginSuccess is given the DataInfo, not the whole reply.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

public class JBTOBDLoginBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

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
     * Static nested, so it can be created and passed on without an enclosing reply.
     */
    public static class DataInfo {
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
