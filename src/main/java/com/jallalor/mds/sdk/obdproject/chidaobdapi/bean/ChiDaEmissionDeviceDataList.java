/*
 * XStream model of a root element that holds EmissionDeviceData entries. The getter and setter
 * keep their VisualData names but read and replace this same list.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("root")
public class ChiDaEmissionDeviceDataList {

    /**
     * Implicit, so each entry sits directly under root with no wrapping list element. The list
     * starts empty, not null.
     */
    @XStreamImplicit
    private List<EmissionDeviceData> mEmissionDeviceDataList = new ArrayList<>();

    public List<EmissionDeviceData> getEmissionVisualDataList() {
        return mEmissionDeviceDataList;
    }

    public void setEmissionVisualDataList(List<EmissionDeviceData> mEmissionDeviceDataList) {
        this.mEmissionDeviceDataList = mEmissionDeviceDataList;
    }
}
