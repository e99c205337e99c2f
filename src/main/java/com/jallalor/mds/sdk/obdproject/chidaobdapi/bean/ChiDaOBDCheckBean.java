/*
 * Reply model used by both uploads in ChiDaOBDCheckPresenter: Status, ErrorMessage, and a Data
 * object holding the single string zt. The presenter counts Status 200 as accepted. The print
 * request also needs zt equal to "1", so a reply with Status 200 and zt "0" is shown as failed.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.bean;

public class ChiDaOBDCheckBean {

    /**
     * Data : {"zt":"1"}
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

    public static class DataBean {
        private String zt;

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }
}
