/*
 * Text input control with a default value and an optional maximum length, plus CustomCtrl's layout
 * fields.
 */
package com.jallalor.mds.sdk.xml.control;


public class TextCtrl extends CustomCtrl {
    private int ctrlType;
    private String defaultValue;
    private String iD;
    /**
     * Boxed, so it can be null when never set, which is different from 0; assigning a null
     * getMaxLength result to an int throws a NullPointerException.
     */
    private Integer maxLength;

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getID() {
        return iD;
    }

    public Integer getMaxLength() {
        return maxLength;
    }
}
