/*
 * Plain pair of ints, series and count, set and read without checks; both default to zero.
 */
package com.jallalor.mds.sdk.scan.bean;

public class ScanSeriesCount {
    private int series;

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
