/*
 * Maps a Root element whose Item children sit directly inside it; nothing here creates the list,
 * so getItems is null until it is set.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Root")
public class GasolineCarAppearanceBean {
    @XStreamImplicit
    List<GasolineItem> mItems;

    public List<GasolineItem> getItems() {
        return mItems;
    }

    public void setItems(List<GasolineItem> mItems) {
        this.mItems = mItems;
    }
}
