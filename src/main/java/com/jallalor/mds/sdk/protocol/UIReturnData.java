/*
 * Carries a label, an int type and a vector of display strings. getLabel never returns null: a
 * null passed to setLabel comes back as the empty string, while getVectorValue stays null until it
 * is set.
 */
package com.jallalor.mds.sdk.protocol;

import java.util.Vector;

public class UIReturnData {
    private String strLabel = "";
    private int nType;
    private Vector<String> vectorShowValue;

    public void setType(int value) {
        nType = value;
    }

    public int getType() {
        return nType;
    }

    public void setLabel(String value) {
        strLabel = value;
    }

    public String getLabel() {
        if (strLabel == null) {
            return "";
        } else {
            return strLabel;
        }
    }

    public void setVectorValue(Vector<String> value) {
        vectorShowValue = value;
    }

    public Vector<String> getVectorValue() {
        return vectorShowValue;
    }
}
