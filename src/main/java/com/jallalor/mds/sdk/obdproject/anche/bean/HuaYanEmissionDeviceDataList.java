/*
 * Wraps a list of HuaYanEmissionDevice entries under a Root element, so that XStream can read or
 * write the whole list as one document.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("Root")
public class HuaYanEmissionDeviceDataList {
    /**
     * Because the collection is implicit, entries sit directly under Root with no wrapper element
     * named after this field. The list starts empty, so a new instance never returns null.
     */
    @XStreamImplicit
    private List<HuaYanEmissionDevice> mEmissionDeviceDataList = new ArrayList<>();

    public List<HuaYanEmissionDevice> getEmissionDeviceDataList() {
        return mEmissionDeviceDataList;
    }

    /**
     * The given list is stored as is, not copied, so later changes by the caller show through the
     * bean. A null argument also makes the getter return null.
     */
    public void setEmissionDeviceDataList(List<HuaYanEmissionDevice> emissionDeviceDataList) {
        mEmissionDeviceDataList = emissionDeviceDataList;
    }
}
