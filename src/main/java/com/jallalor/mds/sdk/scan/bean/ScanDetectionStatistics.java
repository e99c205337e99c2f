/*
 * Aggregate detection counts: a total, an error count named vciSeriesActiveError, and a per-brand
 * breakdown as ScanBrandCount objects, each of which nests its own ScanSeriesCount list. The class
 * does not check that the brand counts add up to total.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

public class ScanDetectionStatistics {
    private int total;                  // 总检测量
    private int vciSeriesActiveError;   // 盒子识别错误量
    private List<ScanBrandCount> brand;                // 品牌检测量

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getVciSeriesActiveError() {
        return vciSeriesActiveError;
    }

    public void setVciSeriesActiveError(int vciSeriesActiveError) {
        this.vciSeriesActiveError = vciSeriesActiveError;
    }

    public List<ScanBrandCount> getBrand() {
        return brand;
    }

    public void setBrand(List<ScanBrandCount> brand) {
        this.brand = brand;
    }
}
