/*
 * Holds one keyed formula: an id, a map from key strings to value strings and a default value.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.Map;


public class SwitchFormula {
    /**
     * No lookup happens here; a caller that finds no key in this map has to apply strDefaultValue
     * itself, and a null map stays null.
     */
    private Map<String,String> mapKeyToValue;
    private String strDefaultValue;
    private String strID;

    public Map<String,String> getMapKeyToValue() {
        return mapKeyToValue;
    }

    public String getStrDefaultValue() {
        return strDefaultValue;
    }

    public String getStrID() {
        return strID;
    }

    public void setMapKeyToValue(Map<String,String> mapKeyToValue) {
        this.mapKeyToValue = mapKeyToValue;
    }

    public void setStrDefaultValue(String strDefaultValue) {
        this.strDefaultValue = strDefaultValue;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }
}
