package com.jallalor.mds.sdk.xml.model;

import java.util.ArrayList;
import java.util.List;

/** A configuration block of a script (protocol, DTC, freeze frame ...): its ID, template number and config lines. */
public class ConfigResourceStruct {
    private String strID;
    private String strTemplateNumber;
    private final List<String> configList = new ArrayList<>();

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrTemplateNumber() {
        return strTemplateNumber;
    }

    public void setStrTemplateNumber(String strTemplateNumber) {
        this.strTemplateNumber = strTemplateNumber;
    }

    public void AddConfig(String config) {
        configList.add(config);
    }

    public List<String> GetConfigList() {
        return configList;
    }
}
