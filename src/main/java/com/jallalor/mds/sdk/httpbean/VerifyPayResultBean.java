/*
 * Holds a result string and a nested DataInfo carrying a vciNum and a list of powers strings.
 */
package com.jallalor.mds.sdk.httpbean;


public class VerifyPayResultBean {
    private DataInfo data;
    private String result;

    public DataInfo getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an enclosing VerifyPayResultBean. powers
     * stays null, not empty, until setPowers is called.
     */
    public static class DataInfo {
        private String vciNum;

        public String getVciNum() {
            return vciNum;
        }

        public void setVciNum(String vciNum) {
            this.vciNum = vciNum;
        }
        private java.util.List<String> powers;

        public java.util.List<String> getPowers() {
            return powers;
        }

        public void setPowers(java.util.List<String> powers) {
            this.powers = powers;
        }
    }
}
