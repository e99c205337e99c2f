/*
 * Pairs an integer brand with a list of ScanSeriesCount entries; ScanDetectionStatistics holds a
 * list of these pairs.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

public class ScanBrandCount {
    private int brand;
    private List<ScanSeriesCount> count;

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public List<ScanSeriesCount> getCount() {
        return count;
    }

    public void setCount(List<ScanSeriesCount> count) {
        this.count = count;
    }
}
