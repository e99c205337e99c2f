/*
 * Holds five strings for one demo binary entry (name, path, id, section and type), with one plain
 * setter and getter each. Nothing is checked or defaulted, so an unset field reads back as null.
 */
package com.jallalor.mds.sdk.xml.model;


public class AppDemoBin {
    private String appDemoBinName;
    private String appDemoBinPath;
    private String id;
    private String section;
    private String type;

    public void setAppDemoBinName(String appDemoBinName) {
        this.appDemoBinName = appDemoBinName;
    }

    public void setAppDemoBinPath(String appDemoBinPath) {
        this.appDemoBinPath = appDemoBinPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppDemoBinName() {
        return appDemoBinName;
    }

    public String getAppDemoBinPath() {
        return appDemoBinPath;
    }

    public String getId() {
        return id;
    }

    public String getSection() {
        return section;
    }

    public String getType() {
        return type;
    }
}
