/*
 * Holds carListData as one unparsed string; the getter returns exactly what the setter stored.
 */
package com.jallalor.cly.sdk.bean.h5data;

/**
 *   h5 返回的数据
 */
public class CarDataInfo {

    private String carListData;

    public String getCarListData() {
        return carListData;
    }

    public void setCarListData(String carListData) {
        this.carListData = carListData;
    }
}
