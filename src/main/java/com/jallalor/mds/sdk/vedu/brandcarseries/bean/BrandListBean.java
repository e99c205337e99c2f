/*
 * Reply envelope with a result text, a message text and a list of BrandBean entries; all three are
 * null until set.
 */
package com.jallalor.mds.sdk.vedu.brandcarseries.bean;

import java.util.List;

public class BrandListBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Stays null, not an empty list, when never set.
     */
    private List<BrandBean> data;

    public List<BrandBean> getData() {
        return data;
    }

    public void setData(List<BrandBean> data) {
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
