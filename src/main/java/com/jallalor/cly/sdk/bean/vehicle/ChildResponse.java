package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class ChildResponse extends BaseBean {
    private String name;
    private String number;
    private String logo;
    private String initial;
    private List<SuggestSeriesBean> suggestSeries;
    public String getName() { return name; }
    public String getNumber() { return number; }
    public String getLogo() { return logo; }
    public String getInitial() { return initial; }
    public List<SuggestSeriesBean> getSuggestSeries() { return suggestSeries; }
    public void setInitial(String initial) { this.initial = initial; }
    public static class SuggestSeriesBean implements Serializable {
    }
}
