package com.jallalor.cly.sdk.bean.cly;

import java.io.Serializable;
import java.util.List;

public class TravelDataTrackChild implements Serializable {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public static class ListBean implements Serializable {
    }
}
