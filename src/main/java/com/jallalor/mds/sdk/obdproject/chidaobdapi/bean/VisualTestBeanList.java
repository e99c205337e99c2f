/*
 * XStream model of a root element with VisualTestBean children. The implicit list puts them
 * directly under root with no wrapping element, and it starts empty, not null.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("root")
public class VisualTestBeanList {

    @XStreamImplicit
    private List<VisualTestBean> mVisualTestBeanList = new ArrayList<>();

    public List<VisualTestBean> getVisualTestBeanList() {
        return mVisualTestBeanList;
    }

    public void setVisualTestBeanList(List<VisualTestBean> mVisualTestBeanList) {
        this.mVisualTestBeanList = mVisualTestBeanList;
    }
}
