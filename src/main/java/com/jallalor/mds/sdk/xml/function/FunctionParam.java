/*
 * Holds a parameter's name, its text value and an integer type.
 */
package com.jallalor.mds.sdk.xml.function;


public class FunctionParam {
    private String strName;
    private String strValue;
    private int nType;

    public String getStrName() {
        return strName;
    }

    public String getStrValue() {
        return strValue;
    }

    /**
     * getnType/setnType and getNType/setNType read and write the same nType field, so a value set
     * through either spelling is seen by both; if never set, it is 0.
     */
    public int getnType() {
        return nType;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public int getNType() {
        return nType;
    }

    public void setNType(int nType) {
        this.nType = nType;
    }
}
