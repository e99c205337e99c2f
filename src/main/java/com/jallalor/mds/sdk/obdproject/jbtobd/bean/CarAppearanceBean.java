/*
 * Wraps a list of CarAppearance entries read from a root element.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("root")
public class CarAppearanceBean {
    /**
     * Implicit, so the entries sit directly under root with no wrapping element; the list starts
     * null until set or filled.
     */
    @XStreamImplicit
    List<CarAppearance> mItems;

    public List<CarAppearance> getItems() {
        return mItems;
    }

    public void setItems(List<CarAppearance> mItems) {
        this.mItems = mItems;
    }
}
