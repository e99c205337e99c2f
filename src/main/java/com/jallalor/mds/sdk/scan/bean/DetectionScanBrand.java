/*
 * Plain holder that pairs an integer brand with a DetectionScanSeries stored under the field name
 * count. It has no parceling, and the nested object stays null until setCount is called.
 */
package com.jallalor.mds.sdk.scan.bean;

public class DetectionScanBrand {

    /**
     * brand : 1
     * count : {"series":"系列","count":50,"unScanCount":0}
     */

    private int brand;
    private DetectionScanSeries count;

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public DetectionScanSeries getCount() {
        return count;
    }

    public void setCount(DetectionScanSeries count) {
        this.count = count;
    }
}
