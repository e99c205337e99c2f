/*
 * Holds a list of MODELSBean entries, each carrying MODEL, MODELID and VEHICLE_NUMBER strings, all
 * of them read-only.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class CarModels extends BaseBean {
    private List<CarModels.MODELSBean> MODELS;
    /**
     * Returns the stored list itself, or null while the field is unset.
     */
    public List<CarModels.MODELSBean> getMODELS() { return MODELS; }
    public static class MODELSBean implements Serializable {
        private String MODEL;
        private String MODELID;
        private String VEHICLE_NUMBER;
        public String getMODEL() { return MODEL; }
        public String getMODELID() { return MODELID; }
        public String getVEHICLE_NUMBER() { return VEHICLE_NUMBER; }
    }
}
