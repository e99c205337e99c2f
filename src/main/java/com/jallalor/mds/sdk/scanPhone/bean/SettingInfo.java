package com.jallalor.mds.sdk.scanPhone.bean;

/**
 * One row of the phone scan app's settings list: its title, its id (what a click switches on) and a value shown
 * beside it.
 */
public class SettingInfo {
    private String name;
    private int id;
    private String value;

    public SettingInfo(String name, int id, String value) {
        this.name = name;
        this.id = id;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
