/*
 * Groups MaintencePeriod entries in a map keyed by string, next to a string ID and caption for the
 * group.
 */
package com.jallalor.mds.sdk.model;

import java.util.Map;


public class MaintencePeriodGroup {
    private String strID;
    private Map<String,MaintencePeriod> mapMaintencePeriod;
    private String strCaption;

    public String getStrID() {
        return strID;
    }

    /**
     * Stores the given map itself, not a copy, so later changes to it show through the getter.
     */
    public void setMapMaintencePeriod(Map<String,MaintencePeriod> mapMaintencePeriod) {
        this.mapMaintencePeriod = mapMaintencePeriod;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public Map<String,MaintencePeriod> getMapMaintencePeriod() {
        return mapMaintencePeriod;
    }

    public String getStrCaption() {
        return strCaption;
    }
}
