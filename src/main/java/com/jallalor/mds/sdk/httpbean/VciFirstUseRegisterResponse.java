/*
 * Pairs a result string with a VciRegisterInfo data object. Both are null until set, and nothing
 * here ties data to result.
 */
package com.jallalor.mds.sdk.httpbean;


public class VciFirstUseRegisterResponse {
    private VciRegisterInfo data;
    private String result;

    public VciRegisterInfo getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setData(VciRegisterInfo data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
