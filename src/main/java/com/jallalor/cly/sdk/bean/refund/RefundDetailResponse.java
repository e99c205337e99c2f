package com.jallalor.cly.sdk.bean.refund;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class RefundDetailResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
    }
}
