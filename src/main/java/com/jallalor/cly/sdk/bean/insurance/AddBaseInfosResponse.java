package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

/**
 * Response whose data holds one read-only orderNumber string. Reaching it takes
 * getData().getOrderNumber(), which requires data to be non-null first.
 */
public class AddBaseInfosResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private String orderNumber;
        public String getOrderNumber() { return orderNumber; }
    }
}
