/*
 * Wraps a brand record so the A-Z list can sort and show it by its BRAND_NAME, and keeps the
 * record for callers to read back.
 */
package com.jallalor.cly.view.carmodelview;

import com.jallalor.cly.sdk.bean.CarBrands;

/**
 * A brand row.
 */
public class CarBrandBean extends CarViewBean {
    private final CarBrands.BRANDSBean data;

    public CarBrandBean(CarBrands.BRANDSBean data) {
        this.data = data;
    }

    public CarBrands.BRANDSBean getData() {
        return data;
    }

    @Override
    public String getName() {
        return data.getBRAND_NAME();
    }
}
