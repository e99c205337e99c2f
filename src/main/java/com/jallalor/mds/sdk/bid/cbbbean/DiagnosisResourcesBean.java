/*
 * Holds one VehicleData for each of three categories. Gson's @SerializedName maps the JSON keys
 * "Function", "OBDII" and "ANCHE" onto the fields, so renaming a Java field keeps the JSON key,
 * while editing an annotation value changes it.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

import com.google.gson.annotations.SerializedName;
import com.jallalor.mds.sdk.httpbean.VehicleData;

public class DiagnosisResourcesBean {
    @SerializedName("Function")
    private VehicleData function;
    @SerializedName("OBDII")
    private VehicleData OBDII;
    /**
     * A key absent from the JSON leaves its field null, so callers must check each category before
     * use.
     */
    @SerializedName("ANCHE")
    private VehicleData ANCHE;

    public VehicleData getFunction() {
        return function;
    }

    public void setFunction(VehicleData function) {
        this.function = function;
    }

    public VehicleData getOBDII() {
        return OBDII;
    }

    public void setOBDII(VehicleData OBDII) {
        this.OBDII = OBDII;
    }

    public VehicleData getANCHE() {
        return ANCHE;
    }

    public void setANCHE(VehicleData ANCHE) {
        this.ANCHE = ANCHE;
    }

    @Override
    public String toString() {
        return "DiagnosisResourcesBean{" +
                "function=" + function +
                ", OBDII=" + OBDII +
                ", ANCHE=" + ANCHE +
                '}';
    }
}
