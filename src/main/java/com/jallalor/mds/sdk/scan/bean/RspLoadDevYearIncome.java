/*
 * Plain holder of a success flag, a result string and an IncomeInfo payload in data; the payload
 * is kept by reference, so changes made through getData show here too.
 */
package com.jallalor.mds.sdk.scan.bean;

public class RspLoadDevYearIncome {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private IncomeInfo data;

    public IncomeInfo getData() {
        return data;
    }

    public void setData(IncomeInfo data) {
        this.data = data;
    }

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
