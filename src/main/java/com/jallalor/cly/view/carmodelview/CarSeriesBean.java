/*
 * Wraps a series record so the A-Z list can sort and show it by its SERIES_NAME, and keeps the
 * record for callers to read back.
 */
package com.jallalor.cly.view.carmodelview;

import com.jallalor.cly.sdk.bean.CarSeries;

/**
 * A series row.
 */
public class CarSeriesBean extends CarViewBean {
    private final CarSeries.SERIESESBean data;

    public CarSeriesBean(CarSeries.SERIESESBean data) {
        this.data = data;
    }

    public CarSeries.SERIESESBean getData() {
        return data;
    }

    @Override
    public String getName() {
        return data.getSERIES_NAME();
    }
}
