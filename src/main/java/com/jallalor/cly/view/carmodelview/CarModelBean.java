/*
 * Wraps a model record so the A-Z list can sort and show it by its MODEL, and keeps the record for
 * callers to read back.
 */
package com.jallalor.cly.view.carmodelview;

import com.jallalor.cly.sdk.bean.CarModels;

/**
 * A model row.
 */
public class CarModelBean extends CarViewBean {
    private final CarModels.MODELSBean data;

    public CarModelBean(CarModels.MODELSBean data) {
        this.data = data;
    }

    public CarModels.MODELSBean getData() {
        return data;
    }

    @Override
    public String getName() {
        return data.getMODEL();
    }
}
