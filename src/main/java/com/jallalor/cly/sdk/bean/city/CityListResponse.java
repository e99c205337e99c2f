package com.jallalor.cly.sdk.bean.city;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class CityListResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
    }
}
