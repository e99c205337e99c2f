/*
 * Holds one parameter entry as five string fields plus an int type, each with a plain getter and
 * setter and no validation or conversion between them.
 */
package com.jallalor.mds.sdk.xml.model;


public class ParamInfo {
    private String label;
    private String mode;
    private String strKey;
    private String strName;
    /**
     * As a primitive, type reads 0 until setType runs, while the string fields read null, so a 0
     * cannot be told apart from an unset value.
     */
    private int type;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getMode() {
        return mode;
    }

    public String getStrKey() {
        return strKey;
    }

    public String getStrName() {
        return strName;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStrKey(String strKey) {
        this.strKey = strKey;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }
}
