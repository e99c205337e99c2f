/*
 * Holds a captioned, identified group of EcuInfo entries keyed by string, plus a map of child
 * groups of the same type, so the groups nest into a tree.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.Map;


public class EcuInformationGroup {
    private String caption;
    /**
     * Exposed as getID and setID. Both maps are stored by reference as passed, with no copy.
     */
    private String iD;
    private Map<String,EcuInfo> mapEcuInfo;
    private Map<String,EcuInformationGroup> mapSubEcuInformationGroup;

    public String getCaption() {
        return caption;
    }

    public String getID() {
        return iD;
    }

    public Map<String,EcuInfo> getMapEcuInfo() {
        return mapEcuInfo;
    }

    public Map<String,EcuInformationGroup> getMapSubEcuInformationGroup() {
        return mapSubEcuInformationGroup;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setMapEcuInfo(Map<String,EcuInfo> mapEcuInfo) {
        this.mapEcuInfo = mapEcuInfo;
    }

    public void setMapSubEcuInformationGroup(Map<String,EcuInformationGroup> mapSubEcuInformationGroup) {
        this.mapSubEcuInformationGroup = mapSubEcuInformationGroup;
    }
}
