/*
 * One node of a brand or series tree, holding name, number, logo and initial. suggestSeries is a
 * list of further ChildResponse nodes, so the nesting can go as deep as the data does. initial is
 * the only field with a setter.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class ChildResponse extends BaseBean {
    private String name;
    private String number;
    private String logo;
    private String initial;
    private List<ChildResponse> suggestSeries;
    public String getName() { return name; }
    public String getNumber() { return number; }
    public String getLogo() { return logo; }
    public String getInitial() { return initial; }
    public List<ChildResponse> getSuggestSeries() { return suggestSeries; }
    public void setInitial(String initial) { this.initial = initial; }
}
