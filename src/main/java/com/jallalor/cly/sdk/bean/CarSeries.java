/*
 * Holds a list of SERIESESBean entries, each with a VEHICLE_NUMBER and a SERIES_NAME string; there
 * are no setters.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class CarSeries extends BaseBean {
    private List<CarSeries.SERIESESBean> SERIESES;
    public List<CarSeries.SERIESESBean> getSERIESES() { return SERIESES; }
    /**
     * A static nested class that is Serializable on its own.
     */
    public static class SERIESESBean implements Serializable {
        private String VEHICLE_NUMBER;
        private String SERIES_NAME;
        public String getVEHICLE_NUMBER() { return VEHICLE_NUMBER; }
        public String getSERIES_NAME() { return SERIES_NAME; }
    }
}
