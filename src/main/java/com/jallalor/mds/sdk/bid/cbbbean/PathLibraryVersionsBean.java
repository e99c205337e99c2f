/*
 * Holds one PathLibraryBean for each of the categories "Function", "OBDII" and "ANCHE", mapped
 * from those JSON keys by Gson's @SerializedName. A key absent from the JSON leaves its field
 * null, and toString prints each nested bean through its own toString.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

import com.google.gson.annotations.SerializedName;

public class PathLibraryVersionsBean {
    @SerializedName("Function")
    private PathLibraryBean function;
    @SerializedName("OBDII")
    private PathLibraryBean OBDII;
    @SerializedName("ANCHE")
    private PathLibraryBean ANCHE;

    public PathLibraryBean getFunction() {
        return function;
    }

    public void setFunction(PathLibraryBean function) {
        this.function = function;
    }

    public PathLibraryBean getOBDII() {
        return OBDII;
    }

    public void setOBDII(PathLibraryBean OBDII) {
        this.OBDII = OBDII;
    }

    public PathLibraryBean getANCHE() {
        return ANCHE;
    }

    public void setANCHE(PathLibraryBean ANCHE) {
        this.ANCHE = ANCHE;
    }

    @Override
    public String toString() {
        return "PathLibraryVersionsBean{" +
                "function=" + function +
                ", OBDII=" + OBDII +
                ", ANCHE=" + ANCHE +
                '}';
    }
}
