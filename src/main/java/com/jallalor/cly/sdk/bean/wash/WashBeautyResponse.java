package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class WashBeautyResponse extends BaseBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public static class ListBean implements Serializable {
    }
}
